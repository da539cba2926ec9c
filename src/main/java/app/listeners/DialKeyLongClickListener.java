package app.listeners;

import android.view.View;

import com.selmevo.contacts.dialer.activities.CallActivity;

public final class DialKeyLongClickListener implements View.OnLongClickListener {
    public final CallActivity activity;

    // Constructor to init the activity
    public DialKeyLongClickListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Play DTMF tone and return true to consume the event
        activity.playDtmf('+');
        // Returning true consumes the long press, so no click is delivered on release.
        return true;
    }
}
