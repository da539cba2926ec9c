package ads.preload;

import K3.Xi;
import K3.ic;
import K3.jd;
import K3.p5_2;
import K3.sc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import f3.L0_2;
import f3.v1_2;

import java.util.List;

import app.ads2.AdConfig;
import app.ads2.AdUnitIds;
import app.ads2.AdsUtilsKt;

/**
 * Process-wide static state: at most one held ad (currentAd) and one load in flight (isLoading).
 */
public final class NativeAdPreloader {
    public static final NativeAdPreloader INSTANCE = new NativeAdPreloader();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Xi currentAd;
    public static String currentAdUnitId = "";
    public static boolean isLoading;
    public static int retryCount;
    public static N7.a_2<z7.l_2> readyCallback = new NoOpAction();
    /**
     * Starts empty and is refilled from AdUnitIds.nativeIds() on each enabled preload.
     */
    public static List<String> adUnitIds = A7.s_2.w;

    public static final void preloadIfEnabled(Context mContext) {
        O7.j_2.e(mContext, "mContext");
        // Reading the field initializes the config class
        SharedPreferences preferences = AdConfig.prefs;
        if (!AdConfig.AdGate.isConfigEnabled(mContext)) {
            return;
        }

        // Nothing loads when showNativeAds is off or nativePreload is off.
        if (m6.a_2.a().c("showNativeAds")) {
            if (!m6.a_2.a().c("nativePreload")) {
                return;
            }

            adUnitIds = AdUnitIds.nativeIds();
            INSTANCE.loadGoogleAd(mContext, false);
        }

    }

    public static void preloadDelayed(Context mContext) {
        O7.j_2.e(mContext, "mContext");
        // Waits nativeInterval minus 3 seconds, e.g. 10 gives a 7 s delay. 3 or less preloads at
        // once.
        int delaySeconds = (int) m6.a_2.a().e("nativeInterval") - 3;


        if (delaySeconds <= 0) {
            preloadIfEnabled(mContext);
            return;
        }

        Runnable runnable = () -> preloadIfEnabled(mContext);
        mainHandler.postDelayed(runnable, delaySeconds * 1000L);

    }


    public final void loadGoogleAd(Context context, boolean retry) {
        AdsUtilsKt.logMessage(this, "---ADS---:PreloadNativeAds:loadGoogleAd");
        // A held ad or a pending load blocks new loads, so an impression must clear currentAd
        // first.
        if (currentAd != null || isLoading) return;

        // A retry moves to the next ad unit, while a fresh load starts at index 0. With ids [a,
        // b], failures try a, then b, then the index passes the end.
        retryCount = retry ? retryCount + 1 : 0;

        String unitId = (String) A7.q_2.n(retryCount, adUnitIds);
        if (unitId == null) {
            unitId = "";
        }

        currentAdUnitId = unitId;
        // When n() yields null the id is empty and the retry chain stops here, with isLoading
        // still false.
        if (currentAdUnitId.length() == 0) return;

        // Set before the request so calls made while the load is pending return at once.
        isLoading = true;
        Y2.e_2.a_2 builder = new Y2.e_2.a_2(context, currentAdUnitId);
        builder.b(new ReflectiveConstructorFactory(context));
        builder.c(new PreloadAdListener(context));
        Y2.e_2 loader = builder.a();
        Y2.a_2 requestBuilder = new Y2.f_2.a_2();
        L0_2 request = new L0_2(requestBuilder.a);

        Context appContext = loader.a;
        sc.a(appContext);
        // When both flags are on, the load is handed to j3.c_2.b and this method returns.
        // Otherwise it is issued on this thread.
        if ((Boolean) jd.c.c()) {
            ic flag = sc.Xa;
            if ((Boolean) f3.r_2.d.c.a(flag)) {
                j3.c_2.b.execute(new p5_2(loader, request));
                return;
            }
        }

        try {
            // Lets the checked exception be caught
            if (false) {
                throw (RemoteException) null;
            }
            loader.b.d2(v1_2.a(appContext, request));
        } catch (RemoteException e) {
            j3.l_2.e("Failed to load ad.", e);
        }

    }
}
