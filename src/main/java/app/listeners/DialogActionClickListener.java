/*
 * Click listener with one action code per screen, and target is cast to that screen's type. Code 0
 * dismisses a ThemeDialog, 1 emails from contact info, 2 picks speed-dial slot "6", 3 copies text
 * and 4 enters keypad digit 2. Any other code selects settings option 1.
 */
package app.listeners;

import android.view.View;

import app.callend.fragments.CallEndSettingsFragment;
import app.callend.util.CallEndUtils;
import app.contacts.DialerUtils;
import app.contacts.model.ContactEmail;
import app.dialer.fragments.KeypadFragment;
import app.dialer.fragments.SettingsFragment;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;
import com.selmevo.contacts.dialer.activities.SpeedDialActivity;
import app.dialogs.ThemeDialog;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DialogActionClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((ThemeDialog) this.target).dismiss();
                break;
            case 1: {
                ContactInfoActivity activity = (ContactInfoActivity) this.target;
                // Only app contacts react; for any other contact the tap does nothing.
                if (activity.isAppContact) {
                    // With two or more emails the user chooses from an action dialog; otherwise
                    // the first address is used straight away.
                    if (activity.myContact.myEmails.size() > 1) {
                        activity.showActionDialog("email");
                    } else {
                        DialerUtils.sendEmail(activity, ((ContactEmail) activity.myContact.myEmails.get(0)).email);
                    }
                }
                break;
            }
            case 2:
                ((SpeedDialActivity) this.target).selectSpeedDial("6");
                break;
            case 3: {
                CallEndSettingsFragment fragment = (CallEndSettingsFragment) this.target;
                // Copies whatever is in the settings input field at the moment of the tap, through
                // the fragment's context.
                CallEndUtils.copyText(fragment.mContext, fragment.binding.inputText.getText().toString());
                break;
            }
            case 4: {
                KeypadFragment keypad = (KeypadFragment) this.target;
                // Both the tone and the entered digit use 2, and the tone is played first.
                keypad.playTone(2);
                keypad.onDigitPressed("2", true);
                break;
            }
            default: {
                SettingsFragment settings = (SettingsFragment) this.target;
                // applySelectedOption takes no argument, so the choice is stored on the fragment
                // before it is called.
                settings.selectedOption = 1;
                settings.applySelectedOption();
                break;
            }
        }
    }
}
