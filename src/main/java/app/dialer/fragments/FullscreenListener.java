/*
 * Writes the switch state straight to a boolean preference on every change, with no confirmation
 * step and no other effect.
 */
package app.dialer.fragments;

import android.content.Context;
import android.widget.CompoundButton;

import app.ads2.AdsUtilsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Settings full-screen calls switch: stores its state in "fullscreen_calls", which CallService
 * reads when a call is added to show the incoming call full screen.
 */
public final class FullscreenListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public FullscreenListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // When mContext is still null, the guard throws and nothing is stored.
        Context context = this.fragment.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        // Every toggle writes the value again, so the stored state always matches the switch's
        // latest position.
        AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(context), "fullscreen_calls", isChecked);
    }
}
