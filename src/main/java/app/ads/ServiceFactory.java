/*
 * Factory whose get builds either an OmidSession (kind 0) or a SignalCollector (kind 1), with the
 * kind fixed by the constructor used. Each call reads its sources afresh and creates a new object.
 */
package app.ads;

import android.content.Context;

import client.ClientInfo;
import time.TimeSource;

public final class ServiceFactory implements ValueFactory {
    public final ValueFactory thirdProvider;
    public final ValueSource firstProvider;
    public final ValueSource secondProvider;
    public final int switchingField;

    public ServiceFactory(FixedValueSource first, ClientInfoProvider second, ConfigurationProvider third) {
        this.switchingField = 0;
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
    }

    @Override
    public final Object get() {
        switch (this.switchingField) {
            case 0:
                Context context = (Context) this.firstProvider.get();
                ClientInfo clientInfo = ((ClientInfoProvider) this.secondProvider).getInfo();
                AdConfiguration configuration = ((ConfigurationProvider) this.thirdProvider).getConfiguration();
                new SessionInitializer(1);
                SessionConfig sessionConfig = configuration.sessionConfig;
                // Without a session config no session is made and get returns null, so callers
                // must handle a null result.
                if (sessionConfig == null) {
                    return null;
                }
                ConfigSource source = configuration.source;
                // The source name is optional and is passed as null when the configuration has no
                // source.
                return new OmidSession(context, clientInfo, sessionConfig, source != null ? source.name : null);
            default:
                SignalSettings settings = ((SignalModule) this.thirdProvider).get();
                TimeSource timeSource = (TimeSource) this.firstProvider.get();
                ExecutorHandle executor = ExecutorRegistry.DEFAULT;
                Checks.requireNonNull(executor);
                EventRecorder recorder = (EventRecorder) this.secondProvider.get();
                // The timeout comes from a timing flag read as a Long. The executor is the
                // registry default, checked for null first.
                return new SignalCollector(settings, (Long) TimingFlags.SIGNAL_TIMEOUT.value(), timeSource, executor, recorder);
        }
    }

    public ServiceFactory(SignalModule third, FixedValueSource first, FixedValueSource second) {
        this.switchingField = 1;
        this.thirdProvider = third;
        this.firstProvider = first;
        this.secondProvider = second;
    }
}
