/*
 * Drives MainActivity under Robolectric and checks the two strings it shows against values taken
 * straight from the asset by the WidgetTest.kt helpers. A fault in QuranRepository's loading or in
 * surahName therefore shows up as a mismatch. shownTexts walks the view tree that MainActivity
 * builds in code.
 */
package com.torrolor.quranday

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The screen's text views, in order: the ayah, then its reference. */
fun shownTexts(activity: Activity): List<TextView> {
    // The content frame's first child is the ScrollView that MainActivity sets, and that view's
    // first child is the column; any view in the column that is not a TextView makes the cast
    // throw.
    val scroll = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
    val column = scroll.getChildAt(0) as ViewGroup
    return (0 until column.childCount).map { column.getChildAt(it) as TextView }
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun launcherOpensTheAyahOfTheDay() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val (surah, ayah) = todaysPosition(context)
        assertEquals(
            listOf(assetText(context, surah, ayah), reference(context, surah, ayah)),
            shownTexts(activity).map { it.text.toString() }
        )
    }

    @Test
    fun widgetExtrasOpenThatAyahInTheSavedFontSize() {
        Prefs.setFontSize(context, 30f)
        // As LastReadWidget builds it.
        val intent = Intent(context, MainActivity::class.java).putExtra("open_surah", 18).putExtra("open_ayah", 10)
        val shown = shownTexts(Robolectric.buildActivity(MainActivity::class.java, intent).setup().get())
        assertEquals(listOf(assetText(context, 18, 10), reference(context, 18, 10)), shown.map { it.text.toString() })
        // 30 lies inside the range PrefsTest expects, so it is read back unchanged.
        // TextView.textSize reads in pixels while the setter takes scaled pixels, hence the
        // scaledDensity factor.
        assertEquals(30f * context.resources.displayMetrics.scaledDensity, shown[0].textSize, 0.01f)
    }
}
