/*
 * Factory that builds one of three objects on each get call, chosen by switchingField and wired
 * from four value sources. Kind 0 builds a ReportingComponent paired with the secondary executor,
 * kind 1 a LoaderTask, and any other kind a TimedSignalSource with a flag-configured timeout.
 * Several sources are cast to specific provider types, so each kind works only with the sources it
 * expects.
 */
package app.ads;

import android.content.Context;

import flags.FlagRegistry;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class ProviderFactory4 implements ValueFactory {
    public final ValueSource firstProvider;
    public final ValueSource secondProvider;
    public final ValueSource fourthProvider;
    public final ValueSource thirdProvider;
    public final int switchingField;

    public ProviderFactory4(int i, FixedValueSource second, ValueSource first, ValueSource third, ValueSource fourth) {
        this.switchingField = i;
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
        this.fourthProvider = fourth;
    }

    @Override
    public final Object get() {
        int i = this.switchingField;
        ValueSource fourth = this.fourthProvider;
        ValueSource third = this.thirdProvider;
        ValueSource second = this.secondProvider;
        ValueSource first = this.firstProvider;
        switch (i) {
            case 0:
                // Here the second, fourth and third sources must be the client info, configuration
                // and metadata providers, and they are read directly rather than through get.
                return new ExecutorPair(new ReportingComponent((Context) first.get(), ((ClientInfoProvider) second).getInfo(), ((ConfigurationProvider) fourth).getConfiguration(), ((MetadataProvider) third).getMetadata()), ExecutorRegistry.SECONDARY);
            case 1:
                InputLoader inputLoader = (InputLoader) first.get();
                AdExecutor executor = (AdExecutor) second.get();
                // The third source must be a LoaderProvider whose value provider is an
                // InstanceHolder. A new ResourceLoader is built from its context and config on
                // every call.
                LoaderProvider loaderProvider = (LoaderProvider) third;
                Context context = (Context) loaderProvider.contextProvider.get();
                LoaderConfig config = (LoaderConfig) ((InstanceHolder) loaderProvider.valueProvider).value;
                ResourceLoader resourceLoader = new ResourceLoader(context, config);
                return new LoaderTask(inputLoader, executor, ((EndpointProvider) fourth).getEndpoint(), resourceLoader);
            default:
                // The signal source is read even on the branch that does not use it.
                SignalSource signalSource = ((SignalSourceProvider) first).get();
                SignalCollector collector = (SignalCollector) second.get();
                List list = (List) third.get();
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) fourth.get();
                // When the list contains 39, the collector from the second source is wrapped;
                // otherwise the signal source from the first is wrapped. Both branches get the
                // same timeout, read from an int flag and widened to long.
                if (list.contains("39")) {
                    IntFlag timeoutFlag = Flags.SIGNAL_TIMEOUT_MS;
                    long timeout = ((Integer) FlagRegistry.INSTANCE.store.get(timeoutFlag)).intValue();
                    return new TimedSignalSource(collector, timeout, scheduledExecutorService);
                }
                IntFlag timeoutFlag = Flags.SIGNAL_TIMEOUT_MS;
                long timeout = ((Integer) FlagRegistry.INSTANCE.store.get(timeoutFlag)).intValue();
                return new TimedSignalSource(signalSource, timeout, scheduledExecutorService);
        }
    }

    /**
     * Fixes the kind at 0 and stores the typed providers in the matching fields; the ViewBundle
     * argument is not kept.
     */
    public ProviderFactory4(ViewBundle viewBundle, FixedValueSource first, ClientInfoProvider second, ConfigurationProvider fourth, MetadataProvider third) {
        this.switchingField = 0;
        this.firstProvider = first;
        this.secondProvider = second;
        this.fourthProvider = fourth;
        this.thirdProvider = third;
    }
}
