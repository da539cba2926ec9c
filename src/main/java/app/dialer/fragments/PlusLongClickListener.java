/*
 * On a long press, passes "+" and true to KeypadFragment.appendDigits and returns true, which
 * consumes the press so no ordinary click follows.
 */
package app.dialer.fragments;

import android.view.View;

public final class PlusLongClickListener implements View.OnLongClickListener {

    public final KeypadFragment dialer;

    public PlusLongClickListener(KeypadFragment keypadFragment) {
        this.dialer = keypadFragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        dialer.appendDigits("+", true);
        return true;
    }
}
