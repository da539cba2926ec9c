/*
 * Wraps the ConsentInformation that the user-messaging SDK returns for the splash activity. The
 * static volatile instance field and the Lock object give it the usual shape of one lazily shared
 * manager.
 */
package ads;

import com.selmevo.contacts.dialer.activities.SplashActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentManager {
    public static volatile ConsentManager instance;
    public static final Lock LOCK = new Lock();
    public final ConsentInformation consentInformation;

    public static final class Lock {
    }

    public ConsentManager(SplashActivity splashActivity) {
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(splashActivity);
        // A null from the SDK fails here at construction instead of at a later use.
        Intrinsics.checkNotNullExpressionValue(consentInformation, "getConsentInformation(...)");
        this.consentInformation = consentInformation;
    }
}
