/*
 * A mutable holder, so the group can be set after the holder has been passed to the listener.
 */
package app.dialer.dialogs;

import android.widget.RadioGroup;

/**
 * Holds the theme dialog's radio group for DialogConfirmListener, which reads the checked option
 * when the dialog is confirmed.
 */
public final class RadioGroupHolder {
    public RadioGroup radioGroup;
}
