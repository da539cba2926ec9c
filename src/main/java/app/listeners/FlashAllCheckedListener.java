/*
 * Saves the switch state as the boolean preference "flash_all" whenever it changes. Nothing in the
 * UI is updated here. The preference store comes from AdsUtilsKt.getPrefs for the activity, the
 * same helper the other flash listeners use.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.ads2.AdsUtilsKt;

import com.selmevo.contacts.dialer.activities.FlashOnCallActivity;

public final class FlashAllCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final FlashOnCallActivity activity;

    public FlashAllCheckedListener(FlashOnCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int i = FlashOnCallActivity.DEFAULT_FLAGS;

        FlashOnCallActivity flashOnCallActivity = this.activity;
        SharedPreferences prefs = AdsUtilsKt.getPrefs(flashOnCallActivity);
        AdsUtilsKt.putBooleanPref(prefs, "flash_all", isChecked);
    }
}
