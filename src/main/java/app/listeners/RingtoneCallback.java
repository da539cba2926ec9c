/*
 * Wraps RingtoneActivity.startRingtoneDownload as a Kotlin five-argument function for the held
 * activity. All five arguments pass through unchanged, in order, and the call returns Unit.
 */
package app.listeners;

import com.selmevo.contacts.dialer.activities.RingtoneActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

public final class RingtoneCallback implements Function5<String, Integer, Boolean, Boolean, String, Unit> {
    public final RingtoneActivity activity;

    // Constructor to init the activity
    public RingtoneCallback(RingtoneActivity activity) {
        this.activity = activity;
    }

    /**
     * The boxed Integer and Boolean arguments are forwarded as received, so a null value reaches
     * startRingtoneDownload as null.
     */
    @Override
    public final Unit invoke(String downloadUrl, Integer ringtoneIndex, Boolean isPremium, Boolean premiumSound, String filename) {
        // Start ringtone download using the provided parameters
        RingtoneActivity.startRingtoneDownload(this.activity, downloadUrl, ringtoneIndex, isPremium, premiumSound, filename);
        return Unit.INSTANCE;
    }
}
