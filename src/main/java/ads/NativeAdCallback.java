/*
 * Callback run when a native ad is shown, with two modes fixed by the constructor. With an
 * AdManager it reports "native" through that manager's loadedCallback. With a LanguageActivity it
 * logs an analytics event.
 */
package ads;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.LanguageActivity;

public final class NativeAdCallback implements Function0 {
    public final AdManager manager;

    public NativeAdCallback(AdManager adManager) {
        this.manager = adManager;
    }

    /** Language screen variant (kind 0): the shown native ad is logged as "native_language". */
    public int kind;
    public LanguageActivity languageActivity;

    /**
     * manager is null in this mode, so languageActivity must be non-null, or invoke throws
     * NullPointerException.
     */
    public NativeAdCallback(int kind, LanguageActivity languageActivity) {
        this.manager = null;
        this.kind = kind;
        this.languageActivity = languageActivity;
    }

    @Override
    public final Object invoke() {
        // The activity field picks the mode, not kind; the AdManager constructor leaves it null,
        // so the manager branch runs.
        if (this.languageActivity != null) {
            FirebaseAnalytics.getInstance(this.languageActivity).logEvent("native_language", new Bundle());
            return Unit.INSTANCE;
        }
        this.manager.loadedCallback.invoke("native");
        return Unit.INSTANCE;
    }
}
