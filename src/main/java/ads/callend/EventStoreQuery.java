package ads.callend;

import app.ads2.PaidImpressionCoroutine;
import X7.C_2;
import X7.P_2;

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

/**
 * Fields are cast by role: apply expects an event store, a HashMap and a metrics builder, while b
 * expects a Context, an adapter name and a banner.
 */
public final class EventStoreQuery implements Y2.n_2, U2.l_2.a_2 {
   public final Object logStore;
   public final Serializable eventsByService;
   public final Object stateHolder;

   public EventStoreQuery(final Serializable serializable, final Object first, final Object second) {
      this.logStore = first;
      this.eventsByService = serializable;
      this.stateHolder = second;
   }

   @Override
   public Object apply(final Object o) {
      U2.l_2 eventStore = (U2.l_2) this.logStore;
      HashMap eventsBySource = (HashMap) this.eventsByService;
      Q2.a_2.a_3 metricsBuilder = (Q2.a_2.a_3) this.stateHolder;
      Cursor cursor = (Cursor) o;
      // Cursor columns are read by position: 0 is the log source, 1 is the reason code and 2 is
      // the dropped count.
      while (cursor.moveToNext()) {
         String logSource = cursor.getString(0);
         int reasonCode = cursor.getInt(1);
         Q2.c_2.a_2 reason = Q2.c_2.a_2.REASON_UNKNOWN;
         // Code 0 and any code above 6 both end as REASON_UNKNOWN; only the out-of-range codes are
         // logged.
         if (reasonCode != 0) {
            if (reasonCode == 1) {
               reason = Q2.c_2.a_2.MESSAGE_TOO_OLD;
            } else if (reasonCode == 2) {
               reason = Q2.c_2.a_2.CACHE_FULL;
            } else if (reasonCode == 3) {
               reason = Q2.c_2.a_2.PAYLOAD_TOO_BIG;
            } else if (reasonCode == 4) {
               reason = Q2.c_2.a_2.MAX_RETRIES_REACHED;
            } else if (reasonCode == 5) {
               reason = Q2.c_2.a_2.INVALID_PAYLOD;
            } else if (reasonCode == 6) {
               reason = Q2.c_2.a_2.SERVER_ERROR;
            } else {
               R2.a_2.a(reasonCode, "SQLiteEventStore",
                       "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
            }
         }
         long droppedCount = cursor.getLong(2);
         // A source seen twice gets a second entry appended to its list; counts are not merged.
         if (!eventsBySource.containsKey(logSource)) {
            eventsBySource.put(logSource, new ArrayList<>());
         }
         ((List) eventsBySource.get(logSource)).add(new Q2.c_2(droppedCount, reason));
      }
      // One entry is added per source, wrapping its list as unmodifiable.
      for (Map.Entry entry : (Set<Map.Entry>) eventsBySource.entrySet()) {
         int sourceDefault = Q2.d_2.c;
         new ArrayList<>();
         String key = (String) entry.getKey();
         List value = (List) entry.getValue();
         Q2.d_2 sourceMetrics = new Q2.d_2(key, Collections.unmodifiableList(value));
         metricsBuilder.b.add(sourceMetrics);
      }
      long now = eventStore.x.a();
      SQLiteDatabase database = eventStore.y();
      // The query expects global_log_event_state to hold one row; the window runs from its last
      // upload time to now.
      database.beginTransaction();
      Q2.f_2 timeWindow;
      try {
         Cursor stateCursor = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                 new String[0]);
         try {
            stateCursor.moveToNext();
            long lastUpload = stateCursor.getLong(0);
            timeWindow = new Q2.f_2(lastUpload, now);
         } finally {
            stateCursor.close();
         }
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
      metricsBuilder.a = timeWindow;
      long pageCount = eventStore.y().compileStatement("PRAGMA page_count").simpleQueryForLong();
      // Size in bytes is page_size × page_count, e.g. 4096 × 250 = 1,024,000.
      long dbSize = eventStore.y().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
      long maxSize = U2.e_2.a.b;
      Q2.e_2 storageMetrics = new Q2.e_2(dbSize, maxSize);
      metricsBuilder.c = new Q2.b_2(storageMetrics);
      metricsBuilder.d = eventStore.A.get();
      // The builder's list is wrapped as unmodifiable in the returned value.
      return new Q2.a_2(metricsBuilder.a, Collections.unmodifiableList(metricsBuilder.b), metricsBuilder.c, metricsBuilder.d);
   }

   @Override
   public void b(Y2.h_2 adValue) {
      final Context context = (Context)this.logStore;
      final String adapterName = (String)this.eventsByService;
      final String adUnitId = ((Y2.i)this.stateHolder).getAdUnitId();
      // The adapter name was fixed when this listener was built, not when the paid event arrives.
      L7.b_2.g(C_2.a(P_2.b), null, null, new PaidImpressionCoroutine(adValue, true, adapterName, "BANNER", adUnitId, context, null), 3);
   }
}
