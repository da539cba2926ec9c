/*
 * Holds a kind and a fragment for thirdSettingsRow, but its click has no effect.
 */
package app.listeners;

import android.view.View;

import app.dialer.fragments.SettingsFragment;

/**
 * thirdSettingsRow listener (kind 5): a row whose action is not known from the code: every settings screen
 * (launchSelectedActivity 1 to 8) is already reached by another row, so a click does nothing.
 */
public final class SettingsClickListener3 implements View.OnClickListener {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsClickListener3(int kind, SettingsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Neither field is read: pendingScreen keeps its last value and no screen opens.
     */
    @Override
    public final void onClick(View view) {
    }
}
