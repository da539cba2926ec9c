/*
 * Acts on the reminder notification's buttons. The notification id and the number arrive as intent
 * extras; the notification is cancelled, and then a call or an SMS is started.
 */
package com.selmevo.contacts.dialer.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.contacts.callNumber
import app.contacts.getNotificationManager
import app.contacts.sendSms

/**
 * The two actions of CallReminderWorker's notification: "Call" calls the reminded number back,
 * "Message" opens an SMS to it. Either one first removes the reminder notification
 * (extra notification_id, 251 when absent, as in the worker).
 */
class CallReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent carries no action and no id, so nothing is done.
        if (intent == null) {
            return
        }
        // The 251 fallback matches the worker's id, so an intent without the extra still clears
        // that notification.
        val notificationId = intent.getIntExtra("notification_id", 251)
        // A missing number only removes the notification.
        val phoneNumber = intent.getStringExtra("com.selmevo.contacts.dialer.extra.CALL_NUMBER")
        // Any other action neither cancels the notification nor starts anything.
        when (intent.action) {
            "com.selmevo.contacts.dialer.action.CALLBACK_REMINDER" -> {
                context.getNotificationManager().cancel(notificationId)
                if (phoneNumber != null) {
                    context.callNumber(phoneNumber)
                }
            }
            "com.selmevo.contacts.dialer.action.CALLBACK_MESSAGE" -> {
                context.getNotificationManager().cancel(notificationId)
                if (phoneNumber != null) {
                    context.sendSms(phoneNumber, true)
                }
            }
        }
    }
}
