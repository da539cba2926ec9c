/*
 * Reports each paid impression of the app-open ad. onPaidEvent starts a PaidImpressionCoroutine on
 * the IO dispatcher in a new scope. It passes the ad value, the ad unit given at construction, the
 * "APP_OPEN" label, the unit id of the ad held by ContactsApp.appOpenAdManager and the splash
 * activity.
 */
package app.listeners;

import app.ads2.PaidImpressionCoroutine;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.selmevo.contacts.dialer.activities.SplashActivity;
import com.selmevo.contacts.dialer.ads.app.ContactsApp;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AppOpenAdLoader implements OnPaidEventListener {
    public final SplashActivity activity;
    public final String adUnit;

    public AppOpenAdLoader(SplashActivity splashActivity, String str) {
        this.activity = splashActivity;
        this.adUnit = str;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AppOpenAd openAd = ContactsApp.appOpenAdManager.appOpenAd;
        // The held ad is read when the event fires; if the manager holds none, the coroutine gets
        // null for this id.
        String adId = openAd != null ? openAd.getAdUnitId() : null;
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PaidImpressionCoroutine(adValue, false, this.adUnit, "APP_OPEN", adId, this.activity, null));
    }
}
