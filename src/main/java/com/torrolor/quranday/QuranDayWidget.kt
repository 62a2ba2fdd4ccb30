/*
 * Renders a home-screen widget showing the verse chosen by QuranRepository.ayahOfDay under the app
 * name, and opens MainActivity when tapped. onUpdate passes every widget id to updateWidget.
 * updateWidget builds fresh RemoteViews, colours them by the widget mode from Prefs, and sets the
 * texts and the tap intent. Colour selection maps the same mode strings to the same resources as
 * LastReadWidget.
 */
package com.torrolor.quranday

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

class QuranDayWidget : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        manager: AppWidgetManager,
        ids: IntArray
    ) {
        for (id in ids) updateWidget(context, manager, id)
    }

    companion object {
        /**
         * Flags are checked background first, then title, then ref. Any unrecognised mode string,
         * including the Prefs default, uses the light resources, and the first named mode colours
         * the ref with the ayah's surface colour.
         */
        private fun getWidgetColor(
            context: Context,
            mode: String,
            isBackground: Boolean = false,
            isTitle: Boolean = false,
            isRef: Boolean = false
        ): Int {
            return when (mode) {
                "داكن" -> when {
                    isBackground -> context.getColorCompat(R.color.widget_dark_bg)
                    isTitle -> context.getColorCompat(R.color.gold_light)
                    else -> context.getColorCompat(R.color.surface)
                }
                "شفاف" -> when {
                    isBackground -> context.getColorCompat(R.color.widget_transparent_bg)
                    else -> context.getColorCompat(R.color.primary)
                }
                else -> when {
                    isBackground -> context.getColorCompat(R.color.widget_light_bg)
                    isTitle || isRef -> context.getColorCompat(R.color.primary)
                    else -> context.getColorCompat(R.color.text_primary)
                }
            }
        }

        private fun Context.getColorCompat(resId: Int): Int = getColor(resId)

        fun updateWidget(context: Context, manager: AppWidgetManager, widgetId: Int) {
            // Ignores the saved reading position; whatever ayahOfDay returns supplies both the
            // text and the reference.
            val ayah = QuranRepository.ayahOfDay(context)

            val views = RemoteViews(context.packageName, R.layout.widget_quranday)
            val mode = Prefs.widgetMode(context)

            val bgColor = getWidgetColor(context, mode, isBackground = true)
            val titleColor = getWidgetColor(context, mode, isTitle = true)
            val ayahColor = getWidgetColor(context, mode)
            val refColor = getWidgetColor(context, mode, isRef = true)

            // setBackgroundColor is invoked by name on the root view, so the root must be a view
            // type that exposes that method to RemoteViews.
            views.setInt(R.id.widgetRoot, "setBackgroundColor", bgColor)
            views.setTextColor(R.id.widgetTitle, titleColor)
            views.setTextColor(R.id.widgetAyah, ayahColor)
            views.setTextColor(R.id.widgetRef, refColor)

            views.setTextViewText(R.id.widgetTitle, context.getString(R.string.app_name))
            views.setTextViewText(R.id.widgetAyah, ayah.text)
            views.setTextViewText(
                R.id.widgetRef,
                "${surahName(ayah.surah)} • آية ${ayah.ayah}"
            )

            // No extras are attached, so a tap opens the activity without a verse position.
            val intent = Intent(context, MainActivity::class.java)
            // Request code 0 keeps this PendingIntent apart from LastReadWidget's 3001.
            // FLAG_IMMUTABLE stops the host that fires the intent from altering it.
            val pi = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            views.setOnClickPendingIntent(R.id.widgetRoot, pi)

            // Every id receives an identical view set, since nothing here depends on widgetId.
            manager.updateAppWidget(widgetId, views)
        }
    }
}
