package ads.preload;

import com.google.android.gms.ads.nativead.NativeAd;

import q0.k_2;

import app.ads2.AdsUtilsKt;

public final class SmallNativeAdLifecycleObserver implements q0.p_2 {
   public final SmallNativeAd owner;

   public SmallNativeAdLifecycleObserver(SmallNativeAd owner) {
      this.owner = owner;
   }

   @Override
   public final void i(q0.s_2 source, k_2.a_2 event) {
      // Only ON_DESTROY acts. The ad is released, the field is cleared, then this observer is
      // passed to loadCallback.c().
      if(event == k_2.a_2.ON_DESTROY) {
         AdsUtilsKt.logMessage(this, "---ADS---:AdMobSmallNativeAds:ON_DESTROY");
         SmallNativeAd smallAd = this.owner;
         NativeAd nativeAd = smallAd.nativeAd;
         if(nativeAd != null) {
            nativeAd.a();
         }

         smallAd.nativeAd = null;
         smallAd.loadCallback.c(this);
      }

   }
}
