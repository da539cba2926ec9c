package app.dialer.fragments;

import android.content.Context;
import android.content.Intent;

import com.selmevo.contacts.dialer.activities.ContactInfoActivity;
import app.contacts.model.Contact;

/**
 * Opens contact info for a favorite through the fragment's result launcher, so
 * FavoriteResultCallback receives the outcome.
 */
public final class ContactInfoOpener implements N7.l_2 {

    public final FavoriteFragment fragment;

    public ContactInfoOpener(FavoriteFragment favoriteFragment) {
        fragment = favoriteFragment;
    }

    @Override
    public final Object g(Object contact) {
        Contact myContact = (Contact) contact;
        O7.j_2.e(myContact, "myContact");
        Context context = fragment.mContext;
        if (context == null) {
            O7.j_2.g("mContext");
            throw null;
        } else {
            // The launcher is only set once FavoriteFragment.x has run. Before that, this throws.
            m0.k_2 activityResultLauncher = fragment.activityResultLauncher;
            if (activityResultLauncher == null) {
                O7.j_2.g("activityResultLauncher");
                throw null;
            } else {
                // Open new contact info screen.
                Intent intent = new Intent(context, ContactInfoActivity.class);
                intent.putExtra("app_contact", myContact);
                activityResultLauncher.a(intent);
                return z7.l_2.a;
            }
        }
    }
}
