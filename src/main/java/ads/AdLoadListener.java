package ads;

import consentform.ConsentDialog;
import consentform.ConsentError;

import app.listeners.ConsentRequestHandler;

/**
 * Passes the consent dialog's dismissal, together with its error, on to the consent handler.
 */
public final class AdLoadListener implements ConsentDialog.DismissListener {
    public final ConsentRequestHandler callback;

    public AdLoadListener(ConsentRequestHandler consentRequestHandler) {
        this.callback = consentRequestHandler;
    }

    @Override
    public final void onDismissed(ConsentError error) {
        this.callback.onConsentUpdated(error);
    }
}
