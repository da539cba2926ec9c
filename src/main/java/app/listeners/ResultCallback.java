package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import android.content.Intent;
import android.content.SharedPreferences;


import app.ads2.AdsUtilsKt;
import app.contacts.model.Contact;
import app.contacts.model.ContactPhone;
import app.util.IntentUtils;

import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.SpeedDialActivity;

import java.util.Arrays;

/**
 * The same callback type serves two unrelated targets. onActivityResult() casts target to
 * SpeedDialActivity and doSend() casts it to CctTransportBackend, so an instance works only through the method that matches what it
 * was built with.
 */
public final class ResultCallback implements ActivityResultCallback {
    public final Object target;

    public ResultCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        SpeedDialActivity context = (SpeedDialActivity) this.target;

        ActivityResult it = (ActivityResult) result;
        int i = SpeedDialActivity.DEFAULT_INDEX;
        // Only a result code of -1 that carries an intent is handled. Any other result leaves the
        // stored speed dial entry as it was.
        if (it.getResultCode() == -1) {
            Intent data = it.getData();
            if (data != null) {
                Contact contact = (Contact) IntentUtils.getParcelableExtra(data, "my_contact", Contact.class);
                if (contact != null) {
                    SharedPreferences prefs = AdsUtilsKt.getPrefs(context);
                    // The contact's first phone number is stored under the activity's prefKey,
                    // replacing any number already there.
                    AdsUtilsKt.putStringPref(prefs, context.prefKey, ((ContactPhone) contact.myPhones.get(0)).number);
                    AdsUtilsKt.showToastText(context, String.format(AdsUtilsKt.getStringRes(context, R.string.saved_x), Arrays.copyOf(new Object[]{contact.name}, 1)));
                }
            }
        }
    }
}
