/*
 * Reports a paid banner event. onPaidEvent recovers the context, adapter name and banner stored by
 * the constructor and passes them, with the ad value and the "BANNER" format, to a
 * PaidImpressionCoroutine run on the IO dispatcher.
 */
package ads.callend;

import app.ads2.PaidImpressionCoroutine;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Fields are cast by role: apply expects an event store, a HashMap and a metrics builder, while
 * onPaidEvent expects a Context, an adapter name and a banner.
 */
public final class EventStoreQuery implements OnPaidEventListener {
   public final Object logStore;
   public final Serializable eventsByService;
   public final Object stateHolder;

   /**
    * The parameter order differs from the field order: the serializable goes to eventsByService,
    * first goes to logStore and second goes to stateHolder. loadAd passes the adapter name, the
    * context and the banner.
    */
   public EventStoreQuery(final Serializable serializable, final Object first, final Object second) {
      this.logStore = first;
      this.eventsByService = serializable;
      this.stateHolder = second;
   }

   @Override
   public void onPaidEvent(AdValue adValue) {
      final Context context = (Context)this.logStore;
      final String adapterName = (String)this.eventsByService;
      // Read from the banner when the event fires.
      final String adUnitId = ((AdView)this.stateHolder).getAdUnitId();
      // Each event launches in a new scope on the IO dispatcher, off the callback thread.
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PaidImpressionCoroutine(adValue, true, adapterName, "BANNER", adUnitId, context, null));
   }
}
