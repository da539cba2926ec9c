/*
 * LoadCallback whose only action is in onSkipped. In order, it logs the event, stores the
 * activity's chosen callButtonPosition, shows a toast by resource id, sets RESULT_OK and finishes
 * the screen. The other two callbacks do nothing, so a cancelled or unearned reward leaves the
 * activity open and the position unsaved.
 */
package app.ads;

import app.ads2.AdsUtilsKt;
import app.rewards.callbacks.LoadCallback;
import bundles.BundleUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.SetCallButtonActivity;

/**
 * SetCallButtonActivity's reward unlock (SettingsClickListener(3) for positions 2 and up). Once
 * the unlock goes through, the style is saved as the free positions save it: event
 * set_call_style, pref call_button_position, toast, RESULT_OK, finish. action is the index R8 gave
 * this callback among the ones it merged; only 8 is used.
 */
public final class ActionArgs implements LoadCallback {
    public final int action;
    public final SetCallButtonActivity activity;

    public ActionArgs(int action, SetCallButtonActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onSkipped() {
        SetCallButtonActivity activity = this.activity;
        FirebaseAnalytics.getInstance(activity).logEvent("set_call_style", BundleUtils.of("item_name", "set_call_style"));
        // The position is read from the activity when the callback fires, not when the callback
        // was created.
        AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(activity), "call_button_position", activity.callButtonPosition);
        AdsUtilsKt.showToastRes(activity, 2131951696);
        // -1 is Activity.RESULT_OK.
        activity.setResult(-1);
        // finish() runs after setResult, so the calling screen receives RESULT_OK.
        activity.finish();
    }

    @Override
    public final void onRewardNotEarned() {
    }

    @Override
    public final void onCancelled() {
    }
}
