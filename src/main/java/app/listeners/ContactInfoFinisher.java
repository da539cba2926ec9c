package app.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.selmevo.contacts.dialer.activities.ContactInfoActivity;

/** Callback that closes the contact-info screen. */
public final class ContactInfoFinisher implements Function0 {
  public final ContactInfoActivity activity;

  public ContactInfoFinisher(ContactInfoActivity activity) {
    this.activity = activity;
  }

  /**
   * Finishes the activity each time it is invoked and returns Unit.INSTANCE.
   */
  @Override
  public Object invoke() {
    int i = ContactInfoActivity.DEFAULT_CODE;
    ((ContactInfoActivity) activity).finish();
    return Unit.INSTANCE;
  }
}
