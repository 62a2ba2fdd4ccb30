package com.torrolor.quranday

import android.app.Notification
import android.app.NotificationChannel
import android.content.Context

/**
 * Each m overload wraps a platform constructor so callers get the builder or channel in one call.
 */
object MainActivityExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun m(context: Context, channelId: String): Notification.Builder {
        return Notification.Builder(context, channelId)
    }

    @JvmStatic
    fun m(channelId: String, name: CharSequence, importance: Int): NotificationChannel {
        return NotificationChannel(channelId, name, importance)
    }

    @JvmStatic
    fun m() {}
}
