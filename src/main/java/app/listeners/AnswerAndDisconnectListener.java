/*
 * Swaps calls in one tap. It finds the first call in the shared CallHolder.calls list whose state
 * is 4, answers CallHolder.activeCall, and then disconnects the call it found. Either step is
 * skipped when its call is null.
 */
package app.listeners;

import android.telecom.Call;
import android.view.View;

import app.callnotify.CallHolder;
import app.callnotify.CallUtils;

import com.selmevo.contacts.dialer.activities.CallActivity;

import java.util.ArrayList;
import java.util.Iterator;

/** Answers the current call and disconnects the call that is in state 4 (active). */
public final class AnswerAndDisconnectListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Object obj;
        int i = CallActivity.DEFAULT_INDEX;
        ArrayList arrayList = CallHolder.calls;
        Iterator it = arrayList.iterator();
        // A linear search that stops at the first match. obj ends as null when the list is empty
        // or no call matches.
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (CallUtils.getState((Call) obj) == 4) {
                break;
            }
        }
        Call heldCall = (Call) obj;
        Call call = CallHolder.activeCall;
        if (call != null) {
            // Answered as audio-only (video state 0) before the found call is disconnected.
            call.answer(0);
        }
        if (heldCall != null) {
            heldCall.disconnect();
        }
    }
}
