/*
 * Handles a tap on a call-button position in CallButtonActivity. invoke takes the position and a
 * flag. When the flag is true, it shows a reward dialog whose CallButtonUnlockCallback carries the
 * position. Otherwise it records the position as selected and opens SetCallButtonActivity with it
 * as the "call_button_position" extra. onAction computes the flag from the activity's
 * unlockedButtons collection.
 */
package app.listeners;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import app.ads2.AdsUtilsKt;
import app.rewards.RewardDialogManager;
import com.selmevo.contacts.dialer.activities.CallButtonActivity;
import com.selmevo.contacts.dialer.activities.SetCallButtonActivity;

public final class CallButtonPositionAction implements Function2 {
    public final CallButtonActivity activity;

    public CallButtonPositionAction(CallButtonActivity callButtonActivity) {
        this.activity = callButtonActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = (Integer) obj;
        boolean booleanValue = (Boolean) obj2;
        CallButtonActivity callButtonActivity = this.activity;
        if (booleanValue) {
            int i = CallButtonActivity.DEFAULT_INDEX;
            new RewardDialogManager(callButtonActivity).showRewardDialog("CallButtonActivity", AdsUtilsKt.getStringRes(callButtonActivity, 2131951695), new CallButtonUnlockCallback(callButtonActivity, intValue));
        } else {
            // The extra below is read back from selectedPosition, so this assignment must come
            // before the intent is built.
            callButtonActivity.selectedPosition = intValue;
            ActivityResultLauncher activityResultLauncher = callButtonActivity.dialerLauncher;
            // The launcher must be registered before any tap, or this throws an
            // uninitialized-property exception.
            if (activityResultLauncher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityResultLauncher");
                throw null;
            }
            Intent intent = new Intent(callButtonActivity, (Class<?>) SetCallButtonActivity.class);
            intent.putExtra("call_button_position", callButtonActivity.selectedPosition);
            activityResultLauncher.launch(intent);
        }
        return Unit.INSTANCE;
    }

    // CallActionAdapter's click. unlockedButtons holds the 0-based positions still locked, which
    // go through the reward dialog.
    public final void onAction(int position) {
        invoke(position, this.activity.unlockedButtons.contains(position));
    }
}
