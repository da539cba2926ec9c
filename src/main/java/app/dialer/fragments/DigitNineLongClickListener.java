/*
 * On a long press, passes "9" to KeypadFragment.assignSpeedDial and returns true, which consumes
 * the press so no ordinary click follows.
 */
package app.dialer.fragments;

import android.view.View;

public final class DigitNineLongClickListener implements View.OnLongClickListener {

    public final KeypadFragment dialer;

    public DigitNineLongClickListener(KeypadFragment keypadFragment) {
        this.dialer = keypadFragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        dialer.assignSpeedDial("9");
        return true;
    }
}
