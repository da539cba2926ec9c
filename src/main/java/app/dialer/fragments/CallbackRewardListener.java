/*
 * Reacts to each switch change in one of two ways. Turning it on clears a stored timestamp.
 * Turning it off opens a reward dialog, and CallbackRewardUnlock handles its outcome with the same
 * context and button.
 */
package app.dialer.fragments;

import android.content.Context;
import android.widget.CompoundButton;

import app.ads2.AdsUtilsKt;
import app.rewards.RewardDialogManager;
import com.selmevo.contacts.dialer.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Settings call-back screen switch (shown when the "CallEndedActivity" reward is enabled). It is
 * checked while the call-back screen shows. Turning it off goes through the reward dialog under
 * "CallEndedActivity"; once unlocked, "callback_reward_last_timestamp" is set to now, which
 * DialerUtils.shouldShowCallbackScreen reads to suppress the screen for the rewarded hours.
 * Turning it on clears the timestamp.
 */
public final class CallbackRewardListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public CallbackRewardListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // mContext is read at toggle time. When it is still null, the guard throws instead of
        // writing anything.
        Context context = this.fragment.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        if (isChecked) {
            // 0 is written instead of removing the key.
            AdsUtilsKt.putLongPref(AdsUtilsKt.getPrefs(context), "callback_reward_last_timestamp", 0L);
        } else {
            // The switch is already off while the dialog is open. Only the no-reward and cancel
            // outcomes turn it back on, through the button passed here. Until the dialog reports
            // back, nothing is stored.
            new RewardDialogManager(context).showRewardDialog("CallEndedActivity", AdsUtilsKt.getStringRes(context, R.string.callback_reward_message), new CallbackRewardUnlock(context, button));
        }
    }
}
