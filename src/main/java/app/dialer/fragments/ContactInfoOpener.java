/*
 * Callback that takes a Contact, builds an Intent for ContactInfoActivity carrying it under the
 * app_contact extra, and launches it through FavoriteFragment's activityResultLauncher, so the
 * result goes to the callback registered in that fragment's onCreate. It needs both the fragment's
 * context and its launcher to be set, and returns Unit.
 */
package app.dialer.fragments;

import android.content.Context;
import android.content.Intent;

import com.selmevo.contacts.dialer.activities.ContactInfoActivity;
import app.contacts.model.Contact;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.activity.result.ActivityResultLauncher;

public final class ContactInfoOpener implements Function1 {

    public final FavoriteFragment fragment;

    public ContactInfoOpener(FavoriteFragment favoriteFragment) {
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
            // The launcher is only set once FavoriteFragment.onCreate has run. Before that, this
            // throws.
            ActivityResultLauncher<Intent> activityResultLauncher = fragment.activityResultLauncher;
            if (activityResultLauncher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityResultLauncher");
                throw null;
            } else {
                // Open new contact info screen.
                Intent intent = new Intent(context, ContactInfoActivity.class);
                intent.putExtra("app_contact", myContact);
                activityResultLauncher.launch(intent);
                return Unit.INSTANCE;
            }
        }
    }
}
