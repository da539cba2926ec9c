/*
 * Opens the quick-response settings screen when secondSettingsRow is clicked.
 */
package app.listeners;

import android.view.View;

import app.dialer.fragments.SettingsFragment;

/**
 * Settings secondSettingsRow (kind 5): opens the quick-response screen (launchSelectedActivity
 * case 7), the one settings screen no other row reaches.
 */
public final class SettingsClickListener2 implements View.OnClickListener {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsClickListener2(int kind, SettingsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        // Set before the launch so launchSelectedActivity picks case 7; the kind field plays no
        // part.
        settingsFragment.pendingScreen = 7;
        settingsFragment.launchSelectedActivity();
    }
}
