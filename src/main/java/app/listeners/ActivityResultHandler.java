/*
 * Routes one activity-result callback to one of two hosts, chosen by id. With id 0, target is a
 * FlashOnCallActivity, and the picked contact goes to its flash-event handler. With any other id,
 * target is a KeypadFragment, and the picked contact's first number is saved as a speed-dial
 * entry. Both branches read the contact from the same "my_contact" extra. Both act only on an OK
 * result that carries a data intent.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.IntentCompat;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.FlashOnCallActivity;

import java.util.Arrays;

import app.ads2.AdsUtilsKt;
import app.contacts.model.Contact;
import app.contacts.model.ContactPhone;
import app.dialer.fragments.KeypadFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles activity results for two screens, chosen by id. construct() casts target to String and
 * always throws, so an instance used through construct() needs a String target.
 */
public final class ActivityResultHandler implements ActivityResultCallback, ObjectConstructor {
    /**
     * Selects the branch. The id and the target must agree, because each branch casts target to
     * its own host type.
     */
    public final int id;
    /**
     * The host that receives the result, either a FlashOnCallActivity or a KeypadFragment. When
     * the object is used through construct(), it holds the message text instead.
     */
    public final Object target;

    public ActivityResultHandler(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        int i = this.id;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                FlashOnCallActivity flashOnCallActivity = (FlashOnCallActivity) obj2;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(result, "it");
                // -1 is Activity.RESULT_OK. A cancelled picker, or a result without a data intent,
                // leaves the activity untouched.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        // The picker (SelectContactActivity) hands the contact back as a Parcelable.
                        Contact contact = (Contact) IntentCompat.getParcelableExtra(intent, "my_contact", Contact.class);
                        // The contact is passed on without a null check, so notifyFlashEvent
                        // receives null when the extra is absent.
                        FlashOnCallActivity.notifyFlashEvent$default(flashOnCallActivity, contact, null, 2);
                        return;
                    }
                    return;
                }
                return;
            default:
                KeypadFragment keypadFragment = (KeypadFragment) obj2;
                ActivityResult result2 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(result2, "it");
                if (result2.getResultCode() == -1) {
                    Intent intent2 = result2.getData();
                    if (intent2 != null) {
                        Contact contact2 = (Contact) (Parcelable) IntentCompat.getParcelableExtra(intent2, "my_contact", Contact.class);
                        // Unlike the flash branch, a null contact ends here and preferences are
                        // not touched.
                        if (contact2 != null) {
                            Context context = keypadFragment.mContext;
                            // A null mContext raises Kotlin's uninitialized-property error instead
                            // of being skipped. The fragment's context must therefore be set
                            // before a result is delivered.
                            if (context != null) {
                                // Only the first entry of myPhones is stored, under the fragment's
                                // speedDialKey. The contact must carry at least one phone.
                                AdsUtilsKt.putString(AdsUtilsKt.getPreferences(context), keypadFragment.speedDialKey, ((ContactPhone) contact2.myPhones.get(0)).number);
                                Context context2 = keypadFragment.mContext;
                                if (context2 != null) {
                                    // The toast text is the number_set_on_speed_dial format
                                    // string, with the contact name as its only argument.
                                    AdsUtilsKt.showToast(context2, String.format(AdsUtilsKt.getStringRes(context2, R.string.number_set_on_speed_dial), Arrays.copyOf(new Object[]{contact2.name}, 1)));
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public Object construct() {
        throw new JsonIOException((String) this.target);
    }
}
