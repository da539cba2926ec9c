/*
 * Writes the switch state to the boolean preference "flash_favorites" on every change. It uses the
 * same AdsUtilsKt.getPrefs store as the other flash listeners and changes no views.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.ads2.AdsUtilsKt;

import com.selmevo.contacts.dialer.activities.FlashOnCallActivity;

public final class FlashFavoritesCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final FlashOnCallActivity activity;

    public FlashFavoritesCheckedListener(FlashOnCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int i = FlashOnCallActivity.DEFAULT_FLAGS;
        FlashOnCallActivity activity = this.activity;
        SharedPreferences prefs = AdsUtilsKt.getPrefs(activity);
        AdsUtilsKt.putBooleanPref(prefs, "flash_favorites", isChecked);
    }
}
