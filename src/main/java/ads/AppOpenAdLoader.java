package ads;

import adid.AdIdProvider;

import adsdk.PaidEventListener;
import adsdk.PaidValue;

import app.ads2.PaidImpressionCoroutine;

import android.app.Activity;

import builders.BuildersKt;

import com.selmevo.contacts.dialer.ads.app.ContactsApp;

import coroutines.dispatch.CoroutineDispatchers;
import coroutines.dispatch.CoroutineScopeFactory;

import app.util.coll.Intrinsics;

import java.io.Serializable;
import java.util.HashMap;

import tasks.Task;
import tasks.TaskContinuation;

/**
 * The same two fields serve both interfaces. onPaid needs an Activity and a String, while then
 * needs a c_2 and a HashMap. Building with the wrong pair fails with ClassCastException.
 */
public final class AppOpenAdLoader implements PaidEventListener, TaskContinuation {
    public final Object activity;
    public final Serializable adUnitId;

    @Override
    public void onPaid(PaidValue paidValue) {
        Activity activity = (Activity) this.activity;
        String adUnitId = (String) this.adUnitId;
        AdIdProvider adIdProvider = ContactsApp.adState.adIdProvider;
        // With no provider set, the ad id stays null and the impression is still reported.
        String adId = adIdProvider != null ? adIdProvider.getAdId() : null;
        Intrinsics.checkNotNullParameter(activity, "mContext");
        // Reporting runs on a background coroutine, so the paid callback returns at once.
        BuildersKt.launch(CoroutineScopeFactory.create(CoroutineDispatchers.background), null, null, new PaidImpressionCoroutine(paidValue, false, adUnitId, "APP_OPEN", adId, activity, null), 3);
    }

    @Override
    public Object then(Task task) {
        return ((com.google.firebase.remoteconfig.internal.c_2) this.activity).b(task, 0L, (HashMap) this.adUnitId);
    }

    public AppOpenAdLoader(Object obj, Serializable serializable) {
        this.activity = obj;
        this.adUnitId = serializable;
    }
}
