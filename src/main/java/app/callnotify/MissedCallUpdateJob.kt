/*
 * Builds and posts the missed-call notification from the recent call log, or, when that list comes
 * back empty and the permission check passes, starts a background clear instead. The first entry
 * of the list supplies the name, time, number and photo. The list size decides between a
 * single-caller text with photo and a count text. A separate public builder gives a reduced
 * version for the lock screen. Every tap, dismiss and action is a broadcast to
 * MissedCallNotificationReceiver, which tells the cases apart by the intent action. The result is
 * always posted under notification id 1, so each run replaces the previous notification.
 */
package app.callnotify

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.ads2.getStringRes
import app.contacts.loadRecentCalls
import app.contacts.getNotificationManager
import app.notifications.MissedCallChannelFactory
import com.selmevo.contacts.dialer.R
import com.selmevo.contacts.dialer.receivers.MissedCallNotificationReceiver
import compat.NotificationPermissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MissedCallUpdateJob {
    /** MissedCallNotificationReceiver calls the object itself: MissedCallUpdateJob(context). */
    suspend operator fun invoke(activity: Context) = run(activity)

    /**
     * Loads the calls on the caller's dispatcher, then switches to Main for all notification work,
     * so the call-log query stays out of that block.
     */
    suspend fun run(activity: Context) {

        val calls = activity.loadRecentCalls(true, true)
        withContext(Dispatchers.Main) {

            val missedCallsInt: Int
            // An empty list posts nothing. It only triggers a clear, and only when notifications
            // are permitted.
            if (calls.isEmpty()) {
                if (NotificationPermissions.hasPermission(activity)) {
                    // The clear runs in a new, detached IO scope, so run() returns without waiting
                    // for it to finish.
                    CoroutineScope(Dispatchers.IO).launch {
                        ClearMissedCallsCoroutine(activity).run()
                    }
                }
            } else {
                val missedCalls = calls
                missedCallsInt = missedCalls.size
                // The list is known to be non-empty here, so index 0 is safe; that first entry
                // stands for all of them in the texts and actions.
                val miscCall = missedCalls[0]
                val name = miscCall.name
                val time = miscCall.startTs
                var number = miscCall.number
                val imageUri = miscCall.photoUri

                // Channels exist only from API 26. Creating a channel with an existing id again
                // does not add a second channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = MissedCallChannelFactory.create()
                    activity.getNotificationManager().createNotificationChannel(channel)
                }
                val missedCallsTitle =
                    activity.getStringRes(R.string.you_have_missed_multiple_calls)
                // Both the full builder and the public builder post to this channel id.
                val channelId = "missed_call_channel"
                val builder =
                    NotificationCompat.Builder(activity, channelId)

                val line: String
                // With exactly one call, the caller's name and photo are shown. With two or more,
                // only a count is shown, for example 3 calls gives the you_have_missed_calls text
                // with "3" filled in.
                if (missedCallsInt == 1){
                    var bitmap: Bitmap? = null
                    // Only a non-empty photo URI is decoded. Without one, no large icon is set.
                    if (imageUri.isNotEmpty() && imageUri.isNotEmpty()) {
                        val uri = Uri.parse(imageUri)
                        try {
                            val contentResolver = activity.contentResolver
                            // On API 29 and up, a 40x40 thumbnail is requested. Older versions
                            // load the full bitmap through MediaStore.
                            val bmp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                contentResolver.loadThumbnail(
                                    uri,
                                    Size(40, 40),
                                    null
                                )
                            } else {
                                MediaStore.Images.Media.getBitmap(contentResolver, uri)
                            }
                            // Any failure while loading or converting is swallowed and leaves
                            // bitmap null, so the notification is still posted, just without the
                            // large icon.
                            bitmap = bmp.getCircularBitmap()

                        } catch (e: Exception) {

                        }
                    }
                    if (bitmap != null) {
                        builder.setLargeIcon(bitmap)
                    }
                    line = name
                } else {
                    line = String.format(
                        activity.getStringRes(R.string.you_have_missed_calls),
                        missedCallsInt.toString()
                    )
                }

                // Version shown on the lock screen
                val publicNotificationBuilder = NotificationCompat.Builder(activity, channelId)
                publicNotificationBuilder.setSmallIcon(R.drawable.simple_dialer_notification)
                publicNotificationBuilder.setCategory(Notification.CATEGORY_MISSED_CALL)
                publicNotificationBuilder.setContentTitle(activity.getStringRes(R.string.missed_call))
                publicNotificationBuilder.setContentText(missedCallsTitle)
                val publicInstantIntent = Intent(activity, MissedCallNotificationReceiver::class.java)
                publicInstantIntent.action = "com.selmevo.contacts.dialer.action.ACTION_GO_TO_RECENT"
                // FLAG_IMMUTABLE is needed because apps targeting API 31 and up must declare
                // mutability for every PendingIntent.
                val publicFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                val publicInstantCallbackIntent =
                    PendingIntent.getBroadcast(activity, 0, publicInstantIntent, publicFlags)

                publicNotificationBuilder.setContentIntent(publicInstantCallbackIntent)
                publicNotificationBuilder.setAutoCancel(true)
                publicNotificationBuilder.setWhen(time)
                val publicDeleteIntent =
                    Intent(activity, MissedCallNotificationReceiver::class.java)
                // The delete intent fires when the user dismisses the notification rather than
                // tapping it.
                publicDeleteIntent.action = "com.selmevo.contacts.dialer.action.ACTION_MARK_NEW_MISSED_CALLS_AS_OLD"
                // This matches the full notification's delete intent (same receiver, action and
                // request code 0), so both resolve to one PendingIntent.
                val publicDeletePendingIntent = PendingIntent.getBroadcast(
                    activity,
                    0,
                    publicDeleteIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                publicNotificationBuilder.setDeleteIntent(publicDeletePendingIntent)

                builder.setSmallIcon(R.drawable.simple_dialer_notification)
                builder.setCategory(Notification.CATEGORY_MISSED_CALL)
                builder.setColor(ContextCompat.getColor(activity, R.color.theme_color))
                builder.setContentTitle(missedCallsTitle)
                // Priority only affects devices below API 26; from 26 on, the channel's importance
                // decides.
                builder.setPriority(Notification.PRIORITY_HIGH)
                builder.setContentText(line)
                val instantIntent = Intent(activity, MissedCallNotificationReceiver::class.java)
                instantIntent.action = "com.selmevo.contacts.dialer.action.ACTION_GO_TO_RECENT"
                val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                val instantCallbackIntent =
                    PendingIntent.getBroadcast(activity, 0, instantIntent, flags)
                builder.setContentIntent(instantCallbackIntent)
                builder.setAutoCancel(true)
                builder.setWhen(time)
                val deleteIntent =
                    Intent(activity, MissedCallNotificationReceiver::class.java)
                deleteIntent.action = "com.selmevo.contacts.dialer.action.ACTION_MARK_NEW_MISSED_CALLS_AS_OLD"
                val deletePendingIntent = PendingIntent.getBroadcast(
                    activity,
                    0,
                    deleteIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                builder.setDeleteIntent(deletePendingIntent)
                // The public version has to be built and attached before the full builder is
                // built.
                builder.setPublicVersion(publicNotificationBuilder.build())

                // Call-back and SMS actions are added only for a single missed call with a
                // non-empty number, and only when notifications are permitted.
                if (NotificationPermissions.hasPermission(activity) && missedCallsInt == 1) {
                    number = miscCall.number
                    if (number.isNotEmpty()) {

                        val callBackLabel = activity.getStringRes(R.string.call_back)
                        val callBackIntent = Intent(
                            activity,
                            MissedCallNotificationReceiver::class.java
                        )
                        callBackIntent.action = "com.selmevo.contacts.dialer.action.CALL_BACK_FROM_MISSED_CALL_NOTIFICATION"
                        // Both action intents use request code 0, but their different actions keep
                        // them as separate PendingIntents. Extras are not part of that match, so
                        // FLAG_UPDATE_CURRENT swaps in the latest number.
                        callBackIntent.putExtra("com.selmevo.contacts.dialer.extra.MISSED_CALL_NUMBER", number)
                        val callBackPendingIntent = PendingIntent.getBroadcast(
                            activity,
                            0,
                            callBackIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        builder.addAction(
                            R.drawable.ic_call_vector,
                            callBackLabel,
                            callBackPendingIntent
                        )

                        val msgLabel = activity.getStringRes(R.string.send_sms)
                        val msgIntent = Intent(
                            activity,
                            MissedCallNotificationReceiver::class.java
                        )
                        msgIntent.action = "com.selmevo.contacts.dialer.action.SEND_SMS_FROM_MISSED_CALL_NOTIFICATION"
                        msgIntent.putExtra("com.selmevo.contacts.dialer.extra.MISSED_CALL_NUMBER", number)
                        val msgPendingIntent = PendingIntent.getBroadcast(
                            activity,
                            0,
                            msgIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        builder.addAction(
                            R.drawable.ic_messages_vector,
                            msgLabel,
                            msgPendingIntent
                        )

                    }
                }

                val notification = builder.build()
                // The lights flags are set on the built Notification, because they are applied
                // after the builder has finished.
                notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS
                notification.defaults = notification.defaults or Notification.DEFAULT_LIGHTS

                    // The fixed id 1 means a new post replaces any earlier missed-call
                    // notification instead of stacking.
                    activity.getNotificationManager()
                        .notify(1, notification)
                }
        }
    }
}
