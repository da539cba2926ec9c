package app.dialer.fragments;

import android.view.View;

import com.google.android.material.datepicker.d_2;

/**
 * type picks the cast: 0 expects a DialerFragment, 1 a SettingsFragment, any other value a d_2. A
 * type that does not match target throws ClassCastException on the first click.
 */
public final class ViewClickListener implements View.OnClickListener {
    
    public final int type;
    public final m0.l_2 target;
    
    public ViewClickListener(int type, m0.l_2 target) {
        this.type = type;
        this.target = target;
    }
    
    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                DialerFragment fragment = (DialerFragment) target;
                fragment.playTone(7);
                fragment.appendDigits("7", true);
                break;
            case 1:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                settingsFragment.pendingScreen = 8;
                settingsFragment.launchSelectedActivity();
                break;
            default:
                d_2 picker = (d_2) target;
                picker.h1.setEnabled(picker.T().s());
                picker.f1.toggle();
                picker.U0 = picker.U0 == 1 ? 0 : 1;
                picker.X(picker.f1);
                picker.W();
        }
    }
}
