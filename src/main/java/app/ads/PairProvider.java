/*
 * Provider with two modes chosen by constructor. Kind 0 pairs a TaskListener with an Executor,
 * both taken fresh from their suppliers on each get; kind 1 builds a context signal source on the
 * background executor and wraps it so its signals are delayed, by a flag-configured number of
 * milliseconds, on a scheduled executor. The same two fields hold different supplier types in each
 * mode, so kind and field contents must stay matched.
 */
package app.ads;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import client.ClientSettings;

public final class PairProvider implements Provider {
    public final int kind;
    public final Supplier executorProvider;
    public final Supplier dataProvider;

    /**
     * In this mode executorProvider holds the factory itself, not an executor supplier, and
     * dataProvider supplies the ScheduledExecutorService.
     */
    public PairProvider(ContextSignalFactory factory, SupplierRef dataProvider) {
        this.kind = 1;
        this.executorProvider = factory;
        this.dataProvider = dataProvider;
    }

    public PairProvider(SupplierRef dataProvider, SupplierRef executorProvider) {
        this.kind = 0;
        this.dataProvider = dataProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new ExecutorPair((TaskListener)this.dataProvider.get(), (Executor)this.executorProvider.get());
            default:
                ContextSignalFactory factory = (ContextSignalFactory)this.executorProvider;
                SignalData data = (SignalData)factory.dataSupplier.get();
                AdExecutor executor = AdExecutors.background;
                Checks.notNull(executor);
                Context context = ((ContextSupplier)factory.contextSupplier).context();
                ContextSignalSource signalSource = new ContextSignalSource(data, executor, context);
                ScheduledExecutorService service = (ScheduledExecutorService)this.dataProvider.get();
                Flag delayFlag = Flags.contextSignalDelay;
                // The flag is read as an Integer and widened to long milliseconds, for example 500
                // becomes 500L.
                long delayMs = (long)((Integer)ClientSettings.instance.flags.get(delayFlag)).intValue();
                return new DelayedSignalSource(signalSource, delayMs, service);
        }
    }
}
