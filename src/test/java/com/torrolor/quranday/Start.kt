package com.torrolor.quranday

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start, with Robolectric as the host: places both widgets on a home screen, prints them, taps
 * each and prints the screen that the tap opens, then opens the app from the launcher.
 * Run it with `mvn -q test -Dtest=Start`; it asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    private val context = RuntimeEnvironment.getApplication()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun open(intent: Intent) = texts(
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().requireViewById(android.R.id.content)
    )

    @Test
    fun run() {
        Prefs.saveLast(context, 18, 10)
        val home = shadowOf(AppWidgetManager.getInstance(context))
        for ((name, provider, layout) in listOf(
            Triple("Ayah of the day widget", QuranDayWidget::class.java, R.layout.widget_quranday),
            Triple("Last-read widget", LastReadWidget::class.java, R.layout.widget_last_read)
        )) {
            val widget = home.getViewFor(home.createWidget(provider, layout))
            println("$name: ${texts(widget)}")
            widget.performClick()
            println("  tapped, opens: ${open(shadowOf(context).nextStartedActivity)}")
        }
        println("From the launcher: ${open(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)}")
    }
}
