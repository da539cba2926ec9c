/*
 * Reports revenue from paid app-open ad impressions. When the ad SDK fires onPaidEvent, the
 * listener takes the Activity and ad unit id given at construction. It also reads the ad unit id
 * of the app-open ad currently held in ContactsApp.adState. It then launches
 * PaidImpressionCoroutine on the IO dispatcher with the paid value, the "APP_OPEN" format and both
 * ids.
 */
package ads;

import com.google.android.gms.ads.appopen.AppOpenAd;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import app.ads2.PaidImpressionCoroutine;

import android.app.Activity;

import kotlinx.coroutines.BuildersKt;

import com.selmevo.contacts.dialer.ads.app.ContactsApp;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.HashMap;



/**
 * The same two fields serve both interfaces. onPaidEvent needs an Activity and a String, while
 * then needs a ConfigFetchHandler and a HashMap. Building with the wrong pair fails with
 * ClassCastException.
 */
public final class AppOpenAdLoader implements OnPaidEventListener {
    public final Object activity;
    public final Serializable adUnitId;

    @Override
    public void onPaidEvent(AdValue paidValue) {
        Activity activity = (Activity) this.activity;
        String adUnitId = (String) this.adUnitId;
        AppOpenAd appOpenAd = ContactsApp.adState.appOpenAd;
        // adId is null when no app-open ad is stored at the moment the event arrives.
        String adId = appOpenAd != null ? appOpenAd.getAdUnitId() : null;
        Intrinsics.checkNotNullParameter(activity, "mContext");
        // A new scope is made for each event, so the launch is not tied to any activity lifecycle.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PaidImpressionCoroutine(paidValue, false, adUnitId, "APP_OPEN", adId, activity, null));
    }

    public AppOpenAdLoader(Object obj, Serializable serializable) {
        this.activity = obj;
        this.adUnitId = serializable;
    }
}
