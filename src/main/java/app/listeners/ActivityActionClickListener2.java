/*
 * Dispatches a click to one of several behaviours by the action code given at construction,
 * casting target to the type that arm needs. The arms stop the call service, request the dialer
 * role, send an SMS from contact info, dial "7" on speed dial, send option 2's text from call-end
 * settings, press "3" on the keypad, or open settings screen 2. Missing late-initialised fields on
 * the target throw UninitializedPropertyAccessException before any side effect of that arm.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;


import app.ads2.AdConfig;
import app.callend.fragments.CallEndSettingsFragment;
import app.callend.util.CallEndUtils;
import app.contacts.DialerUtils;
import app.contacts.model.Contact;
import app.contacts.model.RecentCall;
import app.dialer.fragments.KeypadFragment;
import app.dialer.fragments.SettingsFragment;
import app.ui.binding.CallEndSettingsBinding;

import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.activities.CallBlockerActivity;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;
import com.selmevo.contacts.dialer.activities.SpeedDialActivity;

/**
 * Multi-action `View.OnClickListener` whose arm is selected by the stored
 * `action`; the captured reference is `target`.
 *   0: CallActivity — stopCallService
 *   1: CallBlockerActivity — requestDialerRole
 *   2: ContactInfoActivity — send SMS
 *   3: SpeedDialActivity — dial slot 7
 *   4: password field — toggle password visibility
 *   5: CallEndSettingsFragment — send the text of option 2
 *   6: KeypadFragment — playTone(3) + appendDigits("3")
 *   7: SettingsFragment — launch selected settings activity
 */
public final class ActivityActionClickListener2 implements View.OnClickListener {
  /**
   * Values 0 to 6 have their own arms; any other value is handled as the settings arm.
   */
  public final int action;
  public final Object target;
  public ActivityActionClickListener2(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    switch (action) {
      // A static helper on CallActivity that receives the activity instance as its argument.
      case 0: CallActivity.stopCallService((CallActivity) target); break;
      case 1: int i = CallBlockerActivity.DEFAULT_INDEX; ((CallBlockerActivity) target).requestDialerRole(); break;
      case 2: {
        ContactInfoActivity cInfoActivity = (ContactInfoActivity) target;
        // Same number selection as the WhatsApp path: several phones open the "sms" action dialog,
        // and one phone sends to index 0 directly.
        if (cInfoActivity.isAppContact) {
          Contact contact = cInfoActivity.myContact;
          if (contact == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myContact");
            throw null;
          }
          if (contact.myPhones.size() > 1) {
            cInfoActivity.showActionDialog("sms");
          } else {
            SharedPreferences sharedPreferences = AdConfig.adPrefs;
            // The flag is keyed "message" here, while the dialog above is keyed "sms".
            AdConfig.adsEnabledByDefault = DialerUtils.isAppOpenAction("message");
            Contact contact2 = cInfoActivity.myContact;
            if (contact2 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("myContact");
              throw null;
            }
            DialerUtils.sendSms(cInfoActivity, contact2.myPhones.get(0).number, false);
          }
        } else if (cInfoActivity.recentCall != null) {
          SharedPreferences sharedPreferences = AdConfig.adPrefs;
          AdConfig.adsEnabledByDefault = DialerUtils.isAppOpenAction("message");
          RecentCall recentCall = cInfoActivity.recentCall;
          Intrinsics.checkNotNull(recentCall);
          DialerUtils.sendSms(cInfoActivity, recentCall.number, false);
        }
        break;
      }
      case 3: {
        SpeedDialActivity speedDialActivity = (SpeedDialActivity) target;
        int i2 = SpeedDialActivity.DEFAULT_INDEX;
        speedDialActivity.dial("7");
        break;
      }
      case 4: {
        // The password field's visibility toggle (Material library code merged here by R8) is in
        // ActivityActionClickListener2Library.java, which stays out of the build.
        break;
      }
      case 5: {
        CallEndSettingsFragment callEndSettingsFragment = (CallEndSettingsFragment) target;
        // The context is checked first and the binding second. Either one missing throws before
        // any SMS is sent.
        Context context = callEndSettingsFragment.context;
        if (context != null) {
          CallEndSettingsBinding callEndSettingsBinding = callEndSettingsFragment.binding;
          if (callEndSettingsBinding != null) {
            // Sends the label text of option2, not the number typed into the field.
            CallEndUtils.sendSms(context, callEndSettingsBinding.option2.getText().toString());
            break;
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        throw null;
      }
      case 6: {
        KeypadFragment keypadFragment = (KeypadFragment) target;
        // The tone is played before digit "3" is appended.
        keypadFragment.playTone(3);
        keypadFragment.appendDigits("3", true);
        break;
      }
      default: {
        SettingsFragment settingsFragment = (SettingsFragment) target;
        // Assigned before launchSelectedActivity runs, so that call sees screen number 2 for this
        // button.
        settingsFragment.pendingScreen = 2;
        settingsFragment.launchSelectedActivity();
        break;
      }
    }
  }
}
