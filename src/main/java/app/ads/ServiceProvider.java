/*
 * Assembles a ServiceComponent from twenty-two injected dependencies each time get() is called.
 * Plain suppliers are asked with get() and cast, four factories are asked with create(), and three
 * values are read from holder objects and checked for null. The values are resolved in field order
 * and passed to the ServiceComponent constructor in the same order, so adding a dependency means
 * changing the constructor, a field, a resolution line and that call together.
 */
package app.ads;

import android.content.Context;

import org.json.JSONObject;

import common.ValueHolder;
import policy.Policy;
import time.Clock;

public final class ServiceProvider implements Provider {
    public final Supplier contextProvider;
    /**
     * Typed as Supplier, but get() casts it back to AppComponentProvider to read its component, so
     * it must be one.
     */
    public final Supplier appComponent;
    public final ConfigSource configSource;
    public final MetadataProvider metadataProvider;
    public final SessionFactory settingsFactory;
    public final Supplier scheduler;
    public final Supplier executorProvider;
    public final Supplier networkMonitor;
    public final Supplier storage;
    public final TokenFactory tokenProvider;
    /**
     * Stored as Supplier; get() casts it to ClockFactory and calls create().
     */
    public final Supplier timeSource;
    /**
     * Stored as Supplier; get() casts it to RequestFactory and calls create().
     */
    public final Supplier requestFactory;
    public final Supplier analyticsProvider;
    public final Supplier sessionManager;
    public final Supplier policyProvider;
    public final Supplier logger;
    public final Supplier pipelineProvider;
    public final Supplier eventSink;
    public final Supplier clientProvider;
    public final Supplier stateProvider;
    public final Supplier idProvider;
    public final Supplier optionsProvider;

    public ServiceProvider(SupplierRef contextProvider, AppComponentProvider appComponent, ConfigSource configSource,
                           MetadataProvider metadataProvider, SessionFactory settingsFactory,
                           SupplierRef scheduler, SupplierRef executorProvider, SupplierRef networkMonitor, SupplierRef storage,
                           TokenFactory tokenProvider, ClockFactory timeSource, RequestFactory requestFactory,
                           SupplierRef analyticsProvider, SupplierRef sessionManager, SupplierRef policyProvider,
                           SupplierRef logger, SupplierRef pipelineProvider, SupplierRef eventSink,
                           SupplierRef clientProvider, SupplierRef stateProvider, SupplierRef idProvider,
                           SupplierRef optionsProvider) {
        this.contextProvider = contextProvider;
        this.appComponent = appComponent;
        this.configSource = configSource;
        this.metadataProvider = metadataProvider;
        this.settingsFactory = settingsFactory;
        this.scheduler = scheduler;
        this.executorProvider = executorProvider;
        this.networkMonitor = networkMonitor;
        this.storage = storage;
        this.tokenProvider = tokenProvider;
        this.timeSource = timeSource;
        this.requestFactory = requestFactory;
        this.analyticsProvider = analyticsProvider;
        this.sessionManager = sessionManager;
        this.policyProvider = policyProvider;
        this.logger = logger;
        this.pipelineProvider = pipelineProvider;
        this.eventSink = eventSink;
        this.clientProvider = clientProvider;
        this.stateProvider = stateProvider;
        this.idProvider = idProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public final Object get() {
        // Every call resolves all dependencies again; this class keeps nothing from an earlier
        // call.
        Context applicationContext = (Context) this.contextProvider.get();
        Config config = (Config) ((AppComponentProvider) this.appComponent).component.config;
        // A missing config, JSON or request info fails here, before the later dependencies are
        // resolved.
        Checks.checkNotNull(config);
        JSONObject json = (JSONObject) ((ValueHolder) this.configSource.holder).json;
        Checks.checkNotNull(json);
        RequestInfo requestInfo = (RequestInfo) ((ValueHolder) this.metadataProvider.holder).requestInfo;
        Checks.checkNotNull(requestInfo);
        // The values from here on are not null-checked; a supplier that returns another type makes
        // its cast throw ClassCastException.
        Session session = this.settingsFactory.create();
        Scheduler schedulerInstance = (Scheduler) this.scheduler.get();
        TaskRunner taskRunner = (TaskRunner) this.executorProvider.get();
        NetworkMonitor monitor = (NetworkMonitor) this.networkMonitor.get();
        Storage storageInstance = (Storage) this.storage.get();
        Token token = this.tokenProvider.create();
        Clock clock = ((ClockFactory) this.timeSource).create();
        Request request = ((RequestFactory) this.requestFactory).create();
        Analytics analytics = (Analytics) this.analyticsProvider.get();
        SessionManager manager = (SessionManager) this.sessionManager.get();
        Policy policy = (Policy) this.policyProvider.get();
        EventLogger eventLogger = (EventLogger) this.logger.get();
        Pipeline pipeline = (Pipeline) this.pipelineProvider.get();
        EventSink sink = (EventSink) this.eventSink.get();
        ServiceClient client = (ServiceClient) this.clientProvider.get();
        StateStore state = (StateStore) this.stateProvider.get();
        IdSource idSource = (IdSource) this.idProvider.get();
        Options options = (Options) this.optionsProvider.get();
        return new ServiceComponent(applicationContext, config, json, requestInfo, session, schedulerInstance, taskRunner,
                      monitor, storageInstance, token, clock, request, analytics, manager, policy, eventLogger,
                      pipeline, sink, client, state, idSource, options);
    }
}
