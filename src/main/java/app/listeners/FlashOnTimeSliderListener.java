/*
 * Converts each slider change to an int by multiplying by 100 and truncating. The result is stored
 * on the activity's flashOnTime and saved as the long preference "flash_on_time". fromUser is
 * ignored, so value changes made in code are saved too.
 */
package app.listeners;

import android.content.SharedPreferences;

import com.google.android.material.slider.Slider;

import com.selmevo.contacts.dialer.activities.FlashOnCallActivity;

import app.ads2.AdsUtilsKt;

public final class FlashOnTimeSliderListener implements Slider.OnChangeListener {

    public final FlashOnCallActivity activity;

    public FlashOnTimeSliderListener(FlashOnCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        int i = FlashOnCallActivity.DEFAULT_FLAGS;
        FlashOnCallActivity flashOnCallActivity = this.activity;
        flashOnCallActivity.refreshStatusText();

        // For example, 2.5 gives 250; a fraction of a hundredth is cut off, not rounded.
        flashOnCallActivity.flashOnTime = (int) (value * 100);

        SharedPreferences prefs = AdsUtilsKt.getPrefs(flashOnCallActivity);
        AdsUtilsKt.putLongPref(prefs, "flash_on_time", flashOnCallActivity.flashOnTime);
    }
}
