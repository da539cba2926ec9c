/*
 * On a long press, passes "7" to KeypadFragment.assignSpeedDial and returns true, which consumes
 * the press so no ordinary click follows.
 */
package app.dialer.fragments;

import android.view.View;

public final class DigitSevenLongClickListener implements View.OnLongClickListener {

    public final KeypadFragment dialer;

    public DigitSevenLongClickListener(KeypadFragment keypadFragment) {
        this.dialer = keypadFragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        dialer.assignSpeedDial("7");
        return true;
    }
}
