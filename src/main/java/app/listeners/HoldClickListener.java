package app.listeners;

import app.callnotify.CallHolder;

import android.telecom.Call;
import android.view.View;

public final class HoldClickListener implements View.OnClickListener {
    public HoldClickListener() {
    }

    /**
     * Any state other than 3, including null, puts the call on hold. With no current call, neither
     * branch does anything.
     */
    @Override
    public final void onClick(View view) {
        // Get the current call state
        Integer callState = CallHolder.State.getCallState();

        // If the call is already on hold, unhold it
        if (callState != null && callState == 3) {
            Call currentCall = CallHolder.currentCall;
            if (currentCall != null) {
                currentCall.unhold();
            }
        } else {
            // If the call is not on hold, place it on hold
            Call currentCall = CallHolder.currentCall;
            if (currentCall != null) {
                currentCall.hold();
            }
        }
    }
}
