/*
 * Keeps static load state for one native ad requested from the splash activity through the Google
 * Mobile Ads AdLoader. loadGoogleAd picks an ad unit id from adUnitIds by retry index. The two
 * listeners it registers clear loading and either store the ad or call back in with the next id,
 * so failures walk the list until it runs out.
 */
package ads.preload;

import app.ads2.AdsUtilsKt;
import ads.callend.SwitchValueSupplier;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import com.selmevo.contacts.dialer.activities.SplashActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class LanguageAdPreloader {
    public static final LanguageAdPreloader instance = new LanguageAdPreloader();
    public static boolean loading;
    public static int retryCount;
    public static List<String> adUnitIds = EmptyList.INSTANCE;
    public static String adUnitId = "";
    public static NativeAd loadedAd;
    public static Function0<Unit> onPreloaded = new SwitchValueSupplier(1);

    public final void loadGoogleAd(SplashActivity splashActivity, boolean isRetry) {
        AdsUtilsKt.logMessage(this, "---ADS---:PreloadLanguageAds:loadGoogleAd");
        // Nothing is requested while an ad is cached or a load is pending, which keeps a single
        // request in flight.
        if (loadedAd == null && !loading) {
            // A retry moves on to the next ad unit id, a fresh load starts with the first one
            retryCount = isRetry ? retryCount + 1 : 0;
            String str = (String) CollectionsKt.getOrNull(adUnitIds, retryCount);
            if (str == null) {
                str = "";
            }
            adUnitId = str;
            // Past the list end the id is empty and no request is made; with two ids, the second
            // failure moves to index 2, which is empty, so retries stop.
            if (str.length() != 0) {
                loading = true;
                AdLoader.Builder builder = new AdLoader.Builder(splashActivity, adUnitId);
                builder.forNativeAd(new LanguageNativeAdLoadListener(splashActivity));
                builder.withAdListener(new LanguageAdListener(splashActivity));
                AdLoader adLoader = builder.build();
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                AdRequest request = requestBuilder.build();
                // The SDK may hand the request to its background executor, and it only logs a
                // RemoteException ("Failed to load ad.").
                adLoader.loadAd(request);
            }
        }
    }
}
