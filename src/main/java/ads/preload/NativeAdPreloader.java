/*
 * Holds one preloaded native ad in static state and loads it through a fallback chain of ad unit
 * ids. preloadIfEnabled checks a config gate and two remote flags, refreshes the id list, then
 * calls loadGoogleAd. The listeners attached there drive the next step:
 * ReflectiveConstructorFactory stores a loaded ad, and PreloadAdListener handles failures and
 * impressions. A failure retries with the next id in the list until the list runs out. An
 * impression clears the ad and schedules a new preload through preloadDelayed.
 */
package ads.preload;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.ads2.AdConfig;
import app.ads2.AdUnitIds;
import app.ads2.AdsUtilsKt;

public final class NativeAdPreloader {
    public static final NativeAdPreloader INSTANCE = new NativeAdPreloader();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null while a loaded ad is waiting to be shown; loadGoogleAd starts no new load until it
     * is cleared.
     */
    public static NativeAd currentAd;
    public static String currentAdUnitId = "";
    /**
     * True from the start of a request until the loaded or failed callback resets it.
     */
    public static boolean isLoading;
    /**
     * Index into adUnitIds of the id now being tried.
     */
    public static int retryCount;
    /**
     * Invoked by PreloadAdListener after each impression.
     */
    public static Function0<Unit> readyCallback = new NoOpAction();
    public static List<String> adUnitIds = EmptyList.INSTANCE;

    public static final void preloadIfEnabled(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        // Reading the field initializes the config class
        SharedPreferences preferences = AdConfig.prefs;
        if (!AdConfig.AdGate.isConfigEnabled(mContext)) {
            return;
        }

        if (FirebaseRemoteConfig.getInstance().getBoolean("showNativeAds")) {
            if (!FirebaseRemoteConfig.getInstance().getBoolean("nativePreload")) {
                return;
            }

            adUnitIds = AdUnitIds.nativeIds();
            INSTANCE.loadGoogleAd(mContext, false);
        }

    }

    public static void preloadDelayed(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        // The delay is nativeInterval minus 3 seconds. For example, nativeInterval 30 gives 27
        // seconds, and a value of 3 or less preloads at once.
        int delaySeconds = (int) FirebaseRemoteConfig.getInstance().getLong("nativeInterval") - 3;


        if (delaySeconds <= 0) {
            preloadIfEnabled(mContext);
            return;
        }

        Runnable runnable = () -> preloadIfEnabled(mContext);
        // Posted on the main looper, so the delayed preload runs on the main thread whichever
        // thread called this.
        mainHandler.postDelayed(runnable, delaySeconds * 1000L);

    }


    public final void loadGoogleAd(Context context, boolean retry) {
        AdsUtilsKt.logMessage(this, "---ADS---:PreloadNativeAds:loadGoogleAd");
        if (currentAd != null || isLoading) return;

        // A retry moves to the next id, so after failures on ids 0 and 1 retryCount is 2. A
        // non-retry call starts again at 0.
        retryCount = retry ? retryCount + 1 : 0;

        String unitId = (String) CollectionsKt.getOrNull(adUnitIds, retryCount);
        if (unitId == null) {
            unitId = "";
        }

        currentAdUnitId = unitId;
        // When getOrNull() yields null the id is empty and the retry chain stops here, with
        // isLoading still false.
        if (currentAdUnitId.length() == 0) return;

        // Set before the request is built, so a second call during the load returns at the guard
        // above.
        isLoading = true;
        AdLoader.Builder builder = new AdLoader.Builder(context, currentAdUnitId);
        builder.forNativeAd(new ReflectiveConstructorFactory(context));
        builder.withAdListener(new PreloadAdListener(context));
        AdLoader loader = builder.build();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest request = requestBuilder.build();

        // The SDK may hand the load to its background executor. Otherwise it is issued on this
        // thread, and a RemoteException is only logged ("Failed to load ad.").
        loader.loadAd(request);

    }
}
