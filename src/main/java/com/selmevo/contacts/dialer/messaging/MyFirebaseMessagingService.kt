/*
 * Turns each incoming push message that carries a notification payload into a high-importance
 * system notification. Tapping that notification opens SplashActivity. Messages without that
 * payload produce nothing. On Android O and later, the channel is created just before each
 * notification is posted.
 */
package com.selmevo.contacts.dialer.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.ads2.getStringRes
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.selmevo.contacts.dialer.R
import com.selmevo.contacts.dialer.activities.SplashActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(msg: RemoteMessage) {

        // msg.notification is null for data-only messages, so the whole block is skipped for them.
        msg.notification?.let { notification ->

            val intent = Intent(this, SplashActivity::class.java)
            // CLEAR_TOP removes any activities stacked above an existing SplashActivity in its
            // task, instead of adding another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // From Android 12 (S), every PendingIntent needs an explicit mutability flag. This
            // branch passes FLAG_MUTABLE, while older versions get ONE_SHOT together with
            // IMMUTABLE. Both branches use request code 0 with the same intent.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_MUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
            }

            val NOTIFICATION_CHANNEL_ID = getString(R.string.notification_channel_id_high)
            val sound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // The builder's channel id comes from the same string resource as the channel created
            // below. On O and later, the two must match, or the notification is not shown.
            val notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID).apply {
                setSmallIcon(R.drawable.notification_icon)
                setContentTitle(notification.title)
                setContentText(notification.body)
                setAutoCancel(true)
                // This sound only applies below Android O. From O on, the channel's settings
                // decide the sound.
                setSound(sound)
                color = ContextCompat.getColor(this@MyFirebaseMessagingService,
                    R.color.colorBlack
                )
                setContentIntent(pendingIntent)
            }

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not change its importance.
                // Calling this for every message therefore keeps the settings from the first
                // creation.
                val channel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    getStringRes(R.string.channel_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationManager.createNotificationChannel(channel)
            }

            // Every notification is posted with id 0, so each message replaces the one left by the
            // previous message.
            notificationManager.notify(0, notificationBuilder.build())

        }

    }

    override fun onNewToken(token: String) {

    }
}
