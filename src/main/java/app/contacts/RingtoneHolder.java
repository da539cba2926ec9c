/*
 * Groups mutable ringtone state for a RingtoneActivity: a helper, a start time, a
 * BroadcastReceiver and a callback. Only the activity is fixed at construction.
 */
package app.contacts;

import android.content.BroadcastReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.selmevo.contacts.dialer.activities.RingtoneActivity;

public final class RingtoneHolder {
    public RingtoneHelper helper;
    public final RingtoneActivity activity;
    /**
     * -1 is the value before anything assigns it.
     */
    public long startTime = -1;
    public BroadcastReceiver ringtone;
    /**
     * Run once the download this holder tracks is complete (RingtoneDownloadCallback).
     */
    public Function0<Unit> player;

    public RingtoneHolder(RingtoneActivity activity) {
        this.activity = activity;
    }
}
