/*
 * Holds one verse: its surah number, its verse number within that surah, and its text.
 */
package com.torrolor.quranday

data class Ayah(val surah: Int, val ayah: Int, val text: String)
