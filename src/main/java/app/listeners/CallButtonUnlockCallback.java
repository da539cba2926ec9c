/*
 * Reward-dialog callback for one call-button position. Only onSkipped acts: it appends the
 * position to the comma-separated "unlocked_call_buttons" preference, reloads the activity's
 * unlocked buttons, selects the position, launches SetCallButtonActivity with it and refreshes the
 * adapter. Cancel and reward-not-earned leave everything unchanged.
 */
package app.listeners;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import app.ads2.AdsUtilsKt;
import app.contacts.list.CallActionAdapter;
import app.rewards.callbacks.LoadCallback;
import com.selmevo.contacts.dialer.activities.CallButtonActivity;
import com.selmevo.contacts.dialer.activities.SetCallButtonActivity;

import java.util.ArrayList;

public final class CallButtonUnlockCallback implements LoadCallback {
    public final CallButtonActivity activity;
    public final int position;

    public CallButtonUnlockCallback(CallButtonActivity callButtonActivity, int i) {
        this.activity = callButtonActivity;
        this.position = i;
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onSkipped() {
        int i = CallButtonActivity.DEFAULT_INDEX;
        CallButtonActivity callButtonActivity = this.activity;
        String stringPref = AdsUtilsKt.getStringPref(AdsUtilsKt.getPrefs(callButtonActivity), "unlocked_call_buttons", "");
        int length = stringPref.length();
        int i2 = this.position;
        // An empty preference stores just the number; otherwise a comma joins it. With "2,5"
        // stored and position 7, the new value is "2,5,7". Duplicates are not filtered, so
        // unlocking the same position twice stores it twice.
        String m = length == 0 ? String.valueOf(i2) : stringPref + "," + i2;
        AdsUtilsKt.putStringPref(AdsUtilsKt.getPrefs(callButtonActivity), "unlocked_call_buttons", m);
        // This is called after the preference write and before unlockedButtons is copied into the
        // adapter's list below.
        callButtonActivity.refreshUnlockedButtons();
        callButtonActivity.selectedPosition = i2;
        ActivityResultLauncher activityResultLauncher = callButtonActivity.dialerLauncher;
        if (activityResultLauncher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityResultLauncher");
            throw null;
        }
        Intent intent = new Intent(callButtonActivity, (Class<?>) SetCallButtonActivity.class);
        intent.putExtra("call_button_position", callButtonActivity.selectedPosition);
        activityResultLauncher.launch(intent);
        CallActionAdapter callActionAdapter = callButtonActivity.adapter;
        if (callActionAdapter != null) {
            ArrayList arrayList = new ArrayList<>();
            callActionAdapter.setFilteredList(arrayList);
            arrayList.addAll(callButtonActivity.unlockedButtons);
            callActionAdapter.refresh();
        }
    }

    @Override
    public final void onRewardNotEarned() {
    }
}
