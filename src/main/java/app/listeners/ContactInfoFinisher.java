package app.listeners;

import com.selmevo.contacts.dialer.activities.ContactInfoActivity;

/** Callback that closes the contact-info screen. */
public final class ContactInfoFinisher implements N7.a_2 {
  public final ContactInfoActivity activity;

  public ContactInfoFinisher(ContactInfoActivity activity) {
    this.activity = activity;
  }

  /**
   * Finishes the activity each time it is invoked and returns z7.l_2.a.
   */
  @Override
  public Object b() {
    int i = ContactInfoActivity.DEFAULT_CODE;
    ((ContactInfoActivity) activity).finish();
    return z7.l_2.a;
  }
}
