/*
 * Sends every click on the help text to SetDefaultActivity.onPrimaryClick.
 */
package app.listeners;

import android.view.View;

import com.selmevo.contacts.dialer.activities.SetDefaultActivity;

/**
 * Click on SetDefaultActivity's helpText (title): asks for the dialer role, like the
 * screen's other primary views.
 */
public final class HelpClickListener implements View.OnClickListener {
    public final int kind;
    public final SetDefaultActivity activity;

    public HelpClickListener(int kind, SetDefaultActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Neither the view nor kind is read, so this click does the same as the continue button.
        this.activity.onPrimaryClick();
    }
}
