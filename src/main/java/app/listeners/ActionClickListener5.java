/*
 * onClick ignores action and casts the target to KeypadFragment. It calls deleteDigit with false,
 * so this click path covers only the single-digit delete.
 */
package app.listeners;

import android.view.View;

import app.dialer.fragments.KeypadFragment;

/**
 * Click handler picked by action; the keypad's backspace is the only use left (action 4 with a
 * KeypadFragment target). A click removes the last digit; the long press (ClearLongClickListener)
 * clears them all.
 */
public final class ActionClickListener5 implements View.OnClickListener {
    /**
     * Stored for the click but never read by onClick.
     */
    public final int action;
    public final Object target;

    public ActionClickListener5(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((KeypadFragment) target).deleteDigit(false);
    }
}
