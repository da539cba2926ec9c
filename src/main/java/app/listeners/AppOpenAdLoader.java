package app.listeners;

import app.ads2.PaidImpressionCoroutine;
import appopen.OpenAd;
import com.selmevo.contacts.dialer.activities.SplashActivity;
import com.selmevo.contacts.dialer.ads.app.ContactsApp;
import coroutines.builders.Builders;
import coroutines.dispatch.CoroutineDispatchers;
import coroutines.dispatch.CoroutineScopeFactory;
import mobileads.AdValue;
import mobileads.PaidEventListener;

/**
 * Paid-event listener for app-open ads; each reported revenue goes to PaidImpressionCoroutine on a
 * background scope.
 */
public final class AppOpenAdLoader implements PaidEventListener {
    public final SplashActivity activity;
    public final String adUnit;

    public AppOpenAdLoader(SplashActivity splashActivity, String str) {
        this.activity = splashActivity;
        this.adUnit = str;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        OpenAd openAd = ContactsApp.adState.openAd;
        // The ad id is null when ContactsApp.adState holds no app-open ad.
        String adId = openAd != null ? openAd.getAdId() : null;
        Builders.launch(CoroutineScopeFactory.create(CoroutineDispatchers.background), null, null, new PaidImpressionCoroutine(adValue, false, this.adUnit, "APP_OPEN", adId, this.activity, null), 3);
    }
}
