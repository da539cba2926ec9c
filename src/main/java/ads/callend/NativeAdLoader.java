package ads.callend;

import app.ads2.PaidImpressionCoroutine;
import X7.C_2;
import X7.P_2;

import android.content.Context;

/**
 * this.adUnitId fills the argument slot the banner listener uses for the adapter name. The unit id
 * passed is CallEndedNativeAds3.adUnitId, read when the callback fires.
 */
public final class NativeAdLoader implements Y2.n_2 {
   public final Context context;
   public final String adUnitId;

   public NativeAdLoader(final Context context, final String adUnitId) {
      this.context = context;
      this.adUnitId = adUnitId;
   }

   @Override
   public final void b(final Y2.h_2 callback) {
      String nativeAdUnitId = CallEndedNativeAds3.adUnitId;
      Context mContext = this.context;
      L7.b_2.g(C_2.a(P_2.b), null, null, new PaidImpressionCoroutine(callback, true, this.adUnitId, "NATIVE", nativeAdUnitId, mContext, null), 3);
   }
}
