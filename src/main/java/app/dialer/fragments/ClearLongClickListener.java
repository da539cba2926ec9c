/*
 * On a long press, calls KeypadFragment.deleteDigit with true and returns true, which consumes the
 * press so no ordinary click follows.
 */
package app.dialer.fragments;

import android.view.View;

public final class ClearLongClickListener implements View.OnLongClickListener {

    public final KeypadFragment dialer;

    public ClearLongClickListener(KeypadFragment keypadFragment) {
        this.dialer = keypadFragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        dialer.deleteDigit(true);
        return true;
    }
}
