/*
 * Builds a new ServiceHub on every get call from sixteen injected suppliers and modules plus the
 * static background executor. Dependencies are fetched in a fixed order and cast to the types the
 * ServiceHub constructor expects. The clock, thread and app info modules are stored as plain
 * Suppliers and cast back to their module types, and the task executor comes from a static
 * ThreadModule call rather than an injected supplier.
 */
package app.ads;

import android.content.Context;

import core.Clock;
import platform.ThreadConfig;
import runtime.TaskExecutor;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceHubProvider implements Provider {
    public final Supplier eventReporterProvider;
    public final Supplier sessionStateProvider;
    public final Supplier taskTrackerProvider;
    public final Supplier contextProvider;
    public final Supplier serviceProvider;
    public final Supplier cacheManagerProvider;
    public final Supplier webContentProvider;
    public final Supplier threadModule;
    public final Supplier batchUploaderProvider;
    public final Supplier platformInfoProvider;
    public final Supplier workQueueProvider;
    public final Supplier globalConfigProvider;
    public final Supplier featureFlagsProvider;
    public final Supplier clockModule;
    public final Supplier appInfoModule;
    public final Supplier usageStatsProvider;

    /**
     * Parameter order differs from field order, so callers must pass arguments in this exact
     * sequence; each value is stored as given.
     */
    public ServiceHubProvider(SupplierRef contextProvider, Supplier sessionStateProvider, SupplierRef platformInfoProvider, ClockModule clockModule, ThreadModule threadModule, SupplierRef cacheManagerProvider, AppInfoModule appInfoModule, SupplierRef usageStatsProvider, SupplierRef taskTrackerProvider, SupplierRef serviceProvider, SupplierRef eventReporterProvider, SupplierRef workQueueProvider, SupplierRef webContentProvider, SupplierRef featureFlagsProvider, SupplierRef globalConfigProvider, SupplierRef batchUploaderProvider) {
        this.contextProvider = contextProvider;
        this.sessionStateProvider = sessionStateProvider;
        this.platformInfoProvider = platformInfoProvider;
        this.clockModule = clockModule;
        this.threadModule = threadModule;
        this.cacheManagerProvider = cacheManagerProvider;
        this.appInfoModule = appInfoModule;
        this.usageStatsProvider = usageStatsProvider;
        this.taskTrackerProvider = taskTrackerProvider;
        this.serviceProvider = serviceProvider;
        this.eventReporterProvider = eventReporterProvider;
        this.workQueueProvider = workQueueProvider;
        this.webContentProvider = webContentProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.globalConfigProvider = globalConfigProvider;
        this.batchUploaderProvider = batchUploaderProvider;
    }

    @Override
    public final ServiceHub get() {
        Context context = (Context) contextProvider.get();
        SessionState sessionState = (SessionState) sessionStateProvider.get();
        PlatformInfo platformInfo = (PlatformInfo) platformInfoProvider.get();
        // clockModule, threadModule and appInfoModule must hold ClockModule, ThreadModule and
        // AppInfoModule instances, or these casts throw ClassCastException.
        Clock clock = ((ClockModule) clockModule).clock();
        ThreadConfig threadConfig = ((ThreadModule) threadModule).threadConfig;
        TaskExecutor taskExecutor = ThreadModule.executor();
        CacheManager cacheManager = (CacheManager) cacheManagerProvider.get();
        // Uses the static BackgroundExecutors.shared executor instead of an injected one; it must
        // already be non-null whenever get runs.
        BackgroundExecutor executor = BackgroundExecutors.shared;
        Guards.checkNotNull(executor);
        // All suppliers are typed as Supplier and cast here, so passing two of them in swapped
        // positions compiles and fails only at run time, as a ClassCastException on the first
        // mismatched cast.
        return new ServiceHub(context, sessionState, platformInfo, clock, taskExecutor, cacheManager, executor, ((AppInfoModule) appInfoModule).appInfo(), (UsageStats) usageStatsProvider.get(), (TaskTracker) taskTrackerProvider.get(), (ScheduledExecutorService) serviceProvider.get(), (EventReporter) eventReporterProvider.get(), (WorkQueue) workQueueProvider.get(), (WebContent) webContentProvider.get(), (FeatureFlags) featureFlagsProvider.get(), (GlobalConfig) globalConfigProvider.get(), (BatchUploader) batchUploaderProvider.get());
    }
}
