/*
 * Persists the app's reading state and settings in one private SharedPreferences file, each value
 * under a fixed string key with a default for when it was never set. The widgets and other code
 * read through the getters. Every setter writes with apply(), which updates the in-memory values
 * at once and saves to disk in the background. Bookmarks and wird history are stored as
 * comma-joined strings and parsed on every read, so each add or remove reads the full list, edits
 * it and rewrites it. Daily completion is keyed by the current date.
 */
package com.torrolor.quranday

import android.content.Context
import android.content.SharedPreferences
import java.time.LocalDate

object Prefs {
    private const val NAME = "quranday_prefs"
    /**
     * getSharedPreferences returns the same instance for the same name within a process, so
     * calling this on every access does not reload the file.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /**
     * Defaults to surah 1, ayah 1 until saveLast runs.
     */
    fun lastSurah(context: Context): Int = prefs(context).getInt("last_surah", 1)
    fun lastAyah(context: Context): Int = prefs(context).getInt("last_ayah", 1)

    /**
     * Both values go in one edit, so after apply a reader never sees the new surah paired with the
     * old ayah.
     */
    fun saveLast(context: Context, surah: Int, ayah: Int) {
        prefs(context).edit()
            .putInt("last_surah", surah)
            .putInt("last_ayah", ayah)
            .apply()
    }

    fun fontSize(context: Context): Float = prefs(context).getFloat("font_size", 20f)

    /**
     * Clamps to 16–36 before storing, e.g. 40 becomes 36 and 10 becomes 16. fontSize does no
     * clamping, so only this setter bounds the value.
     */
    fun setFontSize(context: Context, size: Float) {
        prefs(context).edit()
            .putFloat("font_size", size.coerceIn(16f, 36f))
            .apply()
    }

    /**
     * getString is nullable in its signature, so the elvis supplies the same default that
     * getString uses for a missing key.
     */
    fun widgetMode(context: Context): String = prefs(context).getString("widget_mode", "فاتح") ?: "فاتح"

    fun setWidgetMode(context: Context, mode: String) {
        prefs(context).edit()
            .putString("widget_mode", mode)
            .apply()
    }

    fun isReminderEnabled(context: Context): Boolean = prefs(context).getBoolean("reminder_enabled", false)

    fun setReminderEnabled(context: Context, value: Boolean) {
        prefs(context).edit()
            .putBoolean("reminder_enabled", value)
            .apply()
    }

    /**
     * The default reminder time is 20:00, and setReminderTime stores hour and minute without range
     * checks.
     */
    fun reminderHour(context: Context): Int = prefs(context).getInt("reminder_hour", 20)
    fun reminderMinute(context: Context): Int = prefs(context).getInt("reminder_minute", 0)

    fun setReminderTime(context: Context, h: Int, m: Int) {
        prefs(context).edit()
            .putInt("reminder_hour", h)
            .putInt("reminder_minute", m)
            .apply()
    }

    /**
     * Entries are stored as surah:ayah pairs joined by commas, e.g. 2:255,1:1. An empty stored
     * string splits into one empty piece, which has no colon and is dropped, giving an empty list.
     * Any malformed or non-numeric piece is skipped the same way.
     */
    fun bookmarks(context: Context): List<Pair<Int, Int>> {
        val raw = prefs(context).getString("bookmarks", "") ?: ""
        return raw.split(",").mapNotNull {
            val p = it.split(":")
            if (p.size != 2) null else {
                val s = p[0].toIntOrNull()
                val a = p[1].toIntOrNull()
                if (s != null && a != null) s to a else null
            }
        }
    }

    /**
     * New bookmarks go to the front, so the list runs newest first. An existing pair stays where
     * it is, and the string is rewritten unchanged.
     */
    fun addBookmark(context: Context, s: Int, a: Int) {
        val list = bookmarks(context).toMutableList()
        val item = s to a
        if (!list.contains(item)) list.add(0, item)
        prefs(context).edit().putString("bookmarks", list.joinToString(",") { "${it.first}:${it.second}" }).apply()
    }

    fun removeBookmark(context: Context, s: Int, a: Int) {
        // Removes every matching pair; if none matches, the same list is written back.
        val list = bookmarks(context).filterNot { it.first == s && it.second == a }
        prefs(context).edit().putString("bookmarks", list.joinToString(",") { "${it.first}:${it.second}" }).apply()
    }

    /**
     * LocalDate.now() uses the device's default time zone, so the key, and with it the done flag,
     * switches at local midnight. The key is daily_done_ followed by the ISO yyyy-MM-dd date.
     */
    private fun dailyDoneKey(): String = "daily_done_" + LocalDate.now().toString()

    fun isDailyDone(context: Context): Boolean = prefs(context).getBoolean(dailyDoneKey(), false)

    fun setDailyDone(context: Context, done: Boolean) {
        prefs(context).edit().putBoolean(dailyDoneKey(), done).apply()
    }

    fun wirdMode(context: Context): String = prefs(context).getString("wird_mode", "آيات") ?: "آيات"

    fun setWirdMode(context: Context, mode: String) {
        prefs(context).edit().putString("wird_mode", mode).apply()
    }

    fun wirdAmount(context: Context): Int = prefs(context).getInt("wird_amount", 10)

    /**
     * Clamps to at least 1, so 0 or a negative amount is stored as 1.
     */
    fun setWirdAmount(context: Context, amount: Int) {
        prefs(context).edit().putInt("wird_amount", amount.coerceAtLeast(1)).apply()
    }

    fun wirdHistory(context: Context): List<String> {
        val raw = prefs(context).getString("wird_history", "") ?: ""
        // Blank pieces are dropped, including the single piece from an empty string, and
        // duplicates are removed, keeping first occurrences in stored order.
        return raw.split(",").filter { it.isNotBlank() }.distinct()
    }

    fun addWirdHistoryToday(context: Context) {
        val today = LocalDate.now().toString()
        val h = wirdHistory(context).toMutableList()
        // Today's ISO date is prepended only once per day. The list is cut to the 30 newest dates
        // before writing, so the 31st distinct day drops the oldest.
        if (!h.contains(today)) h.add(0, today)
        prefs(context).edit().putString("wird_history", h.take(30).joinToString(",")).apply()
    }
}
