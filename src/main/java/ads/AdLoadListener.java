/*
 * Adapts a consent-form dismissal into a call on a ConsentRequestHandler, passing the form error
 * straight through so the handler sees both outcomes.
 */
package ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import app.listeners.ConsentRequestHandler;

public final class AdLoadListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentRequestHandler callback;

    public AdLoadListener(ConsentRequestHandler consentRequestHandler) {
        this.callback = consentRequestHandler;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        this.callback.onConsentUpdated(error);
    }
}
