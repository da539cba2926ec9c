package ads.preload;

import K3.Xi;

import app.ads2.PaidImpressionCoroutine;

import X7.C_2;
import X7.P_2;

import android.content.Context;

/**
 * Paid-event handler for a SmallNativeAd. It reports the adapter class, or null when the response
 * info is absent.
 */
public final class NativeAdLoader implements Y2.n_2 {
   public final Xi ad;
   public final SmallNativeAd owner;

   public NativeAdLoader(Xi ad, SmallNativeAd owner) {
      this.ad = ad;
      this.owner = owner;
   }

   @Override
   public final void b(Y2.h_2 value) {
      Y2.q_2 responseInfo = this.ad.g();
      Y2.j_2 adapterInfo;
      String adapterClass;
      if (responseInfo != null && (adapterInfo = responseInfo.c) != null) {
         adapterClass = adapterInfo.a.A;
      } else {
         adapterClass = null;
      }

      SmallNativeAd smallAd = this.owner;
      Context context = smallAd.context;
      // Read when the event fires, so it reflects the owner's ad unit at that moment.
      String adUnitId = smallAd.loadedAdUnitId;
      O7.j_2.e(context, "mContext");
      L7.b_2.g(C_2.a(P_2.b), null, null, new PaidImpressionCoroutine(value, false, adapterClass, "NATIVE", adUnitId, context, null), 3);
   }
}
