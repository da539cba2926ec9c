/*
 * Ties a SmallNativeAd's native ad to an Android lifecycle. On ON_DESTROY it destroys the ad,
 * clears the owner's reference, then removes itself through the owner's loadCallback.
 */
package ads.preload;

import com.google.android.gms.ads.nativead.NativeAd;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ads2.AdsUtilsKt;

public final class SmallNativeAdLifecycleObserver implements LifecycleEventObserver {
   public final SmallNativeAd owner;

   public SmallNativeAdLifecycleObserver(SmallNativeAd owner) {
      this.owner = owner;
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      // Only ON_DESTROY acts. The ad is released, the field is cleared, then this observer is
      // passed to loadCallback.removeObserver().
      if(event == Lifecycle.Event.ON_DESTROY) {
         AdsUtilsKt.logMessage(this, "---ADS---:AdMobSmallNativeAds:ON_DESTROY");
         SmallNativeAd smallAd = this.owner;
         NativeAd nativeAd = smallAd.nativeAd;
         if(nativeAd != null) {
            nativeAd.destroy();
         }

         // The field is cleared after destroy(), so later reads of smallAd.nativeAd see null
         // instead of a destroyed ad. If the field was already null it is simply set to null
         // again.
         smallAd.nativeAd = null;
         smallAd.loadCallback.removeObserver(this);
      }

   }
}
