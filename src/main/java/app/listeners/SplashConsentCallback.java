/*
 * Consent callback for the splash screen that, when the consent flow finishes, sets the view
 * model's adFlowComplete flow to true so its collectors see the flow as done.
 */
package app.listeners;

import adflow.ConsentCallback;
import com.selmevo.contacts.dialer.activities.SplashActivity;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SplashConsentCallback implements ConsentCallback {
    public final SplashActivity activity;

    public SplashConsentCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onConsentComplete() {
        MutableStateFlow adFlowComplete = this.activity.getViewModel().adFlowComplete;
        Boolean value = Boolean.TRUE;
        adFlowComplete.setValue(value);
    }
}
