/*
 * Handles clicks for a CallActivity by action code: 0 opens the options dialog, and any other code
 * starts MainActivity with a "prefs" extra of "contacts".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.activities.MainActivity;

public final class CallActionListener implements View.OnClickListener {

    public final int action;
    public final CallActivity activity;

    public CallActionListener(CallActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is singled out; every other code, negatives included, opens MainActivity.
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
                // The call screen is not finished here, so it stays below MainActivity in the back
                // stack.
                Intent intent2 = new Intent(callActivity, MainActivity.class);
                intent2.putExtra("prefs", "contacts");
                callActivity.startActivity(intent2);
            }
        }
    }
}
