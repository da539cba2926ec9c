/*
 * Applies the master flash-on-call switch. It always saves "flash_enabled", then hides the option
 * group and floating button when the switch is off or shows them when it is on. Turning it off
 * also refreshes the status text, and turning it on logs a "flash_on_call" analytics event.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.Group;

import app.ads2.AdsUtilsKt;
import bundles.BundleUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.FlashOnCallActivity;

public final class FlashOnCallCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final FlashOnCallActivity activity;

    public FlashOnCallCheckedListener(FlashOnCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int i = FlashOnCallActivity.DEFAULT_FLAGS;
        FlashOnCallActivity flashOnCallActivity = this.activity;

        // Save the flash on call preference
        SharedPreferences prefs = AdsUtilsKt.getPrefs(flashOnCallActivity);
        AdsUtilsKt.putBooleanPref(prefs, "flash_enabled", isChecked);

        // One inverted value drives both setGone calls below; for example, unchecking gives
        // shouldHide true, and both the options and the FAB disappear.
        boolean shouldHide = !isChecked;

        // Toggle visibility of option groups and FAB based on enabled state
        Group groupOptions = flashOnCallActivity.getBinding().groupOptions;
        AdsUtilsKt.setGone(groupOptions, shouldHide);

        FloatingActionButton fab = flashOnCallActivity.getBinding().fab;
        AdsUtilsKt.setGone(fab, shouldHide);

        // Refresh status text when disabling
        if (!isChecked) {
            flashOnCallActivity.refreshStatusText();
        }

        // Log analytics when enabling
        if (isChecked) {
            Bundle params = BundleUtils.bundleOf("item_name", "flash_on_call");
            FirebaseAnalytics.getInstance(flashOnCallActivity).logEvent("flash_on_call", params);
        }
    }
}
