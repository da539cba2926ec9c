/*
 * Stores an action code and a target, but onClick acts the same whatever the code. It casts the
 * target to KeypadFragment, so that type is required, and it plays the tone before appending.
 */
package app.listeners;

import android.view.View;

import app.dialer.fragments.KeypadFragment;

/**
 * Click handler picked by action; the keypad's "*" key is the only use left (action 4 with a
 * KeypadFragment target). It plays the "*" tone (ToneGenerator.TONE_DTMF_S, 10) and appends "*".
 */
public final class ActionClickListener4 implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener4(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // action plays no part in this click path.
        KeypadFragment keypadFragment = (KeypadFragment) target;
        keypadFragment.playTone(10);
        keypadFragment.appendDigits("*", true);
    }
}
