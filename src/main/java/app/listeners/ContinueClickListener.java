/*
 * Sends every click on the continue button to SetDefaultActivity.onPrimaryClick.
 */
package app.listeners;

import android.view.View;

import com.selmevo.contacts.dialer.activities.SetDefaultActivity;

/**
 * Click on SetDefaultActivity's continue button: asks for the dialer role, like the
 * screen's other primary views.
 */
public final class ContinueClickListener implements View.OnClickListener {
    public final int kind;
    public final SetDefaultActivity activity;

    public ContinueClickListener(int kind, SetDefaultActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view and kind are not read, so any view using this listener acts the same.
        this.activity.onPrimaryClick();
    }
}
