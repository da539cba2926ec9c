/*
 * Implements an ActivityResultCallback that stars a returned contact in the contacts data.
 */
package callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.IntentCompat;

import app.contacts.DialerUtils;
import app.contacts.model.Contact;
import app.dialer.fragments.FavoriteFragment;

/**
 * Result of FavoriteFragment's launcher. A contact picked in SelectContactActivity (extra
 * "my_contact", RESULT_OK) is starred; the fragment's contacts observer then refreshes the list.
 * A result from contact info carries no contact and changes nothing here.
 */
public final class FavoriteResultCallback implements ActivityResultCallback<ActivityResult> {
    public final FavoriteFragment fragment;

    public FavoriteResultCallback(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // -1 is Activity.RESULT_OK. Canceled or other result codes end here with nothing changed.
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                // Reads the Contact stored under "my_contact". IntentCompat returns null if the
                // extra is missing or not a Contact.
                Contact contact = (Contact) (Parcelable) IntentCompat.getParcelableExtra(data, "my_contact", Contact.class);
                // mContext can be null if the fragment is not attached when the result arrives, so
                // the null check below skips the update instead of crashing.
                Context context = this.fragment.mContext;
                if (contact != null && context != null) {
                    // Passes true to star the contact. Nothing here refreshes the list, so the
                    // update appears only after the contacts data is read again.
                    DialerUtils.setStarred(contact.contactId, context, true);
                }
            }
        }
    }
}
