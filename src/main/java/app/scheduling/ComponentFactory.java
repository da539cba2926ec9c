/*
 * Gathers the transport Uploader's dependencies: context, backend registry, event store, work
 * scheduler, executor, synchronization guard, two clocks and the client health metrics store.
 * These are passed to the Uploader constructor by position. Field names do not match their types,
 * so go by the declared Provider types when rewiring.
 */
package app.scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Builds a new Uploader on every get(), taking a fresh value from each provider and creating new
 * WallTimeClock and UptimeClock time sources each time.
 */
public final class ComponentFactory implements Factory {
   public final Provider<EventStore> dispatcherProvider;
   public final Provider<Context> contextProvider;
   public final SchedulingModule_WorkSchedulerFactory sinkFactory;
   public final Provider<BackendRegistry> storageProvider;
   public final Provider<Executor> executorProvider;
   public final Provider<SynchronizationGuard> clientProvider;
   public final Provider<ClientHealthMetricsStore> policyProvider;

   /**
    * The parameter order (context, storage, dispatcher, sink, executor, client, policy) follows
    * the Uploader argument order, not the order in which the fields are declared.
    */
   public ComponentFactory(
      Provider context,
      Provider storage,
      Provider dispatcher,
      SchedulingModule_WorkSchedulerFactory sink,
      Provider executor,
      Provider client,
      Provider policy
   ) {
      this.contextProvider = context;
      this.storageProvider = storage;
      this.dispatcherProvider = dispatcher;
      this.sinkFactory = sink;
      this.executorProvider = executor;
      this.clientProvider = client;
      this.policyProvider = policy;
   }

   @Override
   public final Object get() {
      Context context = this.contextProvider.get();
      BackendRegistry storage = this.storageProvider.get();
      EventStore dispatcher = this.dispatcherProvider.get();
      WorkScheduler sink = (WorkScheduler)this.sinkFactory.get();
      Executor executor = this.executorProvider.get();
      SynchronizationGuard client = this.clientProvider.get();
      WallTimeClock timeSource = new WallTimeClock();
      UptimeClock uptimeSource = new UptimeClock();

      // Arguments are positional. The two clocks fill the wall-time slot and then the uptime slot,
      // and swapping them would still compile but hand Uploader the wrong clock.
      return new Uploader(context, storage, dispatcher, sink, executor, client, timeSource, uptimeSource, this.policyProvider.get());
   }
}
