/*
 * Follows each phone call through PHONE_STATE broadcasts while this app is not the default dialer,
 * and reports how the call ended once the phone goes idle. Each RINGING appends "0" and each
 * OFFHOOK appends "1" to the pref_call_state string, and OFFHOOK also stamps pref_call_start_time.
 * last_state holds the newest state so that a repeated IDLE is skipped. On IDLE the pattern plus
 * "2" and the elapsed time pick one of four string resources, and both prefs are reset. The result
 * then reaches CallEndedActivity directly or through a notification, while RINGING, and an OFFHOOK
 * with no ring before it, enqueue CallEndedAdsWorker.
 */
package com.selmevo.contacts.dialer.callend.receiver;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import K3.hm;

import N2.a_2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity;
import com.selmevo.contacts.dialer.callend.worker.CallEndedAdsWorker;

import app.ads2.AdsUtilsKt;

import app.contacts.DialerUtils;

import app.callend.util.CallEndUtils;

import org.json.JSONObject;

public final class PhoneStateReceiver extends BroadcastReceiver {

    /**
     * Markers appended to pref_call_state: OFFHOOK adds "1" and IDLE's comparison adds "2", while
     * RINGING appends the literal "0".
     */
    public final int OFFHOOK_MARKER = 1;
    public final int IDLE_MARKER = 2;
    /**
     * Evaluates to "012", the pattern left by RINGING, then OFFHOOK, then IDLE; matching it
     * reports the measured duration.
     */
    public final String missedCallSequence = "0" + OFFHOOK_MARKER + IDLE_MARKER;
    /**
     * Built by a_2.a from IDLE_MARKER and "0"; a pattern equal to it yields the second string
     * resource with a reported duration of 0.
     */
    public final String zeroPairSequence = a_2.a(IDLE_MARKER, "0");

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing happens when context is null or this app is the default dialer; prefs and
        // workers are left untouched then.
        if (context != null && !DialerUtils.isDefaultDialer(context)) {
            String action = intent != null ? intent.getAction() : null;
            // A null intent gives a null action here, which fails this check, so getStringExtra
            // below is only reached with a non-null intent.
            if (Intrinsics.areEqual(action, "android.intent.action.PHONE_STATE")) {
                // A missing EXTRA_STATE leaves state null, which matches none of the three
                // branches.
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                if (Intrinsics.areEqual(state, TelephonyManager.EXTRA_STATE_IDLE)) {
                    // The ignore-case comparison with the stored last_state makes a second IDLE in
                    // a row do nothing; RINGING and OFFHOOK always overwrite last_state, which
                    // re-arms this branch.
                    if (!AdsUtilsKt.getStringPref(AdsUtilsKt.getPrefs(context), "last_state", "")
                            .equalsIgnoreCase(state)) {
                        // callStateKey begins as last_state, but the assignment inside the
                        // getStringPref arguments below rebinds it to pref_call_state, so the
                        // later clear resets the pattern and not last_state.
                        String callStateKey = "last_state";
                        AdsUtilsKt.putStringPref(AdsUtilsKt.getPrefs(context), callStateKey, state);

                        // Retrieve call sequence pattern stored in SharedPreferences
                        String callSequencePattern =
                                AdsUtilsKt.getStringPref(
                                        AdsUtilsKt.getPrefs(context),
                                        callStateKey = "pref_call_state",
                                        "")
                                        + IDLE_MARKER;

                        // Get call start time and calculate call duration
                        SharedPreferences prefs = AdsUtilsKt.getPrefs(context);
                        // Reads 0 when no OFFHOOK has stamped a time since the last reset.
                        long callStartTime = prefs.getLong("pref_call_start_time", 0L);
                        // With a start time of 0 this equals the current epoch millis, which is no
                        // real duration; that is why the third check tests callStartTime == 0
                        // before trusting it.
                        long callDuration = System.currentTimeMillis() - callStartTime;

                        // Clear stored call start time and state from SharedPreferences
                        AdsUtilsKt.putLongPref(
                                AdsUtilsKt.getPrefs(context), "pref_call_start_time", 0L);
                        String clearCallState = "";
                        // Clearing the pattern here makes every call build its sequence from an
                        // empty string.
                        AdsUtilsKt.putStringPref(
                                AdsUtilsKt.getPrefs(context), callStateKey, clearCallState);

                        // Determine the call type based on the call sequence pattern, call duration,
                        // and call start time
                        String callType;
                        // Stays 0 for the second and third outcomes, so only the first and last
                        // pass a real duration.
                        long reportedDuration = 0L;
                        // Trace: RINGING stores "0", OFFHOOK makes it "01" and stamps the time,
                        // and this IDLE reads "012", which matches here. A call that only went
                        // OFFHOOK then IDLE reads "12" and falls through to the later checks.
                        if (Intrinsics.areEqual(callSequencePattern, missedCallSequence)) {
                            callType = AdsUtilsKt.getStringRes(context, 2131951702);
                            reportedDuration = callDuration;
                        } else if (Intrinsics.areEqual(callSequencePattern, zeroPairSequence)) {
                            callType = AdsUtilsKt.getStringRes(context, 2131951704);
                        } else if (callStartTime == 0L || callDuration < 2000) {
                            // Reached when no start time was stamped or the call lasted under 2000
                            // ms; for example, start 10000 and now 11500 gives 1500, which lands
                            // here.
                            callType = AdsUtilsKt.getStringRes(context, 2131951700);
                        } else {
                            // For example, start 10000 and now 15000 gives 5000 ms, which is
                            // reported.
                            callType = AdsUtilsKt.getStringRes(context, 2131951705);
                            reportedDuration = callDuration;
                        }

                        // Start an activity to show call information if the overlay permission is granted,
                        // otherwise send a notification with call information when enabled and permitted
                        if (Settings.canDrawOverlays(context)) {
                            // With overlay permission the activity is started straight from the
                            // receiver and no notification is built.
                            Intent activityIntent = new Intent(context, CallEndedActivity.class);
                            activityIntent.putExtra("call_type", callType);
                            activityIntent.putExtra("call_duration", reportedDuration);
                            // NEW_TASK is required to start an activity from a receiver's context;
                            // CLEAR_TOP removes any activities above an existing CallEndedActivity
                            // in that task.
                            activityIntent.setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_NO_USER_ACTION
                                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(activityIntent);
                        } else {
                            // A null config, or one without a notify key, counts as notify = true,
                            // so notifications stay on unless the config turns them off
                            // explicitly.
                            JSONObject adConfig = CallEndUtils.getAdConfig();
                            boolean notify =
                                    (adConfig != null) ? adConfig.optBoolean("notify", true) : true;
                            if (notify) {
                                // Without notification permission this path shows nothing, and the
                                // call result is dropped.
                                if (CallEndUtils.hasNotificationPermission(context)) {
                                    // Create an intent to start an activity with call information
                                    Intent activityIntent = new Intent(context, CallEndedActivity.class);
                                    activityIntent.putExtra("call_type", callType);
                                    activityIntent.putExtra("call_duration", reportedDuration);
                                    activityIntent.setFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_NO_USER_ACTION
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    // The ternary binds looser than |, so on S and later the flags
                                    // are only MUTABLE, and below S they are ONE_SHOT | IMMUTABLE;
                                    // UPDATE_CURRENT is added to both.
                                    int flags =
                                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                                    ? PendingIntent.FLAG_MUTABLE
                                                    : PendingIntent.FLAG_ONE_SHOT
                                                    | PendingIntent.FLAG_IMMUTABLE;

                                    // UPDATE_CURRENT puts this call's extras into an intent that
                                    // an earlier notification still holds.
                                    PendingIntent pendingIntent =
                                            PendingIntent.getActivity(
                                                    context, 0, activityIntent, flags | PendingIntent.FLAG_UPDATE_CURRENT);
                                    // Get default notification sound
                                    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                                    // Create notification builder with necessary details
                                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "caller_info_channel");
                                    // Icon, title and colour are fixed, so the notification text
                                    // carries no call type or duration; those travel only in the
                                    // content intent's extras.
                                    builder.setSmallIcon(2131231090);
                                    String notificationText = "See call information";
                                    builder.setContentTitle(notificationText);
                                    // Auto-cancel removes the notification once its content intent
                                    // is tapped.
                                    builder.setAutoCancel(true);
                                    builder.setSound(soundUri);
                                    int iconColor = 2131099802;
                                    builder.setColor(ContextCompat.getColor(context, iconColor));
                                    builder.setContentIntent(pendingIntent);

                                    // Check Android version and create notification channel if necessary
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        // On O and later, a notification posted to a channel that
                                        // does not exist is not shown, so the channel returned
                                        // here is registered first. The notify below uses id 0, so
                                        // each ended call replaces the previous notification.
                                        hm.e();
                                        NotificationChannel channel = b7.a_2.a();
                                        DialerUtils.getNotificationManager(context)
                                                .createNotificationChannel(channel);
                                    }

                                    // Send notification with call information
                                    DialerUtils.getNotificationManager(context)
                                            .notify(0, builder.build());
                                }
                            }
                        }
                    }
                } else if (Intrinsics.areEqual(state, TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    String callStateKey = "last_state";
                    // Overwriting last_state here lets the next IDLE be processed.
                    AdsUtilsKt.putStringPref(AdsUtilsKt.getPrefs(context), callStateKey, state);
                    // Retrieve call sequence pattern stored in SharedPreferences
                    String existingCallPattern =
                            AdsUtilsKt.getStringPref(
                                    AdsUtilsKt.getPrefs(context), callStateKey = "pref_call_state", "");
                    // Append the OFFHOOK marker to the call sequence pattern
                    String updatedCallPattern = existingCallPattern + OFFHOOK_MARKER;
                    // Check the call sequence pattern against the OFFHOOK marker
                    if (StringsKt.equals(updatedCallPattern, String.valueOf(OFFHOOK_MARKER), true)
                            && Settings.canDrawOverlays(context)) {
                        // If so, create a work request for the CallEndedAdsWorker class
                        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(CallEndedAdsWorker.class);
                        // Only a pattern of exactly "1", meaning an OFFHOOK with no RINGING since
                        // the last reset, enqueues the worker here, and only with overlay
                        // permission. An answered incoming call reads "01" and skips this, since
                        // its RINGING already enqueued one.
                        OneTimeWorkRequest workRequest = builder.build();
                        WorkManagerImpl.getInstance(context).enqueue(workRequest);
                    }

                    // Store the updated call sequence pattern and the current call start time in
                    // SharedPreferences
                    AdsUtilsKt.putStringPref(
                            AdsUtilsKt.getPrefs(context), callStateKey, updatedCallPattern);
                    // Stamped on every OFFHOOK, so an answered incoming call is timed from the
                    // answer, not from the first ring.
                    AdsUtilsKt.putLongPref(
                            AdsUtilsKt.getPrefs(context),
                            "pref_call_start_time",
                            System.currentTimeMillis());
                } else if (Intrinsics.areEqual(state, TelephonyManager.EXTRA_STATE_RINGING)) {
                    String callStateKey = "last_state";
                    // Overwriting last_state here keeps the following IDLE from being skipped as a
                    // duplicate.
                    AdsUtilsKt.putStringPref(AdsUtilsKt.getPrefs(context), callStateKey, state);
                    // Create a work request for the CallEndedAdsWorker class
                    OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(CallEndedAdsWorker.class);
                    // Unlike the OFFHOOK path, this enqueue does not depend on overlay permission.
                    OneTimeWorkRequest workRequest = builder.build();
                    // Enqueue the work request
                    WorkManagerImpl.getInstance(context).enqueue(workRequest);
                    String prefCallStateKey = "pref_call_state";
                    String prevCallSequence =
                            AdsUtilsKt.getStringPref(
                                    AdsUtilsKt.getPrefs(context), prefCallStateKey, "");
                    // Appends without resetting, so two RINGING broadcasts before IDLE leave "00",
                    // and after OFFHOOK and IDLE the pattern is "0012", not "012".
                    AdsUtilsKt.putStringPref(
                            AdsUtilsKt.getPrefs(context),
                            prefCallStateKey,
                            prevCallSequence + "0");
                }
            }
        }
    }
}
