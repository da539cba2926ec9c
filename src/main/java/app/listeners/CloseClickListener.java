/*
 * The switch has only a default branch, so every action value finishes the target. The target must
 * therefore be a SetCallButtonActivity.
 */
package app.listeners;

import android.view.View;

import com.selmevo.contacts.dialer.activities.SetCallButtonActivity;

/**
 * The close button of a preview screen. action 0 (the only one used) closes a
 * SetCallButtonActivity without saving, so it returns no result.
 */
public final class CloseClickListener implements View.OnClickListener {
    /**
     * Read by the switch, but no value changes the outcome.
     */
    public final int action;
    public final Object target;

    public CloseClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default:
                ((SetCallButtonActivity) this.target).finish();
                break;
        }
    }
}
