/*
 * Dispatches a click by the stored action code. The arms toggle the star on the contact shown in
 * ContactInfoActivity, send the typed number from the call-end settings screen via CallEndUtils,
 * press "6" on the keypad, or open settings screen 5. Each arm casts target to its own type, and
 * missing late-initialised fields throw UninitializedPropertyAccessException.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import app.callend.fragments.CallEndSettingsFragment;
import app.callend.util.CallEndUtils;
import app.contacts.DialerUtils;
import app.contacts.model.Contact;
import app.dialer.fragments.KeypadFragment;
import app.dialer.fragments.SettingsFragment;
import app.ui.binding.CallEndSettingsBinding;

import com.selmevo.contacts.dialer.activities.ContactInfoActivity;

/**
 * Multi-action `View.OnClickListener`; the arm is selected by the stored
 * `action`, and the captured reference is `target`.
 *   0: star/unstar the contact shown in ContactInfoActivity
 *   1: call-end screen — send the entered number's text via CallEndUtils
 *   2: keypad digit "6" press (KeypadFragment)
 *   3: SettingsFragment — launch screen 5
 */
public final class ContactToolbarClickListener implements View.OnClickListener {
  /**
   * Values 0 to 2 select their arms; any other value opens the settings screen.
   */
  public final int action;
  public final Object target;
  public ContactToolbarClickListener(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    switch (action) {
      case 0: {
        ContactInfoActivity cInfoActivity = (ContactInfoActivity) target;
        Contact contact = cInfoActivity.myContact;
        // Reads the current star state through DialerUtils and writes its negation, so each click
        // toggles it. For example, a starred contact gives setStarred(false). updateStatusLabel
        // then refreshes the screen.
        if (contact != null) {
          boolean isContactStarred = DialerUtils.isContactStarred(cInfoActivity, contact.contactId);
          Contact contact2 = cInfoActivity.myContact;
          if (contact2 != null) {
            DialerUtils.setStarred(contact2.contactId, cInfoActivity, !isContactStarred);
            cInfoActivity.updateStatusLabel();
            return;
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("myContact");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("myContact");
          throw null;
        }
      }
      case 1: {
        CallEndSettingsFragment fragment = (CallEndSettingsFragment) target;
        // This arm reads the fragment's mContext field, and both it and the binding must be set
        // before the SMS is sent.
        Context context = fragment.mContext;
        if (context == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mContext");
          throw null;
        }
        CallEndSettingsBinding binding = fragment.binding;
        if (binding != null) {
          // String.valueOf turns a null Editable into the text "null" instead of throwing.
          CallEndUtils.sendSms(context, String.valueOf(binding.numberField.getText()));
          return;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
      }
      case 2: {
        KeypadFragment keypadFragment = (KeypadFragment) target;
        // The tone is played before digit "6" is appended.
        keypadFragment.playTone(6);
        keypadFragment.appendDigits("6", true);
        break;
      }
      default: {
        SettingsFragment settingsFragment = (SettingsFragment) target;
        // Set before launchSelectedActivity so that the launch uses screen number 5.
        settingsFragment.pendingScreen = 5;
        settingsFragment.launchSelectedActivity();
        break;
      }
    }
  }
}
