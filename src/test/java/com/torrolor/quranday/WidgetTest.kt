/*
 * Places each home-screen widget through Robolectric's app widget shadow and compares its texts,
 * colours and tap intent with values read from the asset apart from QuranRepository.
 * MainActivityTest also uses the top-level helpers here. Each helper call parses the whole asset
 * again, which costs speed but keeps the expected values independent of the code under test.
 */
package com.torrolor.quranday

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** The asset's surahs, read apart from QuranRepository, to hold the screens against. */
private fun assetSurahs(context: Context) =
    JSONArray(context.assets.open("quran.json").bufferedReader().use { it.readText() })

fun assetText(context: Context, surah: Int, ayah: Int): String =
    assetSurahs(context).getJSONObject(surah - 1).getJSONArray("verses").getJSONObject(ayah - 1).getString("text")

/**
 * Takes the surah name from the asset's name field, so it also checks surahName's fixed list
 * against the asset.
 */
fun reference(context: Context, surah: Int, ayah: Int) =
    "${assetSurahs(context).getJSONObject(surah - 1).getString("name")} • آية $ayah"

/** Today's surah and ayah: position epoch day mod 6236, counted through the asset's surahs. */
fun todaysPosition(context: Context): Pair<Int, Int> {
    val surahs = assetSurahs(context)
    // 6236 must equal the number of ayahs that QuranRepository loads, since ayahOfDay takes the
    // epoch day modulo that list's size.
    var left = (LocalDate.now().toEpochDay() % 6236).toInt()
    var surah = 0
    // Walks the surahs, subtracting each one's verse count. With left at 9 and a first surah of 7
    // verses, left becomes 2 at index 1, which gives surah 2, ayah 3 when the second surah has
    // more than 2 verses.
    while (left >= surahs.getJSONObject(surah).getJSONArray("verses").length()) {
        left -= surahs.getJSONObject(surah++).getJSONArray("verses").length()
    }
    return surah + 1 to left + 1
}

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private val context = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))

    private fun place(provider: Class<out AppWidgetProvider>, layout: Int): View =
        widgets.getViewFor(widgets.createWidget(provider, layout))

    private fun texts(view: View, vararg ids: Int) = ids.map { view.requireViewById<TextView>(it).text.toString() }

    @Test
    fun ayahOfDayWidgetShowsTodaysAyah() {
        val view = place(QuranDayWidget::class.java, R.layout.widget_quranday)
        val (surah, ayah) = todaysPosition(context)
        assertEquals(
            listOf(context.getString(R.string.app_name), assetText(context, surah, ayah), reference(context, surah, ayah)),
            texts(view, R.id.widgetTitle, R.id.widgetAyah, R.id.widgetRef)
        )
    }

    @Test
    fun lastReadWidgetShowsSavedAyahAndOpensTheAppThere() {
        // Saved before placing, since the widget reads the position when it is created.
        Prefs.saveLast(context, 2, 255)
        val view = place(LastReadWidget::class.java, R.layout.widget_last_read)
        assertEquals(
            listOf("متابعة الورد", assetText(context, 2, 255), reference(context, 2, 255)),
            texts(view, R.id.widgetLastTitle, R.id.widgetLastAyah, R.id.widgetLastRef)
        )

        // Tapping the root should start MainActivity with the open_surah and open_ayah extras that
        // onCreate reads; the 0 defaults make a missing extra fail.
        view.requireViewById<View>(R.id.widgetLastRoot).performClick()
        val started = shadowOf(context).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals(2, started.getIntExtra("open_surah", 0))
        assertEquals(255, started.getIntExtra("open_ayah", 0))
    }

    @Test
    fun eachWidgetModeGivesItsColours() {
        // Background, title, ayah, reference; the default mode is what nothing saved gives.
        val modes = listOf(
            null to listOf(R.color.widget_light_bg, R.color.primary, R.color.text_primary, R.color.primary),
            "داكن" to listOf(R.color.widget_dark_bg, R.color.gold_light, R.color.surface, R.color.surface),
            "شفاف" to listOf(R.color.widget_transparent_bg, R.color.primary, R.color.primary, R.color.primary)
        )
        // The null mode must stay first. Preferences are not cleared between iterations, so a
        // later null would still see the last mode set.
        for ((mode, colours) in modes) {
            mode?.let { Prefs.setWidgetMode(context, it) }
            for ((provider, layout, ids) in listOf(
                Triple(QuranDayWidget::class.java, R.layout.widget_quranday,
                    listOf(R.id.widgetTitle, R.id.widgetAyah, R.id.widgetRef)),
                Triple(LastReadWidget::class.java, R.layout.widget_last_read,
                    listOf(R.id.widgetLastTitle, R.id.widgetLastAyah, R.id.widgetLastRef))
            )) {
                // A new widget is placed for each mode and provider, so its colours come from the
                // mode just saved.
                val view = place(provider, layout)
                assertEquals(
                    "$mode ${provider.simpleName}",
                    colours.map(context::getColor),
                    listOf((view.background as ColorDrawable).color) +
                        ids.map { view.requireViewById<TextView>(it).currentTextColor }
                )
            }
        }
    }

    @Test
    fun positionNotInTheTextGivesTheFirstAyah() {
        // (2, 300) is expected to name no ayah, so get falls back to the first one loaded, which
        // must be surah 1, ayah 1 with the asset's text.
        assertEquals(Ayah(1, 1, assetText(context, 1, 1)), QuranRepository.get(context, 2, 300))
    }
}
