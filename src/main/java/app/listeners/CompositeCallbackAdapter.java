/*
 * One class serves two roles, and the role decides the type target must have. As an
 * activity-result callback it needs a CallBlockerActivity and blocks the number of a contact
 * picked in another screen. As a Play services task success listener it needs a Consumer and hands
 * that Consumer the task result.
 */
package app.listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.contacts.DialerUtils;
import app.contacts.model.Contact;
import app.contacts.model.ContactPhone;
import com.selmevo.contacts.dialer.activities.CallBlockerActivity;
import androidx.core.content.IntentCompat;
import androidx.core.util.Consumer;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;

public final class CompositeCallbackAdapter implements ActivityResultCallback, OnSuccessListener {
    public final Object target;

    public CompositeCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        CallBlockerActivity activity = (CallBlockerActivity) this.target;
        ActivityResult result = (ActivityResult) obj;
        // -1 is RESULT_OK
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                // The picked contact arrives as the "my_contact" parcelable extra; a non-OK code,
                // null data or a missing extra each end without blocking anything.
                Contact contact = (Contact) IntentCompat.getParcelableExtra(data, "my_contact", Contact.class);
                if (contact != null) {
                    ArrayList phoneNumbers = contact.myPhones;
                    if (!phoneNumbers.isEmpty()) {
                        // Only the first phone number is blocked, so a contact with several
                        // numbers keeps the rest unblocked.
                        DialerUtils.blockNumber(activity, ((ContactPhone) phoneNumbers.get(0)).number, true);
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        Consumer consumer = (Consumer) this.target;
        consumer.accept(obj);
    }
}
