package ads.preload;

import app.ads2.PaidImpressionCoroutine;

import X7.C_2;
import X7.P_2;

import android.content.Context;

/**
 * Paid-event handler for preloaded ads. currentAdUnitId is read when the event fires, so a load
 * started since then changes it.
 */
public final class NativeAdRequest implements Y2.n_2 {
    public final Context context;
    public final String placement;

    public NativeAdRequest(Context context, String placement) {
        this.context = context;
        this.placement = placement;
    }

    @Override
    public final void b(Y2.h_2 value) {
        String adUnitId = NativeAdPreloader.currentAdUnitId;
        Context context = this.context;
        O7.j_2.e(context, "mContext");
        L7.b_2.g(C_2.a(P_2.b), null, null, new PaidImpressionCoroutine(value, false, this.placement, "NATIVE", adUnitId, context, null), 3);
    }
}
