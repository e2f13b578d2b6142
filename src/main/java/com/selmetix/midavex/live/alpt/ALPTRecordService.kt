/*
 * Bound service that owns the notification channel and builds the notification the recording
 * screen posts or uses for the foreground. Clients get the instance through
 * LocalBinder.getService, which works only for in-process binding. On API 26 and later the channel
 * created in onCreate must exist before a buildNotification result is shown, and both use the same
 * channel id.
 */
package com.selmetix.midavex.live.alpt

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * 录音界面的服务组件
 */
class ALPTRecordService : Service() {

    inner class LocalBinder : Binder() {
        fun getService(): ALPTRecordService = this@ALPTRecordService
    }

    /**
     * Lazy, so every bind receives the same binder instance.
     */
    val binder by lazy { LocalBinder() }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        // Channels exist only from API 26 (O); low importance posts without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val notificationChannel =
                NotificationChannel(
                    "com.selmetix.android.rtc.ALPTRecordService",
                    "com.selmetix.android.rtc.ALPT",
                    NotificationManager.IMPORTANCE_LOW,
                )
            notificationChannel.lockscreenVisibility =
                Notification.VISIBILITY_PUBLIC

            val mNotificationManager =
                NotificationManagerCompat.from(this)
            mNotificationManager.createNotificationChannel(notificationChannel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Removes any foreground notification when the service is destroyed.
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
        stopForeground(true)
    }
}

fun buildNotification(text: String): Notification {
        val channelId = "com.selmetix.android.rtc.ALPTRecordService"
    val builder =
        NotificationCompat.Builder (this, channelId)

    // Icon fallback goes to the drawable named notification_logo, then the application logo, then
    // the application icon; getIdentifier returns 0 when no such drawable exists.
    var logoId = resources.getIdentifier("notification_logo", "drawable", packageName)
    if (logoId == 0) {
        logoId = applicationInfo.logo
        if (logoId <= 0) {
            logoId = applicationInfo.icon
        }
    }

    return builder.setSmallIcon(logoId)
        .setContentTitle(text)
        .build().apply {
            // FLAG_NO_CLEAR keeps the notification from being removed by the user's clear-all
            // action.
            flags = flags or Notification.FLAG_NO_CLEAR
        }
}
}
