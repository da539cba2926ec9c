/*
 * Handles the system's request to show missed-call notifications, plus the actions behind the
 * app's own missed-call notification. For the system broadcast, it stores the reported count,
 * posts a MissedCallEvent and launches MissedCallUpdateJob on the IO dispatcher. The call-back and
 * SMS actions first clear missed calls and cancel the system notification, each only when its
 * permission is granted, and then act on the number in the intent extra. The open-recents action
 * either posts an event to the app when it is in the foreground, or starts SplashActivity in a new
 * task.
 */
package com.selmevo.contacts.dialer.receivers

import android.Manifest
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telecom.TelecomManager
import app.ads2.getPrefs
import app.ads2.isPermissionGranted
import app.ads2.putIntPref
import app.callnotify.ClearMissedCallsCoroutine
import app.callnotify.MissedCallUpdateJob
import app.contacts.callNumber
import app.contacts.getTelecomManager
import app.contacts.sendSms
import app.events.AppForegroundEvent
import events.MissedCallEvent
import app.permissions.areNotificationsGranted
import com.selmevo.contacts.dialer.activities.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MissedCallNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent has no action to route on, so the receiver returns at once.
        if (intent == null) {
            return
        }

        when (intent.action) {
            TelecomManager.ACTION_SHOW_MISSED_CALLS_NOTIFICATION -> {
                // When the system omits the count extra, -1 is what gets stored under
                // missed_call_count.
                val count = intent.getIntExtra(TelecomManager.EXTRA_NOTIFICATION_COUNT, -1)
                val phoneNumber2 = intent.getStringExtra(TelecomManager.EXTRA_NOTIFICATION_PHONE_NUMBER)
                context.getPrefs().putIntPref("missed_call_count", count)
                EventBus.getDefault().post(MissedCallEvent())
                // The job runs in a fresh scope that is not tied to the receiver, and onReceive
                // returns without waiting for it.
                CoroutineScope(Dispatchers.IO).launch {
                    MissedCallUpdateJob(context)
                }
            }
            "com.selmevo.contacts.dialer.action.ACTION_GO_TO_RECENT" -> {
                var isAppRunning = false
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val runningProcesses = am.runningAppProcesses
                // A null process list is treated as the app not running.
                if (runningProcesses != null) {
                    // isAppRunning is set only for a process named after this package whose
                    // importance is 100, which is the framework's IMPORTANCE_FOREGROUND value. App
                    // processes in the background do not count. The loop continues after a match,
                    // which does not change the result.
                    for (pid_of_app in runningProcesses) {
                        if (pid_of_app.importance == 100) {
                            if (pid_of_app.processName == context.packageName) {
                                isAppRunning = true
                            }
                        }
                    }
                }
                if (isAppRunning) {
                    // An app in the foreground is left to react to the FavoriteDummy event, and no
                    // activity is launched.
                    EventBus.getDefault().post(events.FavoriteDummy())
                } else {
                    Intent(context, SplashActivity::class.java).apply {
                        // NEW_TASK is needed because a receiver's context is not an activity.
                        flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(this)
                    }
                }
            }
            "com.selmevo.contacts.dialer.action.ACTION_MARK_NEW_MISSED_CALLS_AS_OLD" -> {
                // Clearing missed calls and cancelling the system notification are guarded
                // separately. Either can happen without the other, depending on which permission
                // checks pass.
                if (context.areNotificationsGranted()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        ClearMissedCallsCoroutine(context).run()
                    }
                }
                if (context.isPermissionGranted(Manifest.permission.MODIFY_PHONE_STATE)) {
                    context.getTelecomManager().cancelMissedCallsNotification()
                }
            }
            "com.selmevo.contacts.dialer.action.CALL_BACK_FROM_MISSED_CALL_NOTIFICATION" -> {
                val phoneNumber = intent.getStringExtra("com.selmevo.contacts.dialer.extra.MISSED_CALL_NUMBER")
                if (context.areNotificationsGranted()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        ClearMissedCallsCoroutine(context).run()
                    }
                }
                if (context.isPermissionGranted(Manifest.permission.MODIFY_PHONE_STATE)) {
                    context.getTelecomManager().cancelMissedCallsNotification()
                }
                // Without the number extra, the notification is still cleared, but no call is
                // placed.
                if (phoneNumber != null) {
                    context.callNumber(phoneNumber)
                }
            }
            "com.selmevo.contacts.dialer.action.SEND_SMS_FROM_MISSED_CALL_NOTIFICATION" -> {
                val phoneNumber = intent.getStringExtra("com.selmevo.contacts.dialer.extra.MISSED_CALL_NUMBER")
                if (context.areNotificationsGranted()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        ClearMissedCallsCoroutine(context).run()
                    }
                }
                if (context.isPermissionGranted(Manifest.permission.MODIFY_PHONE_STATE)) {
                    context.getTelecomManager().cancelMissedCallsNotification()
                }
                // As with call-back, a missing number still clears the notification but opens no
                // SMS.
                if (phoneNumber != null) {
                    context.sendSms(phoneNumber, true)
                }
            }
        }

    }

}
