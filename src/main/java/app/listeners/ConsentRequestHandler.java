/*
 * Handles two callbacks on one BaseActivity, and each needs a specific subclass. An activity
 * result makes a CallBlockerActivity rebuild its blocked list. A consent update makes a
 * SplashActivity record that consent was gathered and, when the consent manager allows ads, start
 * them.
 */
package app.listeners;

import androidx.activity.result.ActivityResultCallback;
import app.ads2.AdsUtilsKt;
import com.selmevo.contacts.dialer.activities.CallBlockerActivity;
import com.selmevo.contacts.dialer.activities.SplashActivity;
import compat.BaseActivity;
import ads.ConsentManager;
import com.google.android.ump.FormError;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.Arrays;

public final class ConsentRequestHandler implements ActivityResultCallback {
    public final BaseActivity target;

    public ConsentRequestHandler(BaseActivity baseActivity) {
        this.target = baseActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        CallBlockerActivity activity = (CallBlockerActivity) this.target;
        activity.setupBlockedList();
    }

    public void onConsentUpdated(FormError formError) {
        SplashActivity activity = (SplashActivity) this.target;
        if (formError != null) {
            // An error is only logged, and the steps below still run. For example, code 2 with
            // message "timeout" logs "consent error: 2: timeout".
            AdsUtilsKt.log(activity,
                    "consent error: "
                    .concat(String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(formError.getErrorCode()), formError.getMessage()}, 2))));
        }
        // This is set whether or not an error came in.
        activity.consentGathered.set(true);
        ConsentManager consentManager = activity.googleMobileAdsConsentManager;
        // Only when the consent information allows ad requests are ads started, the
        // "canRequestAds" pref saved and the view model's flow set true; otherwise none of the
        // three changes.
        if (consentManager.consentInformation.canRequestAds()) {
            activity.initializeAds();
            AdsUtilsKt.putBoolean(AdsUtilsKt.getPrefs(activity), "canRequestAds", true);
            MutableStateFlow canRequestAdsState = activity.getViewModel().canRequestAdsState;
            Boolean value = Boolean.TRUE;
            canRequestAdsState.setValue(value);
        }
    }
}
