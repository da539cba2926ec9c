/*
 * Callback that logs the "banner_language" Firebase Analytics event, with an empty parameter
 * bundle, on each invocation, and returns Unit as a Kotlin Function0 must.
 */
package app.listeners;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.LanguageActivity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class BannerLanguageLogger implements Function0 {
    public final LanguageActivity activity;

    public BannerLanguageLogger(LanguageActivity languageActivity) {
        this.activity = languageActivity;
    }

    @Override
    public final Object invoke() {
        FirebaseAnalytics.getInstance(this.activity).logEvent("banner_language", new Bundle());
        return Unit.INSTANCE;
    }
}
