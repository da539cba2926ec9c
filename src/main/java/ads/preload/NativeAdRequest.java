/*
 * Paid-event listener that ReflectiveConstructorFactory attaches to a native ad loaded by
 * NativeAdPreloader. On each paid event it launches a PaidImpressionCoroutine on a new IO scope.
 * It passes the stored context, the stored placement string (the ad's source name), the format
 * "NATIVE" and the preloader's unit id.
 */
package ads.preload;

import app.ads2.PaidImpressionCoroutine;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.content.Context;

public final class NativeAdRequest implements OnPaidEventListener {
    public final Context context;
    public final String placement;

    public NativeAdRequest(Context context, String placement) {
        this.context = context;
        this.placement = placement;
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        // The unit id is read from NativeAdPreloader when the event fires, not when the listener
        // was attached, so it reflects whichever load is current at that moment.
        String adUnitId = NativeAdPreloader.currentAdUnitId;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "mContext");
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PaidImpressionCoroutine(value, false, this.placement, "NATIVE", adUnitId, context, null));
    }
}
