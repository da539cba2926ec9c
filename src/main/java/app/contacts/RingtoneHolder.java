package app.contacts;

import android.content.BroadcastReceiver;

import com.selmevo.contacts.dialer.activities.RingtoneActivity;

public final class RingtoneHolder {
    public RingtoneHelper helper;
    public final RingtoneActivity activity;
    /**
     * Stays -1 until a start time is assigned.
     */
    public long startTime = -1;
    public BroadcastReceiver ringtone;

    public RingtoneHolder(RingtoneActivity activity) {
        this.activity = activity;
    }
}
