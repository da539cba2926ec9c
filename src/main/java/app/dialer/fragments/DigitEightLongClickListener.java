/*
 * On a long press, passes "8" to KeypadFragment.assignSpeedDial and returns true, which consumes
 * the press so no ordinary click follows.
 */
package app.dialer.fragments;

import android.view.View;

public final class DigitEightLongClickListener implements View.OnLongClickListener {

    public final KeypadFragment dialer;

    public DigitEightLongClickListener(KeypadFragment keypadFragment) {
        this.dialer = keypadFragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        dialer.assignSpeedDial("8");
        return true;
    }
}
