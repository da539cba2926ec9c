package app.scheduling;

import java.util.concurrent.Executor;

/**
 * Immutable bundle of the dispatch collaborators. DelayedTask case 0 reads only its client.
 */
public final class DispatchConfig {
   public final Executor executor;
   public final U2.d_2 dispatcher;
   public final EventSink sink;
   public final V2.b_2 client;

   public DispatchConfig(Executor executor, U2.d_2 dispatcher, EventSink sink, V2.b_2 client) {
      this.executor = executor;
      this.dispatcher = dispatcher;
      this.sink = sink;
      this.client = client;
   }
}
