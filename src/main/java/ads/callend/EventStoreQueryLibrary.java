// DataTransport's SQLiteEventStore client-metrics query (R8-merged into EventStoreQuery): dropped-event counts per log source.
package ads.callend;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;
import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

/**
 * Turns a cursor of dropped-event rows into a ClientMetrics. apply groups the rows into per-source
 * lists in the shared map and adds one LogSourceMetrics per source. It then sets the time window,
 * storage sizes and app namespace on the builder before building it.
 */
final class EventStoreQueryLibrary implements SQLiteEventStore.Function {
   final Object logStore;
   final Serializable eventsByService;
   final Object stateHolder;

   EventStoreQueryLibrary(final Serializable serializable, final Object first, final Object second) {
      this.logStore = first;
      // The constructor's order differs from the field order: the Serializable first argument is
      // the per-source map, the second is the SQLiteEventStore and the third is the
      // ClientMetrics.Builder.
      this.eventsByService = serializable;
      this.stateHolder = second;
   }

   @Override
   public Object apply(final Object o) {
      // All four values are cast before any row is read, so a wrong type throws ClassCastException
      // with nothing added to the map or builder.
      SQLiteEventStore eventStore = (SQLiteEventStore) this.logStore;
      HashMap eventsBySource = (HashMap) this.eventsByService;
      ClientMetrics.Builder metricsBuilder = (ClientMetrics.Builder) this.stateHolder;
      Cursor cursor = (Cursor) o;
      // Cursor columns are read by position: 0 is the log source, 1 is the reason code and 2 is
      // the dropped count.
      while (cursor.moveToNext()) {
         String logSource = cursor.getString(0);
         int reasonCode = cursor.getInt(1);
         LogEventDropped.Reason reason = LogEventDropped.Reason.REASON_UNKNOWN;
         // Code 0 and any code above 6 both end as REASON_UNKNOWN; only the out-of-range codes are
         // logged.
         if (reasonCode != 0) {
            if (reasonCode == 1) {
               reason = LogEventDropped.Reason.MESSAGE_TOO_OLD;
            } else if (reasonCode == 2) {
               reason = LogEventDropped.Reason.CACHE_FULL;
            } else if (reasonCode == 3) {
               reason = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
            } else if (reasonCode == 4) {
               reason = LogEventDropped.Reason.MAX_RETRIES_REACHED;
            } else if (reasonCode == 5) {
               reason = LogEventDropped.Reason.INVALID_PAYLOD;
            } else if (reasonCode == 6) {
               reason = LogEventDropped.Reason.SERVER_ERROR;
            } else {
               Logging.d("SQLiteEventStore",
                       "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", reasonCode);
            }
         }
         // For example, a row ("s", 2, 7) adds LogEventDropped(7, CACHE_FULL) to the list under
         // "s".
         long droppedCount = cursor.getLong(2);
         // A source seen twice gets a second entry appended to its list; counts are not merged.
         if (!eventsBySource.containsKey(logSource)) {
            eventsBySource.put(logSource, new ArrayList<>());
         }
         ((List) eventsBySource.get(logSource)).add(new LogEventDropped(droppedCount, reason));
      }
      // One entry is added per source, wrapping its list as unmodifiable.
      for (Map.Entry entry : (Set<Map.Entry>) eventsBySource.entrySet()) {
         int sourceDefault = LogSourceMetrics.c;
         new ArrayList<>();
         String key = (String) entry.getKey();
         // The map belongs to the caller, so entries it held before apply also become
         // LogSourceMetrics. They are added in HashMap iteration order, which is not sorted.
         List value = (List) entry.getValue();
         LogSourceMetrics sourceMetrics = new LogSourceMetrics(key, Collections.unmodifiableList(value));
         metricsBuilder.addLogSourceMetrics(sourceMetrics);
      }
      // The window's end is read before the database work, so it marks when this step began rather
      // than when the query finished.
      long now = eventStore.wallClock.getTime();
      SQLiteDatabase database = eventStore.getDb();
      // The query expects global_log_event_state to hold one row; the window runs from its last
      // upload time to now.
      database.beginTransaction();
      TimeWindow timeWindow;
      try {
         Cursor stateCursor = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                 new String[0]);
         try {
            stateCursor.moveToNext();
            long lastUpload = stateCursor.getLong(0);
            timeWindow = new TimeWindow(lastUpload, now);
         } finally {
            stateCursor.close();
         }
         // Marked successful only after the read has finished. If anything throws first,
         // endTransaction in the finally block ends the transaction without success.
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
      metricsBuilder.setWindow(timeWindow);
      long pageCount = eventStore.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
      // Size in bytes is page_size × page_count, e.g. 4096 × 250 = 1,024,000.
      long dbSize = eventStore.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
      // The limit is always EventStoreConfig.DEFAULT's, whatever this store was set up with.
      long maxSize = EventStoreConfig.DEFAULT.getMaxStorageSizeInBytes();
      StorageMetrics storageMetrics = new StorageMetrics(dbSize, maxSize);
      metricsBuilder.setGlobalMetrics(new GlobalMetrics(storageMetrics));
      // The namespace is read through packageName.get() each time apply runs.
      metricsBuilder.setAppNamespace(eventStore.packageName.get());
      // The builder's list is wrapped as unmodifiable in the returned value.
      return metricsBuilder.build();
   }
}
