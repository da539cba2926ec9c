package app.scheduling;

import K3.ND;

import T2.o_2;

import X7.F_2;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Builds a new o_2 on every get(), taking a fresh value from each provider and creating new F_2
 * and A5.b_2 time sources each time.
 */
public final class ComponentFactory implements P2.b_2 {
   public final y7.a_2<U2.d_2> dispatcherProvider;
   public final y7.a_2<Context> contextProvider;
   public final ND sinkFactory;
   public final y7.a_2<O2.e_2> storageProvider;
   public final y7.a_2<Executor> executorProvider;
   public final y7.a_2<V2.b_2> clientProvider;
   public final y7.a_2<U2.c_2> policyProvider;

   /**
    * The parameter order (context, storage, dispatcher, ...) differs from the field order.
    * Arguments bind by name here, so callers must follow this signature.
    */
   public ComponentFactory(
      y7.a_2 context,
      y7.a_2 storage,
      y7.a_2 dispatcher,
      ND sink,
      y7.a_2 executor,
      y7.a_2 client,
      y7.a_2 policy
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
      O2.e_2 storage = this.storageProvider.get();
      U2.d_2 dispatcher = this.dispatcherProvider.get();
      EventSink sink = (EventSink)this.sinkFactory.get();
      Executor executor = this.executorProvider.get();
      V2.b_2 client = this.clientProvider.get();
      F_2 timeSource = new F_2(0);
      A5.b_2 uptimeSource = new A5.b_2();

      return new o_2(context, storage, dispatcher, sink, executor, client, timeSource, uptimeSource, this.policyProvider.get());
   }
}
