package ads.preload;

import com.google.android.gms.ads.nativead.NativeAd;

import q0.k_2;

import app.ads2.AdsUtilsKt;

public final class NativeAdLifecycleObserver implements q0.p_2 {
    public final NativeAdController holder;

    public NativeAdLifecycleObserver(NativeAdController holder) {
        this.holder = holder;
    }

    @Override
    public final void i(q0.s_2 source, k_2.a_2 event) {
        // Only ON_DESTROY acts. The ad is released with a() and the field cleared so nothing
        // reuses it, then this observer is passed to c().
        if (event == k_2.a_2.ON_DESTROY) {
            AdsUtilsKt.logMessage(this, "---ADS---:AdMobNativeAds:ON_DESTROY");
            NativeAdController controller = this.holder;
            NativeAd nativeAd = controller.nativeAd;
            if (nativeAd != null) {
                nativeAd.a();
            }

            controller.nativeAd = null;
            controller.lifecycleObserver.c(this);
        }

    }
}
