/*
 * Reports a paid native ad event by launching a PaidImpressionCoroutine on the IO dispatcher with
 * the ad value, the "NATIVE" format and the context.
 */
package ads.callend;

import app.ads2.PaidImpressionCoroutine;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.content.Context;

public final class NativeAdLoader implements OnPaidEventListener {
   public final Context context;
   public final String adUnitId;

   public NativeAdLoader(final Context context, final String adUnitId) {
      this.context = context;
      this.adUnitId = adUnitId;
   }

   @Override
   public final void onPaidEvent(final AdValue callback) {
      // Read when the event fires, not when the listener was made.
      String nativeAdUnitId = CallEndedNativeAds3.adUnitId;
      Context mContext = this.context;
      // The constructor's adUnitId fills the third argument, the slot where EventStoreQuery passes
      // the adapter name.
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PaidImpressionCoroutine(callback, true, this.adUnitId, "NATIVE", nativeAdUnitId, mContext, null));
   }
}
