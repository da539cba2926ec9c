/*
 * On a long press, passes "5" to KeypadFragment.assignSpeedDial and returns true, which consumes
 * the press so no ordinary click follows.
 */
package app.dialer.fragments;

import android.view.View;

public final class DigitFiveLongClickListener implements View.OnLongClickListener {

    public final KeypadFragment dialer;

    public DigitFiveLongClickListener(KeypadFragment keypadFragment) {
        this.dialer = keypadFragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        dialer.assignSpeedDial("5");
        return true;
    }
}
