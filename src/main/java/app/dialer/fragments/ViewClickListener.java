package app.dialer.fragments;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;
import androidx.fragment.app.Fragment;

/**
 * type picks the cast: 0 expects a DialerFragment, 1 a SettingsFragment, any other value a
 * MaterialDatePicker (its header-toggle click, whose members are private in the library). A
 * type that does not match target throws ClassCastException on the first click.
 */
public final class ViewClickListener implements View.OnClickListener {
    
    public final int type;
    public final Fragment target;
    
    public ViewClickListener(int type, Fragment target) {
        this.type = type;
        this.target = target;
    }
    
    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                KeypadFragment fragment = (KeypadFragment) target;
                fragment.playTone(7);
                fragment.appendDigits("7", true);
                break;
            case 1:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                settingsFragment.pendingScreen = 8;
                settingsFragment.launchSelectedActivity();
                break;
            default:
                // The MaterialDatePicker header-toggle click (library code merged here by R8) is in
                // ViewClickListenerLibrary.java, which stays out of the build.
        }
    }
}
