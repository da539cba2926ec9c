/*
 * Immutable holder that keeps an executor, event store, EventSink and SynchronizationGuard
 * together. DelayedTask case 0 passes the whole config to an I5.d_2 and runs it through the
 * client.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

public final class DispatchConfig {
   public final Executor executor;
   public final EventStore dispatcher;
   public final EventSink sink;
   public final SynchronizationGuard client;

   public DispatchConfig(Executor executor, EventStore dispatcher, EventSink sink, SynchronizationGuard client) {
      this.executor = executor;
      this.dispatcher = dispatcher;
      this.sink = sink;
      this.client = client;
   }
}
