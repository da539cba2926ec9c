/*
 * Serves two unrelated uses. As the native-ad loaded callback for NativeAdPreloader, it stores the
 * ad in the preloader's static state and clears isLoading. When the ad gate allows, it also
 * attaches a NativeAdRequest paid-event listener tagged with the ad's mediation source name. As a
 * Gson ObjectConstructor, construct() builds objects through a no-argument constructor and wraps
 * each reflection failure in a RuntimeException.
 */
package ads.preload;

import app.ads2.AdConfig;
import app.ads2.AdsUtilsKt;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * The one field serves two roles. onNativeAdLoaded() treats it as a Context and construct() as a
 * Constructor, so each instance suits only one.
 */
public final class ReflectiveConstructorFactory implements NativeAd.OnNativeAdLoadedListener, ObjectConstructor {
    /**
     * A value of the wrong kind is only detected when the matching method casts it, which throws
     * ClassCastException.
     */
    public final Object constructor;

    public ReflectiveConstructorFactory(Object constructor) {
        this.constructor = constructor;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        Context context = (Context) this.constructor;
        AdsUtilsKt.logMessage(NativeAdPreloader.INSTANCE, "---ADS---:PreloadNativeAds:adLoaded:" + NativeAdPreloader.currentAdUnitId);
        // From here on, loadGoogleAd returns at its guard until a failure or an impression clears
        // currentAd.
        NativeAdPreloader.isLoading = false;
        NativeAdPreloader.currentAd = nativeAd;
        // Reading the field initializes the config class
        SharedPreferences preferences = AdConfig.prefs;
        // If the gate refuses, the ad still stays in currentAd but gets no paid-event listener.
        if (AdConfig.AdGate.isAdsAllowed()) {
            NativeAd loadedAd = NativeAdPreloader.currentAd;
            String adapterClass = null;
            if (loadedAd != null) {
                ResponseInfo responseInfo = loadedAd.getResponseInfo();
                if (responseInfo != null) {
                    AdapterResponseInfo adapterInfo = responseInfo.getLoadedAdapterResponseInfo();
                    if (adapterInfo != null) {
                        adapterClass = adapterInfo.getAdSourceName();
                    }
                }
            }

            loadedAd = NativeAdPreloader.currentAd;
            if (loadedAd != null) {
                loadedAd.setOnPaidEventListener(new NativeAdRequest(context, adapterClass));
            }
        }

    }

    @Override
    public Object construct() {
        Constructor constructor = (Constructor) this.constructor;

        Object instance;
        try {
            // A null varargs array means no arguments, so only a constructor with zero parameters
            // can succeed.
            instance = constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e);
        } catch (InvocationTargetException e) {
            // The wrapped exception is unwrapped with getCause(), so the constructor's own failure
            // becomes the cause of the RuntimeException.
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        }

        return instance;
    }
}
