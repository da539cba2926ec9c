package app.dialer.fragments;

import app.contacts.DialerUtils;
import app.contacts.model.Contact;

import android.content.Context;

/**
 * Unstars the given contact by passing false to setStarred.
 */
public final class FavoriteContactHandler implements N7.l_2 {

    public final FavoriteFragment fragment;

    public FavoriteContactHandler(FavoriteFragment favoriteFragment) {
        fragment = favoriteFragment;
    }

    @Override
    public final Object g(Object contact) {
        Contact myContact = (Contact) contact;
        O7.j_2.e(myContact, "myContact");
        // Needs the fragment's context; throws if it was never stored.
        Context context = fragment.mContext;
        if (context == null) {
            O7.j_2.g("mContext");
            throw null;
        } else {
            DialerUtils.setStarred(myContact.contactId, context, false);
            return z7.l_2.a;
        }
    }
}
