/*
 * Slider listener for flash-on-call timing. On each change it notifies the activity, turns the
 * slider value into flashOffTime and saves it under "flash_off_time".
 */
package app.listeners;

import app.ads2.AdsUtilsKt;
import com.selmevo.contacts.dialer.activities.FlashOnCallActivity;
import com.google.android.material.slider.Slider;

public final class FlashOffSliderListener implements Slider.OnChangeListener {
    public final FlashOnCallActivity activity;

    public FlashOffSliderListener(FlashOnCallActivity flashOnCallActivity) {
        this.activity = flashOnCallActivity;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        FlashOnCallActivity activity = this.activity;
        activity.onFlashTimingChanged();
        // The value is scaled by 100 and truncated, so 2.5 becomes 250 and 0.123 becomes 12.
        activity.flashOffTime = (int) (value * 100L);
        AdsUtilsKt.putLongPref(AdsUtilsKt.getPrefs(activity), "flash_off_time", activity.flashOffTime);
    }
}
