// Stand-in for UMP's ConsentForm (the UMP SDK is not served here): only the dismissal listener
// the app implements. The stand-in never shows a form.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** error is null: the stand-in form always completes without one. */
        void onConsentFormDismissed(FormError error);
    }
}
