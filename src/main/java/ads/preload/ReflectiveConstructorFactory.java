package ads.preload;

import K3.Xi;

import app.ads2.AdConfig;
import app.ads2.AdsUtilsKt;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.nativead.NativeAd;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * The one field serves two roles. a() treats it as a Context and g() as a Constructor, so each
 * instance suits only one.
 */
public final class ReflectiveConstructorFactory implements NativeAd.c_2, v6.h_2 {
    public final Object constructor;

    public ReflectiveConstructorFactory(Object constructor) {
        this.constructor = constructor;
    }

    /**
     * Runs when the preloaded ad arrives. It clears isLoading and stores the ad, and attaches a
     * paid-event handler only if ads are allowed.
     */
    @Override
    public void a(Xi nativeAd) {
        Context context = (Context) this.constructor;
        AdsUtilsKt.logMessage(NativeAdPreloader.INSTANCE, "---ADS---:PreloadNativeAds:adLoaded:" + NativeAdPreloader.currentAdUnitId);
        // The ad is stored even when the gate refuses. In that case no paid handler is attached.
        NativeAdPreloader.isLoading = false;
        NativeAdPreloader.currentAd = nativeAd;
        // Reading the field initializes the config class
        SharedPreferences preferences = AdConfig.prefs;
        if (AdConfig.AdGate.isAdsAllowed()) {
            Xi loadedAd = NativeAdPreloader.currentAd;
            String adapterClass = null;
            if (loadedAd != null) {
                Y2.q_2 responseInfo = loadedAd.g();
                if (responseInfo != null) {
                    Y2.j_2 adapterInfo = responseInfo.c;
                    if (adapterInfo != null) {
                        adapterClass = adapterInfo.a.A;
                    }
                }
            }

            loadedAd = NativeAdPreloader.currentAd;
            if (loadedAd != null) {
                loadedAd.i(new NativeAdRequest(context, adapterClass));
            }
        }

    }

    @Override
    public Object g() {
        Constructor constructor = (Constructor) this.constructor;

        Object instance;
        try {
            // A null varargs array means no arguments, so this needs a no-arg constructor.
            instance = constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + y6.a_2.b(constructor) + "' with no args", e);
        } catch (InvocationTargetException e) {
            // The cause is wrapped instead of the InvocationTargetException, so callers see the
            // constructor's own exception.
            throw new RuntimeException("Failed to invoke constructor '" + y6.a_2.b(constructor) + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            y6.a_2.a_3 accessor = y6.a_2.a;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        }

        return instance;
    }
}
