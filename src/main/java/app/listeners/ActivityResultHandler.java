package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.FlashOnCallActivity;

import java.util.Arrays;

import app.ads2.AdsUtilsKt;
import app.contacts.model.Contact;
import app.contacts.model.ContactPhone;
import app.dialer.fragments.KeypadFragment;
import O7.j_2;
import e.a_2;
import t6.i;
import v6.h_2;

/**
 * Handles activity results for two screens, chosen by id. g() casts target to String and always
 * throws, so an instance used through g() needs a String target.
 */
public final class ActivityResultHandler implements e.b_2, h_2 {
    public final int id;
    public final Object target;

    public ActivityResultHandler(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public void a(Object obj) {
        int i = this.id;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                FlashOnCallActivity flashOnCallActivity = (FlashOnCallActivity) obj2;
                a_2 result = (a_2) obj;
                j_2.e(result, "it");
                // Anything but -1 (Activity.RESULT_OK) is ignored, as is a result with no intent.
                if (result.w == -1) {
                    Intent intent = result.x;
                    if (intent != null) {
                        // Here the "my_contact" extra is read as a string and converted with Gson.
                        // The keypad branch reads the same key as a Parcelable instead.
                        Contact contact = (Contact) new Gson().b(Contact.class, intent.getStringExtra("my_contact"));
                        FlashOnCallActivity.notifyFlashEvent$default(flashOnCallActivity, contact, null, 2);
                        return;
                    }
                    return;
                }
                return;
            default:
                KeypadFragment keypadFragment = (KeypadFragment) obj2;
                a_2 result2 = (a_2) obj;
                j_2.e(result2, "it");
                if (result2.w == -1) {
                    Intent intent2 = result2.x;
                    if (intent2 != null) {
                        Contact contact2 = (Contact) (Parcelable) G.b_2.a(intent2, "my_contact", Contact.class);
                        // A missing contact is ignored without a message.
                        if (contact2 != null) {
                            Context context = keypadFragment.mContext;
                            if (context != null) {
                                // Stores the contact's first number under speedDialKey, so the
                                // picked contact must have at least one phone or get(0) throws.
                                AdsUtilsKt.putString(AdsUtilsKt.getPreferences(context), keypadFragment.speedDialKey, ((ContactPhone) contact2.myPhones.get(0)).number);
                                Context context2 = keypadFragment.mContext;
                                if (context2 != null) {
                                    // The confirmation toast fills the format string with the
                                    // contact's name.
                                    AdsUtilsKt.showToast(context2, String.format(AdsUtilsKt.getStringRes(context2, R.string.number_set_on_speed_dial), Arrays.copyOf(new Object[]{contact2.name}, 1)));
                                    return;
                                }
                                j_2.g("mContext");
                                throw null;
                            }
                            j_2.g("mContext");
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
    public Object g() {
        throw new i((String) this.target);
    }
}
