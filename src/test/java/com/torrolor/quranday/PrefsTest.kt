/*
 * Checks Prefs' defaults, bounds and list rules by reading values back through its getters. In
 * places it writes the shared preferences file directly, to give Prefs stored values that it must
 * parse or ignore. Robolectric starts each test with a fresh application, so the first reads in
 * each test see the defaults.
 */
package com.torrolor.quranday

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class PrefsTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The preferences file itself, to store what Prefs reads back. */
    private val file = context.getSharedPreferences("quranday_prefs", Context.MODE_PRIVATE)

    @Test
    fun readingPositionStartsAtTheFirstAyahAndSavesBothNumbers() {
        assertEquals(1 to 1, Prefs.lastSurah(context) to Prefs.lastAyah(context))
        Prefs.saveLast(context, 18, 10)
        assertEquals(18 to 10, Prefs.lastSurah(context) to Prefs.lastAyah(context))
    }

    @Test
    fun fontSizeDefaultsTo20AndIsClampedOnWrite() {
        assertEquals(20f, Prefs.fontSize(context))
        Prefs.setFontSize(context, 40f)
        // Written values are clamped to 16..36, so 40 comes back as 36 and 10 as 16.
        assertEquals(36f, Prefs.fontSize(context))
        Prefs.setFontSize(context, 10f)
        assertEquals(16f, Prefs.fontSize(context))
    }

    @Test
    fun reminderIsOffAt2000UntilSet() {
        assertEquals(Triple(false, 20, 0), Triple(Prefs.isReminderEnabled(context), Prefs.reminderHour(context), Prefs.reminderMinute(context)))
        Prefs.setReminderEnabled(context, true)
        Prefs.setReminderTime(context, 6, 30)
        assertEquals(Triple(true, 6, 30), Triple(Prefs.isReminderEnabled(context), Prefs.reminderHour(context), Prefs.reminderMinute(context)))
    }

    @Test
    fun bookmarksGoFirstOnceAndAreRemovedAlone() {
        assertEquals(emptyList<Pair<Int, Int>>(), Prefs.bookmarks(context))
        Prefs.addBookmark(context, 2, 255)
        Prefs.addBookmark(context, 18, 10)
        Prefs.addBookmark(context, 2, 255)
        // Newest comes first, and re-adding 2:255 neither repeats it nor moves it ahead of 18:10.
        assertEquals(listOf(18 to 10, 2 to 255), Prefs.bookmarks(context))
        Prefs.removeBookmark(context, 18, 10)
        assertEquals(listOf(2 to 255), Prefs.bookmarks(context))

        // The stored form is comma-separated surah:ayah. Here bad has one part, 3:x has a
        // non-number and 4:5:6 has three parts, so all three are dropped while the valid entries
        // keep their order.
        file.edit().putString("bookmarks", "1:7,bad,3:x,4:5:6,36:1").apply()
        assertEquals(listOf(1 to 7, 36 to 1), Prefs.bookmarks(context))
    }

    @Test
    fun dailyDoneMarksTodayOnly() {
        // Keys end in LocalDate's ISO text, so yesterday's flag sits under a different key and
        // must not count for today.
        file.edit().putBoolean("daily_done_" + LocalDate.now().minusDays(1), true).apply()
        assertFalse(Prefs.isDailyDone(context))
        Prefs.setDailyDone(context, true)
        assertTrue(Prefs.isDailyDone(context))
        assertTrue(file.getBoolean("daily_done_" + LocalDate.now(), false))
    }

    @Test
    fun wirdDefaultsAndKeepsTheLatestThirtyDays() {
        assertEquals("آيات" to 10, Prefs.wirdMode(context) to Prefs.wirdAmount(context))
        Prefs.setWirdAmount(context, 0)
        // An amount of 0 is read back as 1.
        assertEquals(1, Prefs.wirdAmount(context))

        val older = (1..30L).map { LocalDate.now().minusDays(it).toString() }
        file.edit().putString("wird_history", older.joinToString(",")).apply()
        Prefs.addWirdHistoryToday(context)
        Prefs.addWirdHistoryToday(context)
        // Thirty older days plus today, added twice, keep today once at the front and drop the
        // oldest, leaving 30 entries.
        assertEquals(listOf(LocalDate.now().toString()) + older.take(29), Prefs.wirdHistory(context))
    }
}
