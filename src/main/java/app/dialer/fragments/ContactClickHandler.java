/*
 * Adapts a Kotlin function value for Java: invoke casts its argument and forwards it to the
 * fragment.
 */
package app.dialer.fragments;

import app.contacts.model.Contact;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Row click of the contacts tab: opens the clicked contact's info screen. */
public final class ContactClickHandler implements Function1 {

    public final ContactFragment fragment;

    public ContactClickHandler(ContactFragment contactFragment) {
        fragment = contactFragment;
    }

    @Override
    public final Object invoke(Object contact) {
        // An argument that is not a Contact throws ClassCastException here.
        fragment.openContactInfo((Contact) contact);
        return Unit.INSTANCE;
    }
}
