/*
 * Keeps a Context so that each call to show builds a new RewardDialogManager on it and passes the
 * ad id, text and load callback through unchanged; no manager outlives the call.
 */
package app.dialogs;

import android.content.Context;

import app.rewards.RewardDialogManager;
import app.rewards.callbacks.LoadCallback;

/**
 * ActivityClickListener's name for the reward dialog: show delegates to
 * RewardDialogManager.showRewardDialog.
 */
public final class DialogHelper {
    public final Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public final void show(String adId, String text, LoadCallback callback) {
        new RewardDialogManager(this.context).showRewardDialog(adId, text, callback);
    }
}
