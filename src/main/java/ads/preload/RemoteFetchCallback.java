/*
 * Paid-event listener for a native ad managed by a NativeAdController. On each event it takes the
 * ad's mediation source name, or null when response info is missing, together with the
 * controller's context and current ad unit. It then launches a PaidImpressionCoroutine with the
 * format "NATIVE" on a new IO-dispatcher scope.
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

import java.util.Date;

/**
 * The two fields are typed per method. onPaidEvent() expects a NativeAd and a NativeAdController,
 * while then() expects a remote-config handler and a Date.
 */
public final class RemoteFetchCallback implements OnPaidEventListener {
   public final Object first;
   public final Object second;

   public RemoteFetchCallback(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public void onPaidEvent(AdValue value) {
      // Both casts run on every event, so a listener built with other field types fails only when
      // its first paid event arrives.
      NativeAd nativeAd = (NativeAd)this.first;
      NativeAdController controller = (NativeAdController)this.second;
      ResponseInfo responseInfo = nativeAd.getResponseInfo();
      AdapterResponseInfo adapterInfo;
      String adapterClass;
      if (responseInfo != null && (adapterInfo = responseInfo.getLoadedAdapterResponseInfo()) != null) {
         adapterClass = adapterInfo.getAdSourceName();
      } else {
         adapterClass = null;
      }

      Context context = controller.context;
      // The unit is read from the controller at event time, so it reflects the controller's
      // current unit rather than the one active when the listener was set.
      String adUnit = controller.currentAdUnit;
      // A null controller context throws here, and no coroutine is launched.
      Intrinsics.checkNotNullParameter(context, "mContext");
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PaidImpressionCoroutine(value, false, adapterClass, "NATIVE", adUnit, context, null));
   }
}
