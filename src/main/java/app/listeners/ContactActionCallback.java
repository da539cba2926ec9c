package app.listeners;

import androidx.appcompat.app.AppCompatDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import app.ads2.AdConfig;
import app.contacts.DialerUtils;

import com.selmevo.contacts.dialer.activities.ContactInfoActivity;

/**
 * Handles the phone number chosen in the contact-info action dialog. Depending on
 * {@code callType}:
 *   "call"     -> set phoneNumber on the ContactInfoActivity and call now
 *   "sms"      -> send SMS via DialerUtils.sendSms
 *   "whatsapp" -> open WhatsApp chat via DialerUtils.openWhatsApp
 *   "email"    -> send email via DialerUtils.sendEmail
 * In every case the dialog is dismissed afterwards.
 */
public final class ContactActionCallback implements Function1 {
  public final String callType;
  public final ContactInfoActivity activity;
  public final AppCompatDialog dialog;

  public ContactActionCallback(String callType, ContactInfoActivity activity, AppCompatDialog dialog) {
    this.callType = callType;
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public Object invoke(Object obj) {
    String number = (String) obj;
    int i = ContactInfoActivity.DEFAULT_CODE;
    Intrinsics.checkNotNullParameter(number, "number");
    String type = callType;
    // hashCode is matched first and equals confirms it, so a colliding string cannot trigger the
    // wrong action. Any other callType does nothing but still dismisses the dialog.
    int hashCode = type.hashCode();
    switch (hashCode) {
      case 96619420:
        if (type.equals("email")) {
          DialerUtils.sendEmail(activity, number);
        }
        break;
      case 114009:
        if (type.equals("sms")) {
          SharedPreferences sharedPreferences = AdConfig.adPrefs;
          // The flag is taken from the "message" action, not "sms", before the SMS screen opens.
          AdConfig.adsEnabledByDefault = DialerUtils.isAppOpenAction("message");
          DialerUtils.sendSms(activity, number, false);
        }
        break;
      case 3045982:
        if (type.equals("call")) {
          activity.phoneNumber = number;
          activity.callNow();
        }
        break;
      case 1934780818:
        if (type.equals("whatsapp")) {
          SharedPreferences sharedPreferences2 = AdConfig.adPrefs;
          AdConfig.adsEnabledByDefault = DialerUtils.isAppOpenAction("whatsapp");
          DialerUtils.openWhatsApp(activity, number);
        }
        break;
    }
    dialog.dismiss();
    return Unit.INSTANCE;
  }
}
