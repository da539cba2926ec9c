/*
 * Keeps an action code and a target but uses only the target. The target must be a KeypadFragment,
 * because onClick casts it. The tone plays before the character is appended.
 */
package app.listeners;

import android.view.View;

import app.dialer.fragments.KeypadFragment;

/**
 * Click handler picked by action; the keypad's "#" key is the only use left (action 2 with a
 * KeypadFragment target). It plays the "#" tone (ToneGenerator.TONE_DTMF_P, 11) and appends "#".
 */
public final class ActionClickListener3 implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener3(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // action is never read, so every code behaves alike here.
        KeypadFragment keypadFragment = (KeypadFragment) target;
        keypadFragment.playTone(11);
        keypadFragment.appendDigits("#", true);
    }
}
