/*
 * Mirrors a toggle's checked state into CallButtonActivity. The flag is stored on the activity,
 * saved to the "swap_buttons" preference and passed to the adapter, which is then refreshed.
 */
package app.listeners;

import android.widget.CompoundButton;

import app.ads2.AdsUtilsKt;
import app.contacts.list.CallActionAdapter;
import com.selmevo.contacts.dialer.activities.CallButtonActivity;

public final class SwapButtonsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CallButtonActivity activity;

    public SwapButtonsCheckListener(CallButtonActivity callButtonActivity) {
        this.activity = callButtonActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CallButtonActivity callButtonActivity = this.activity;
        callButtonActivity.swapButtons = z;
        AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(callButtonActivity), "swap_buttons", z);
        // When the adapter is null, only the field and the preference are updated.
        CallActionAdapter callActionAdapter = callButtonActivity.adapter;
        if (callActionAdapter != null) {
            // The value is read back from the activity field set above, so it equals z.
            callActionAdapter.setSwapButtons(callButtonActivity.swapButtons);
        }
        if (callActionAdapter != null) {
            callActionAdapter.refresh();
        }
    }
}
