/*
 * Keeps the context for writing the preference and the switch for turning it back on. A new
 * instance is made for each dialog.
 */
package app.dialer.fragments;

import android.content.Context;
import android.widget.CompoundButton;

import app.ads2.AdsUtilsKt;
import app.rewards.callbacks.LoadCallback;

/**
 * Outcome of the reward dialog opened by CallbackRewardListener: unlocked stores the time; no
 * reward or cancel puts the switch back on, as the call-back screen still shows.
 */
public final class CallbackRewardUnlock implements LoadCallback {
    public final Context context;
    public final CompoundButton button;

    public CallbackRewardUnlock(Context context, CompoundButton button) {
        this.context = context;
        this.button = button;
    }

    @Override
    public final void onSkipped() {
        // The current wall-clock time in milliseconds is stored. onSkipped is the only outcome
        // that stores a time.
        AdsUtilsKt.putLongPref(AdsUtilsKt.getPrefs(this.context), "callback_reward_last_timestamp", System.currentTimeMillis());
    }

    @Override
    public final void onRewardNotEarned() {
        // setChecked(true) changes the state, so the switch's change listener runs again. With
        // CallbackRewardListener attached, that writes 0 to the timestamp.
        this.button.setChecked(true);
    }

    @Override
    public final void onCancelled() {
        this.button.setChecked(true);
    }
}
