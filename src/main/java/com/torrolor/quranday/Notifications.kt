package com.torrolor.quranday

import android.app.Notification
import android.app.NotificationChannel
import android.content.Context

/**
 * Each function wraps a platform constructor so callers get the builder or channel in one call.
 */
object Notifications {
    @JvmStatic
    fun builder(context: Context, channelId: String): Notification.Builder {
        return Notification.Builder(context, channelId)
    }

    @JvmStatic
    fun channel(channelId: String, name: CharSequence, importance: Int): NotificationChannel {
        return NotificationChannel(channelId, name, importance)
    }

    @JvmStatic
    fun noOp() {}
}
