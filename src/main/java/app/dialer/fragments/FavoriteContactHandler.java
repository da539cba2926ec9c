/*
 * Callback that takes a Contact and passes its contactId, the FavoriteFragment's context and false
 * to DialerUtils.setStarred, then returns Unit. It throws if the fragment has not been attached
 * yet.
 */
package app.dialer.fragments;

import app.contacts.DialerUtils;
import app.contacts.model.Contact;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FavoriteContactHandler implements Function1 {

    public final FavoriteFragment fragment;

    public FavoriteContactHandler(FavoriteFragment favoriteFragment) {
        fragment = favoriteFragment;
    }

    @Override
    public final Object invoke(Object contact) {
        // The cast throws ClassCastException for any argument that is not a Contact; a null passes
        // the cast and then fails the null check.
        Contact myContact = (Contact) contact;
        Intrinsics.checkNotNullParameter(myContact, "myContact");
        Context context = fragment.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        } else {
            // Nothing here refreshes the favourites list directly.
            DialerUtils.setStarred(myContact.contactId, context, false);
            return Unit.INSTANCE;
        }
    }
}
