/*
 * Loads one small native ad at a time through the Google Mobile Ads AdLoader and keeps it in
 * static state shared with its listeners. preload checks the ad gate and two remote config flags,
 * then refreshes the id list and starts a fresh load. loadGoogleAd walks the list on failures, and
 * scheduleNextPreload triggers the next preload after a delay set in remote config.
 */
package ads.preload;

import app.ads2.AdConfig;
import app.ads2.AdUnitIds;
import app.ads2.AdsUtilsKt;
import app.scheduling.SmallNativeAdLoadListener;
import ads.callend.SharedValueSupplier;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class SmallNativeAdPreloader {
    public static final SmallNativeAdPreloader instance = new SmallNativeAdPreloader();
    public static NativeAd loadedAd;
    public static boolean loading;
    /**
     * Delayed preloads are posted to the main looper, so they run on the main thread whatever
     * thread scheduled them.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static String adUnitId = "";
    public static int retryCount;
    public static Function0<Unit> onPreloaded = new SharedValueSupplier(1);
    public static List<String> adUnitIds = EmptyList.INSTANCE;

    public final void loadGoogleAd(Context context, boolean isRetry) {
        AdsUtilsKt.logMessage(this, "---ADS---:PreloadSmallNativeAds:loadGoogleAd");
        // Skipped while an ad is cached or a request is pending, so at most one request runs at a
        // time.
        if (loadedAd == null && !loading) {
            // A retry moves on to the next ad unit id, a fresh load starts with the first one
            retryCount = isRetry ? retryCount + 1 : 0;
            String str = (String) CollectionsKt.getOrNull(adUnitIds, retryCount);
            if (str == null) {
                str = "";
            }
            adUnitId = str;
            // An index past the list gives an empty id and no request; with one id, the first
            // failure moves to index 1 and retries stop until a fresh load resets the index.
            if (str.length() != 0) {
                loading = true;
                AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
                builder.forNativeAd(new SmallNativeAdLoadListener(context));
                builder.withAdListener(new SmallNativeAdListener(context));
                AdLoader adLoader = builder.build();
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                AdRequest request = requestBuilder.build();
                // The SDK may hand the request to its background executor, and it only logs a
                // RemoteException ("Failed to load ad.").
                adLoader.loadAd(request);
            }
        }
    }

    public final void scheduleNextPreload(final Context context) {
        // Preload three seconds before the configured native ad interval runs out
        int delaySeconds = ((int) FirebaseRemoteConfig.getInstance().getLong("nativeInterval")) - 3;
        if (delaySeconds > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    instance.preload(context);
                }
            }, delaySeconds * 1000L);
        } else {
            preload(context);
        }
    }

    public final void preload(Context mContext) {
        SharedPreferences adPrefs = AdConfig.adPrefs;
        if (!AdConfig.AdGate.isConfigEnabled(mContext) || !FirebaseRemoteConfig.getInstance().getBoolean("showSmallNativeAds") || !FirebaseRemoteConfig.getInstance().getBoolean("nativePreload")) {
            return;
        }
        // Replaces the id list before a fresh load at index 0; if a load is pending or an ad is
        // cached, only the list changes.
        adUnitIds = AdUnitIds.smallNativeIds();
        loadGoogleAd(mContext, false);
    }
}
