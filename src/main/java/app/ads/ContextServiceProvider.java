/*
 * Supplies ClickUrlProcessor instances: on each get it pulls the context, clock, click settings,
 * signal store, task runner and scheduled executor from its suppliers, adds the default
 * measurement logger and constructs a new processor from them.
 */
package app.ads;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

import timing.Clock;

public final class ContextServiceProvider implements ValueFactory {
    public final ValueSupplier contextProvider;
    public final ValueSupplier clockProvider;
    public final ValueSupplier clickSettingsProvider;
    public final ValueSupplier signalStoreProvider;
    public final ValueSupplier taskRunnerProvider;
    public final ValueSupplier serviceProvider;

    public ContextServiceProvider(ContextSupplier contextProvider, ClockSupplier clockProvider, SupplierRef clickSettingsProvider, SupplierRef signalStoreProvider, SupplierRef taskRunnerProvider, SupplierRef serviceProvider) {
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.clickSettingsProvider = clickSettingsProvider;
        this.signalStoreProvider = signalStoreProvider;
        this.taskRunnerProvider = taskRunnerProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object get() {
        Context context = ((ContextSupplier) this.contextProvider).getContext();
        Clock clock = ((ClockSupplier) clockProvider).get();
        ClickSettings clickSettings = (ClickSettings) clickSettingsProvider.get();
        SignalStore signalStore = (SignalStore) signalStoreProvider.get();
        // The logger comes from the MeasurementLoggers.DEFAULT constant rather than a supplier,
        // and passes Common.checkProvided before use.
        MeasurementLogger logger = MeasurementLoggers.DEFAULT;
        Common.checkProvided(logger);
        TaskRunner taskRunner = (TaskRunner) taskRunnerProvider.get();
        ScheduledExecutorService service = (ScheduledExecutorService) serviceProvider.get();
        return new ClickUrlProcessor(context, clock, clickSettings, signalStore, logger, taskRunner, service);
    }
}
