/*
 * Reports paid-impression revenue for a native ad owned by a SmallNativeAd. When the SDK calls
 * onPaidEvent, it reads the ad's mediation source name and takes the owner's context and loaded ad
 * unit id. It then launches a PaidImpressionCoroutine with the format "NATIVE" on a new scope
 * backed by the IO dispatcher.
 */
package ads.preload;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads2.PaidImpressionCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.content.Context;

public final class NativeAdLoader implements OnPaidEventListener {
   public final NativeAd ad;
   public final SmallNativeAd owner;

   public NativeAdLoader(NativeAd ad, SmallNativeAd owner) {
      this.ad = ad;
      this.owner = owner;
   }

   @Override
   public final void onPaidEvent(AdValue value) {
      ResponseInfo responseInfo = this.ad.getResponseInfo();
      AdapterResponseInfo adapterInfo;
      String adapterClass;
      // Either the response info or its loaded-adapter info may be null. In that case null is
      // passed on as the source name instead of failing.
      if (responseInfo != null && (adapterInfo = responseInfo.getLoadedAdapterResponseInfo()) != null) {
         adapterClass = adapterInfo.getAdSourceName();
      } else {
         adapterClass = null;
      }

      SmallNativeAd smallAd = this.owner;
      Context context = smallAd.context;
      String adUnitId = smallAd.loadedAdUnitId;
      // A null owner context throws here, before any coroutine is started.
      Intrinsics.checkNotNullParameter(context, "mContext");
      // Each event gets its own scope on Dispatchers.IO, and onPaidEvent returns without waiting
      // for the coroutine.
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PaidImpressionCoroutine(value, false, adapterClass, "NATIVE", adUnitId, context, null));
   }
}
