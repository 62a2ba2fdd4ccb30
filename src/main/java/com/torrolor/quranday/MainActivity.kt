package com.torrolor.quranday

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * Shows one ayah: the one a widget asks for through the open_surah and open_ayah extras, else the
 * ayah of the day. The screen has no layout resource, so its views are built here.
 */
class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ayah = if (intent.hasExtra("open_surah") && intent.hasExtra("open_ayah")) {
            QuranRepository.get(this, intent.getIntExtra("open_surah", 1), intent.getIntExtra("open_ayah", 1))
        } else {
            QuranRepository.ayahOfDay(this)
        }

        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply {
                text = ayah.text
                textSize = Prefs.fontSize(context)
            })
            addView(TextView(context).apply { text = "${surahName(ayah.surah)} • آية ${ayah.ayah}" })
        }
        setContentView(ScrollView(this).apply { addView(column) })
    }
}
