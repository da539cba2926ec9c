/*
 * A Kotlin Function0 callback for the language screen: each invoke logs the Firebase Analytics
 * event small_native_language with an empty parameter Bundle, using the stored activity as the
 * Context, then returns Unit.INSTANCE, the value a Kotlin Function0 caller expects back.
 */
package callbacks;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.LanguageActivity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * The language screen's small native ad was shown (kind 1): logged as "small_native_language",
 * beside BannerLanguageLogger's banner_language and NativeAdCallback's native_language.
 */
public final class LoadCallback implements Function0 {
    public final int kind;
    public final LanguageActivity activity;

    public LoadCallback(int kind, LanguageActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        FirebaseAnalytics.getInstance(this.activity).logEvent("small_native_language", new Bundle());
        return Unit.INSTANCE;
    }
}
