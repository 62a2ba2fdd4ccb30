/*
 * Renders a home-screen widget showing the verse saved as the reading position in Prefs, and opens
 * the app at that verse when tapped. onUpdate hands every widget id to updateWidget. updateWidget
 * reads the saved surah and ayah, fetches the verse from QuranRepository, colours the layout by
 * the widget mode, fills in the texts and attaches a launch intent. updateWidget sits in the
 * companion, so it can be called without an instance of the provider.
 */
package com.torrolor.quranday

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

class LastReadWidget : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        manager: AppWidgetManager,
        ids: IntArray
    ) {
        for (id in ids) updateWidget(context, manager, id)
    }

    companion object {
        /**
         * Maps the widget mode and the element being coloured to a colour. The flags are checked
         * in the order background, title, ref, so if several are true the earliest wins. The first
         * named mode gives the ref line the same surface colour as the ayah text. The second gives
         * every text element primary. Any other string, including the Prefs default, takes the
         * light resources.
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

        /**
         * Context.getColor resolves the colour against the context's theme; the wrapper only
         * shortens the call sites.
         */
        private fun Context.getColorCompat(resId: Int): Int = getColor(resId)

        fun updateWidget(context: Context, manager: AppWidgetManager, widgetId: Int) {
            val s = Prefs.lastSurah(context)
            val a = Prefs.lastAyah(context)
            // The stored position goes straight to the repository, and the reference text and
            // intent below use the returned Ayah's numbers rather than s and a.
            val ay = QuranRepository.get(context, s, a)

            val views = RemoteViews(context.packageName, R.layout.widget_last_read)
            val mode = Prefs.widgetMode(context)

            val bgColor = getWidgetColor(context, mode, isBackground = true)
            val titleColor = getWidgetColor(context, mode, isTitle = true)
            val ayahColor = getWidgetColor(context, mode)
            val refColor = getWidgetColor(context, mode, isRef = true)

            views.setInt(R.id.widgetLastRoot, "setBackgroundColor", bgColor)
            views.setTextColor(R.id.widgetLastTitle, titleColor)
            views.setTextColor(R.id.widgetLastAyah, ayahColor)
            views.setTextColor(R.id.widgetLastRef, refColor)

            views.setTextViewText(R.id.widgetLastTitle, "متابعة الورد")
            views.setTextViewText(
                R.id.widgetLastRef,
                "${surahName(ay.surah)} • آية ${ay.ayah}"
            )
            views.setTextViewText(R.id.widgetLastAyah, ay.text)

            // Carries the verse position as extras. With FLAG_UPDATE_CURRENT below, a later update
            // replaces these extras in the existing PendingIntent instead of keeping the old
            // position.
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra("open_surah", ay.surah)
                putExtra("open_ayah", ay.ayah)
            }
            // Request code 3001 differs from the 0 used by QuranDayWidget. PendingIntent matching
            // ignores extras, so without distinct codes both widgets' intents to MainActivity
            // would resolve to one PendingIntent.
            val pi = PendingIntent.getActivity(
                context,
                3001,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            views.setOnClickPendingIntent(R.id.widgetLastRoot, pi)

            // RemoteViews is built fresh on each call, so the whole view set for this id is
            // replaced and nothing carries over from an earlier update.
            manager.updateAppWidget(widgetId, views)
        }
    }
}
