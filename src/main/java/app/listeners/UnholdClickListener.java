/*
 * Resumes one call from hold when CallHolder.calls holds at least two calls. The first call whose
 * CallUtils state equals 3 is unheld. With zero or one tracked call, or no match, the click does
 * nothing. Later matches stay as they are.
 */
package app.listeners;

import android.telecom.Call;
import android.view.View;

import app.callnotify.CallHolder;
import app.callnotify.CallUtils;

import com.selmevo.contacts.dialer.activities.CallActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class UnholdClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Call call;
        int i = CallActivity.DEFAULT_INDEX;
        ArrayList calls = CallHolder.calls;
        if (calls.size() <= 1) {
            return;
        }
        // Find the first call in state 3 and take it off hold
        Iterator it = calls.iterator();
        // The loop leaves call null once the iterator runs out, so the null check below covers the
        // case with no match.
        while (true) {
            if (!it.hasNext()) {
                call = null;
                break;
            }
            call = (Call) it.next();
            if (CallUtils.getState(call) == 3) {
                break;
            }
        }
        Call heldCall = call;
        if (heldCall != null) {
            heldCall.unhold();
        }
    }
}
