package ads.preload;

import K3.Xi;
import K3.jd;
import K3.p5_2;
import K3.sc;
import app.ads2.AdConfig;
import app.ads2.AdUnitIds;
import app.ads2.AdsUtilsKt;
import app.scheduling.SmallNativeAdLoadListener;
import ads.callend.SharedValueSupplier;
import j3.c_2;
import j3.l_2;
import f3.L0_2;
import f3.r_2;
import f3.v1_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.List;

/**
 * Holds at most one preloaded small native ad in static fields, shared by every caller; loading
 * marks a request in flight.
 */
public final class SmallNativeAdPreloader {
    public static final SmallNativeAdPreloader instance = new SmallNativeAdPreloader();
    public static Xi loadedAd;
    public static boolean loading;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static String adUnitId = "";
    public static int retryCount;
    public static N7.a_2<z7.l_2> onPreloaded = new SharedValueSupplier(1);
    public static List<String> adUnitIds = A7.s_2.w;

    public final void loadGoogleAd(Context context, boolean isRetry) {
        AdsUtilsKt.logMessage(this, "---ADS---:PreloadSmallNativeAds:loadGoogleAd");
        // Does nothing while an ad is held or a load is running, so repeated calls never start
        // parallel loads.
        if (loadedAd == null && !loading) {
            // A retry moves on to the next ad unit id, a fresh load starts with the first one
            retryCount = isRetry ? retryCount + 1 : 0;
            String str = (String) A7.q_2.n(retryCount, adUnitIds);
            // A null id is treated like an empty one: no request is made and loading stays false,
            // which ends the retry chain.
            if (str == null) {
                str = "";
            }
            adUnitId = str;
            if (str.length() != 0) {
                // Set before the request so the failure listener can clear it and retry.
                loading = true;
                Y2.e_2.a_2 builder = new Y2.e_2.a_2(context, adUnitId);
                builder.b(new SmallNativeAdLoadListener(context));
                builder.c(new SmallNativeAdListener(context));
                Y2.e_2 adLoader = builder.a();
                Y2.a_2 requestBuilder = new Y2.f_2.a_2();
                L0_2 request = new L0_2(requestBuilder.a);
                Context loaderContext = adLoader.a;
                sc.a(loaderContext);
                // When both flags are on, the request goes to the c_2.b executor and the direct
                // call below is skipped.
                if (((Boolean) jd.c.c()).booleanValue() && ((Boolean) r_2.d.c.a(sc.Xa)).booleanValue()) {
                    c_2.b.execute(new p5_2(adLoader, request));
                    return;
                }
                try {
                    adLoader.b.d2(v1_2.a(loaderContext, request));
                } catch (RemoteException e) {
                    l_2.e("Failed to load ad.", e);
                }
            }
        }
    }

    public final void scheduleNextPreload(final Context context) {
        // Preload three seconds before the configured native ad interval runs out
        int delaySeconds = ((int) m6.a_2.a().e("nativeInterval")) - 3;
        // A nativeInterval of 10 gives a 7-second delay; an interval of 3 or less preloads at
        // once.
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
        // Loads only when ads are enabled and both remote flags are on.
        if (!AdConfig.AdGate.isConfigEnabled(mContext) || !m6.a_2.a().c("showSmallNativeAds") || !m6.a_2.a().c("nativePreload")) {
            return;
        }
        // The id list is refreshed before each fresh load, so retries index the current list from
        // 0.
        adUnitIds = AdUnitIds.smallNativeIds();
        loadGoogleAd(mContext, false);
    }
}
