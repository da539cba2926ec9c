/*
 * Routes a click to one of five behaviours chosen by the action code fixed at construction, and
 * casts target to the screen that arm expects. A contact-info screen opens a WhatsApp chat, a
 * speed-dial screen dials "5", and the call-end settings screen resets its action button and
 * clears its four options. The keypad plays a tone and appends "1", and the settings screen opens
 * the privacy-policy link read from RemoteConfig. Each arm reads late-initialised fields of its
 * target and throws UninitializedPropertyAccessException when one is still null, so the listener
 * must only fire after the target has set them.
 */
package app.listeners;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import app.ads2.AdConfig;
import app.ads2.AdsUtilsKt;
import app.callend.fragments.CallEndSettingsFragment;
import config.RemoteConfig;
import app.contacts.DialerUtils;
import app.contacts.model.Contact;
import app.contacts.model.RecentCall;
import app.dialer.fragments.KeypadFragment;
import app.dialer.fragments.SettingsFragment;
import app.ui.binding.CallEndSettingsBinding;

import com.selmevo.contacts.dialer.activities.ContactInfoActivity;
import com.selmevo.contacts.dialer.activities.SpeedDialActivity;

/**
 * Multi-action `View.OnClickListener` whose arm is selected by the stored
 * `action`; the captured reference is `target`.
 *   0: ContactInfoActivity — open WhatsApp chat
 *   1: SpeedDialActivity — dial slot 5
 *   2: CallEndSettingsFragment — update the action button and clear the options
 *   3: KeypadFragment — playTone(1) + appendDigits("1")
 *   4: SettingsFragment — open privacy policy in custom tab
 */
public final class ActionButtonClickListener implements View.OnClickListener {
  /**
   * Fixed per instance. Values 0 to 3 pick their own arms and every other value falls to the
   * settings-fragment arm, so a code that does not match target's type fails with a
   * ClassCastException.
   */
  public final int action;
  /**
   * Must be of the type the selected arm casts to. The listener holds it for as long as the
   * listener itself is referenced.
   */
  public final Object target;
  public ActionButtonClickListener(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    switch (action) {
      case 0: {
        ContactInfoActivity activity = (ContactInfoActivity) target;
        // A saved contact may have several numbers. With more than one, the choice goes to the
        // activity's "whatsapp" action dialog; otherwise index 0 is used directly. For example,
        // two phones open the dialog and one phone opens the chat at once.
        if (activity.isAppContact) {
          Contact contact = activity.myContact;
          if (contact == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myContact");
            throw null;
          }
          if (contact.myPhones.size() > 1) {
            activity.showActionDialog("whatsapp");
          } else {
            SharedPreferences sharedPreferences = AdConfig.adPrefs;
            // The shared static flag is set from isAppOpenAction("whatsapp") before the external
            // chat is launched, so the flag holds this action's value at launch time.
            AdConfig.adsEnabledByDefault = DialerUtils.isAppOpenAction("whatsapp");
            Contact contact2 = activity.myContact;
            if (contact2 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("myContact");
              throw null;
            }
            DialerUtils.openWhatsApp(activity, contact2.myPhones.get(0).number);
          }
        } else if (activity.recentCall != null) {
          SharedPreferences sharedPreferences = AdConfig.adPrefs;
          AdConfig.adsEnabledByDefault = DialerUtils.isAppOpenAction("whatsapp");
          RecentCall recentCall = activity.recentCall;
          Intrinsics.checkNotNull(recentCall);
          DialerUtils.openWhatsApp(activity, recentCall.number);
        }
        break;
      }
      case 1: {
        SpeedDialActivity activity = (SpeedDialActivity) target;
        int i = SpeedDialActivity.DEFAULT_INDEX;
        activity.dial("5");
        break;
      }
      case 2: {
        CallEndSettingsFragment fragment = (CallEndSettingsFragment) target;
        CallEndSettingsBinding binding = fragment.binding;
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        // The button is marked enabled first; the icon is then chosen from the number field's
        // text.
        AdsUtilsKt.updateButtonState(binding.actionButton, true);
        CallEndSettingsBinding binding2 = fragment.binding;
        if (binding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        // The icon depends on whether a number has been entered
        if (AdsUtilsKt.isBlank(String.valueOf(binding2.numberField.getText()))) {
          CallEndSettingsBinding binding3 = fragment.binding;
          if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          AppCompatImageButton actionButton = binding3.actionButton;
          // The drawable is resolved through the fragment's own context field, which must already
          // be set or the click throws before the icon changes.
          Context context = fragment.context;
          if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
          }
          actionButton.setImageDrawable(ContextCompat.getDrawable(context, 2131231013));
        } else {
          CallEndSettingsBinding binding3 = fragment.binding;
          if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          AppCompatImageButton actionButton = binding3.actionButton;
          Context context = fragment.context;
          if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
          }
          actionButton.setImageDrawable(ContextCompat.getDrawable(context, 2131231012));
        }
        CallEndSettingsBinding binding4 = fragment.binding;
        if (binding4 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        // All four options are unchecked one after another, and the four rows are then refreshed
        // together by updateViewStates, so no option stays selected once the action button is in
        // use.
        binding4.option1.setChecked(false);
        CallEndSettingsBinding binding5 = fragment.binding;
        if (binding5 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        binding5.option2.setChecked(false);
        CallEndSettingsBinding binding6 = fragment.binding;
        if (binding6 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        binding6.option3.setChecked(false);
        CallEndSettingsBinding binding7 = fragment.binding;
        if (binding7 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        binding7.option4.setChecked(false);
        CallEndSettingsBinding binding8 = fragment.binding;
        if (binding8 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        AdsUtilsKt.updateViewStates(binding8.optionRow1, binding8.optionRow2, binding8.optionRow3, binding8.optionRow4);
        break;
      }
      case 3: {
        KeypadFragment keypadFragment = (KeypadFragment) target;
        // The tone is played before the digit is appended. The true flag is passed through
        // unchanged to appendDigits.
        keypadFragment.playTone(1);
        keypadFragment.appendDigits("1", true);
        break;
      }
      // Covers action 4 and any other value not matched above.
      default: {
        SettingsFragment settingsFragment = (SettingsFragment) target;
        // Cleared unconditionally here, whereas the contact arm derives it from isAppOpenAction.
        AdConfig.adsEnabledByDefault = false;
        Context context = settingsFragment.mContext;
        if (context != null) {
          // The link is looked up under "ppLink" on each click rather than being stored by this
          // listener.
          AdsUtilsKt.openCustomTab(context, RemoteConfig.getInstance().getString("ppLink"));
          return;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("mContext");
          throw null;
        }
      }
    }
  }
}
