/*
 * Stores a number in the fragment's iconResId field, chosen by which radio button was checked in a
 * RadioGroup.
 */
package app.callend.fragments;

import android.widget.RadioGroup;

public final class ThemeRadioListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * The only object this listener changes.
     */
    public final CallEndReminderFragment fragment;

    public ThemeRadioListener(CallEndReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override 
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Kept for any checkedId that matches none of the five cases.
        int iconRes = 2131230882;
        switch(checkedId) {
            case 2131362500:
                iconRes = 2131230878;
                break;
            case 2131362502:
                iconRes = 2131230880;
                break;
            case 2131362506:
                iconRes = 2131230884;
                break;
            case 2131362507:
                iconRes = 2131230886;
                break;
            case 2131362509:
                iconRes = 2131230888;
                break;
            // Unlisted ids land here and keep the value set before the switch.
            default:
        }
        // Each change overwrites the field, so it holds the value for the most recently checked
        // button.
        this.fragment.iconResId = iconRes;
    }

}
