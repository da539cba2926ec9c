/*
 * Bundles the splash activity with the handler for the consent result; of the three constructor
 * arguments, only these two are kept.
 */
package ads;

import com.selmevo.contacts.dialer.activities.SplashActivity;

import app.listeners.ConsentRequestHandler;

public final class SplashConsentHolder {
    public final ConsentRequestHandler consentCallback;
    public final SplashActivity splashActivity;

    public SplashConsentHolder(ConsentManager consentManager, SplashActivity activity, ConsentRequestHandler consentCallback) {
        this.splashActivity = activity;
        this.consentCallback = consentCallback;
    }
}
