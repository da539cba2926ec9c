package ads.preload;

import K3.Xi;
import K3.jd;
import K3.p5_2;
import K3.sc;
import app.ads2.AdsUtilsKt;
import ads.callend.SwitchValueSupplier;
import j3.c_2;
import j3.l_2;
import f3.L0_2;
import f3.r_2;
import f3.v1_2;

import android.content.Context;
import android.os.RemoteException;

import com.selmevo.contacts.dialer.activities.SplashActivity;

import java.util.List;

/**
 * Holds at most one preloaded language ad in static fields; loading marks a request in flight.
 */
public final class LanguageAdPreloader {
    public static final LanguageAdPreloader instance = new LanguageAdPreloader();
    public static boolean loading;
    public static int retryCount;
    public static List<String> adUnitIds = A7.s_2.w;
    public static String adUnitId = "";
    public static Xi loadedAd;
    public static N7.a_2<z7.l_2> onPreloaded = new SwitchValueSupplier(1);

    public final void loadGoogleAd(SplashActivity splashActivity, boolean isRetry) {
        AdsUtilsKt.logMessage(this, "---ADS---:PreloadLanguageAds:loadGoogleAd");
        // Does nothing while an ad is held or a load is running, so callers never start parallel
        // loads.
        if (loadedAd == null && !loading) {
            // A retry moves on to the next ad unit id, a fresh load starts with the first one
            retryCount = isRetry ? retryCount + 1 : 0;
            String str = (String) A7.q_2.n(retryCount, adUnitIds);
            // A null id is treated like an empty one: no request is made, which ends the retry
            // chain.
            if (str == null) {
                str = "";
            }
            adUnitId = str;
            if (str.length() != 0) {
                // Set before the request so the failure listener can clear it and retry.
                loading = true;
                Y2.e_2.a_2 builder = new Y2.e_2.a_2(splashActivity, adUnitId);
                builder.b(new LanguageNativeAdLoadListener(splashActivity));
                builder.c(new LanguageAdListener(splashActivity));
                Y2.e_2 adLoader = builder.a();
                Y2.a_2 requestBuilder = new Y2.f_2.a_2();
                L0_2 request = new L0_2(requestBuilder.a);
                Context context = adLoader.a;
                sc.a(context);
                // When both flags are on, the request goes to the c_2.b executor and the direct
                // call below is skipped.
                if (((Boolean) jd.c.c()).booleanValue() && ((Boolean) r_2.d.c.a(sc.Xa)).booleanValue()) {
                    c_2.b.execute(new p5_2(adLoader, request));
                    return;
                }
                try {
                    adLoader.b.d2(v1_2.a(context, request));
                } catch (RemoteException e) {
                    l_2.e("Failed to load ad.", e);
                }
            }
        }
    }
}
