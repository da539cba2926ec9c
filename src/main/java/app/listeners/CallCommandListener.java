/*
 * Handles clicks for a CallActivity: action 0 opens its options dialog, and any other code opens
 * the conference dialog with true as the argument.
 */
package app.listeners;

import android.view.View;

import com.selmevo.contacts.dialer.activities.CallActivity;

public final class CallCommandListener implements View.OnClickListener {

    public final int action;
    public final CallActivity activity;

    public CallCommandListener(CallActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is singled out; every other action code, negatives included, goes to the
        // conference dialog.
        switch (action) {
            case 0: {
                CallActivity callActivity = activity;
                int defaultIndex = CallActivity.DEFAULT_INDEX;
                callActivity.showOptionsDialog();
                return;
            }
            default: {
                CallActivity callActivity = activity;
                int defaultIndex = CallActivity.DEFAULT_INDEX;
                callActivity.showConferenceDialog(true);
            }
        }
    }
}
