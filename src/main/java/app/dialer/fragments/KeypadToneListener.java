/*
 * Each time the switch flips, this listener writes the new checked state as a boolean preference.
 * It goes through AdsUtilsKt into the preferences of the SettingsFragment context given at
 * construction.
 */
package app.dialer.fragments;

import android.content.Context;
import android.widget.CompoundButton;

import app.ads2.AdsUtilsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Settings keypad-tone switch: stores its state in "enable_keypad_tone", which the keypad reads
 * before playing a key tone.
 */
public final class KeypadToneListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public KeypadToneListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Context context = this.fragment.mContext;
        // mContext stays null until the fragment has set it. A toggle before that throws
        // UninitializedPropertyAccessException and writes nothing, so the throw null below is
        // never reached.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(context), "enable_keypad_tone", isChecked);
    }
}
