package ads.preload;

import com.google.android.gms.ads.nativead.NativeAd;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ads2.AdsUtilsKt;

public final class NativeAdLifecycleObserver implements LifecycleEventObserver {
    public final NativeAdController holder;

    public NativeAdLifecycleObserver(NativeAdController holder) {
        this.holder = holder;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_DESTROY acts. The ad is released with destroy() and the field cleared so nothing
        // reuses it, then this observer is passed to removeObserver().
        if (event == Lifecycle.Event.ON_DESTROY) {
            AdsUtilsKt.logMessage(this, "---ADS---:AdMobNativeAds:ON_DESTROY");
            NativeAdController controller = this.holder;
            NativeAd nativeAd = controller.nativeAd;
            if (nativeAd != null) {
                nativeAd.destroy();
            }

            controller.nativeAd = null;
            controller.lifecycleObserver.removeObserver(this);
        }

    }
}
