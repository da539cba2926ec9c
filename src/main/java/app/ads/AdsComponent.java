/*
 * Builds the ad-request object graph in one constructor pass: it reads shared services from the
 * root component and from the request and config modules, wraps them in factories and suppliers,
 * groups handlers into ProviderSet and ProviderMap collections, and stores the entry points of the
 * graph in public fields. Every factory takes already-built locals or fields as arguments, so the
 * construction order is the dependency order. The overridden accessors then read those fields to
 * hand out the controller, render pipeline, tracker, request config and parameters, and
 * createSubcomponent passes root and this component on to a RequestSubcomponent.
 */
package app.ads;

import java.util.LinkedHashMap;

/**
 * Wires the ad request object graph from the root component's dependencies.
 */
public final class AdsComponent extends AdsComponentBase {
    /**
     * Alias of this component, passed by createSubcomponent so a RequestSubcomponent can reach its
     * parent's fields.
     */
    public final AdsComponent self = this;
    /**
     * Source of the shared services (context, executors, clock, stores, settings) that the
     * constructor reads; it is not copied, so the graph sees whatever objects root holds at
     * construction time.
     */
    public final RootComponent root;
    public final RequestModule requestModule;
    public final ConfigModule configModule;
    /**
     * Built from requestModule and then handed to dozens of factories below, so it must be
     * assigned before any of them; changing its construction affects most of the graph.
     */
    public final RequestModuleFactory moduleFactory;
    public final IndexedModuleFactory indexedFactory;
    /**
     * Shared by the ad request factory, web interface, builder engine, network adapter and web
     * client, and returned by getTracker, so all of them draw from this one supplier.
     */
    public final SupplierRef trackerSupplier;
    public final SupplierRef branchSupplier;
    public final ModuleSettingsFactory moduleSettingsFactory;
    /**
     * Built from requestModule and the context and handed to the cookie handler, interstitials,
     * templates, views, renderers and the public group and value-adapter factories; several locals
     * depend on it, so it is assigned midway rather than at the end.
     */
    public final SupplierRef workSupplier;
    /**
     * Created through LazySupplier rather than SupplierRef.cached, and the same object is
     * registered below under the setPrivacyPreservingApiConsent message.
     */
    public final ValueSupplier consentSupplier;
    public final SupplierRef prioritySupplier;
    public final SupplierRef multiSupplier;
    /**
     * Backs getController; built near the end because it needs the full controller ProviderSet.
     */
    public final SupplierRef controllerSupplier;
    public final SupplierRef defaultSupplier;
    public final SupplierRef interstitialSupplier;
    public final SupplierRef webClientSupplier;
    /**
     * Backs getRenderPipeline and is assigned late, once every part it combines has been built.
     */
    public final SupplierRef renderPipelineSupplier;
    public final JsonFactory jsonFactory;
    public final OutputFactory outputFactory;
    public final InspectorHandlerFactory inspectorHandlerFactory;
    public final HostFactory hostFactory;
    public final UsageFactory usageFactory;
    public final TrackingFactory trackingFactory;
    public final StatusFactory statusFactory;
    public final TaskFactory taskFactory;
    public final BufferFactory bufferFactory;
    public final SupplierRef monitorSupplier;
    public final GroupFactory groupFactory;
    public final TuningFactory tuningFactory;
    public final AssetFactory assetFactory;
    public final SupplierRef historySupplier;
    public final BranchFactory branchFactory;
    public final HeaderFactory headerFactory;
    public final EmptySetProvider emptySetProvider;
    public final TimerFactory timerFactory;
    /**
     * Indexed over configModule with argument 3, unlike indexedFactory, which is indexed over
     * moduleFactory with argument 4.
     */
    public final IndexedModuleFactory configIndexedFactory;
    public final SupplierRef locationSupplier;
    public final SupplierRef registrySupplier;
    public final SupplierRef assetSupplier;
    public final SupplierRef optOutSupplier;
    public final OverlayFactory overlayFactory;
    public final ChannelSourceFactory channelFactory;
    public final PublisherFactory publisherFactory;
    public final SupplierRef instanceSupplier;
    public final SupplierRef jsonSupplier;
    public final SupplierRef targetSupplier;
    public final NamespaceFactory namespaceFactory;
    public final BlankStateFactory blankStateFactory;
    public final QualityFactory qualityFactory;
    public final SupplierRef versionSupplier;
    public final BudgetFactory budgetFactory;
    public final RuleFactory ruleFactory;

    /**
     * Statements run in dependency order: each factory receives only locals and fields created
     * above it, so moving a line up past something it uses will not compile for locals and would
     * pass null for fields not yet assigned. browserOptions is used only by overlayFactory,
     * mediationOptions only by the ad configuration, sessionOptions and deviceOptions only through
     * the InstanceSupplier wrappers.
     */
    public AdsComponent(RootComponent root, BrowserOptions browserOptions, ConfigModule configModule, RequestModule requestModule, MediationOptions mediationOptions, SessionOptions sessionOptions, DeviceOptions deviceOptions) {
        this.root = root;
        this.requestModule = requestModule;
        this.configModule = configModule;
        // moduleFactory and indexedFactory are assigned first because the tracker, branch,
        // environment and ad request factories just below take them.
        this.moduleFactory = new RequestModuleFactory(requestModule);
        this.indexedFactory = new IndexedModuleFactory(4, this.moduleFactory);
        this.trackerSupplier = SupplierRef.cached(new TrackerFactory(root.reporter, 3));
        this.branchSupplier = SupplierRef.cached(new BranchFactory(this.moduleFactory, 3));
        // Environment combines root platform data with the module and branch factories; it is
        // reused by the ad request factory, source set, loader, handler directory, first-party
        // renderer and builder engine.
        SupplierRef environment = SupplierRef.cached(new EnvironmentFactory(root.context, root.preferences, root.platform, this.moduleFactory, this.branchSupplier, this.indexedFactory, root.debugSettings));
        AdRequestFactory adRequestFactory = new AdRequestFactory(root.application, root.context, root.version, this.moduleFactory, this.indexedFactory, this.trackerSupplier, environment, root.executor, root.uiExecutor);
        ContextWrapperFactory contextWrapperFactory = new ContextWrapperFactory(root.context);
        this.moduleSettingsFactory = new ModuleSettingsFactory(this.moduleFactory);
        // Shared by the signal loader and the mediation task, so both work with this same
        // supplier.
        SupplierRef defaultQueue = SupplierRef.cached(DefaultQueueFactory.INSTANCE);
        SupplierRef signalLoader = SupplierRef.cached(new SignalLoaderFactory(root.context, contextWrapperFactory, root.version, this.moduleSettingsFactory, defaultQueue));
        SupplierRef signalsSource = SupplierRef.cached(Common.SIGNALS_FACTORY);
        SupplierRef rendererSource = SupplierRef.cached(RendererSourceFactory.INSTANCE);
        int defaultSize = ProviderMap.defaultSize;
        // Sized for the two entries put below; as a LinkedHashMap it keeps SIGNALS before RENDERER
        // in iteration order.
        LinkedHashMap componentMap = MapSizing.linkedMap(2);
        // Each provider passes Common.checkNotNull with the label "provider" before it goes into
        // the map, so the check runs before the map is wrapped.
        Common.checkNotNull(signalsSource, "provider");
        componentMap.put(ComponentKind.SIGNALS, signalsSource);
        Common.checkNotNull(rendererSource, "provider");
        componentMap.put(ComponentKind.RENDERER, rendererSource);
        ProviderMap componentProviders = new ProviderMap(componentMap);
        // Combines the signal loader with the SIGNALS and RENDERER component providers; the async
        // task built from it goes into the task set below.
        KeyedLoaderFactory keyedLoader = new KeyedLoaderFactory(0, signalLoader, componentProviders);
        SupplierRef asyncTask = SupplierRef.cached(new AsyncTaskFactory(keyedLoader, 1));
        // The two builder arguments match the number of addProvider and addCollectionProvider
        // calls that follow (here 2 and 0); every builder in this constructor keeps that pairing,
        // so update both numbers when adding or removing a provider.
        ProviderSetBuilder sourceSetBuilder = ProviderSet.builder(2, 0);
        sourceSetBuilder.addProvider(PrimarySourceFactory.INSTANCE);
        sourceSetBuilder.addProvider(SecondarySourceFactory.INSTANCE);
        ProviderSet sources = sourceSetBuilder.build();
        SupplierRef sourceSet = SupplierRef.cached(new SourceSetFactory(environment, sources, root.scheduler));
        SupplierRef sourceSetProvider = SupplierRef.cached(new ProviderFactory(sourceSet, 3));
        SupplierRef listener = SupplierRef.cached(new ListenerFactory(1, root.application, root.listenerRegistry));
        StateFactory listenerState = new StateFactory(listener, 4);
        SupplierRef eventBus = SupplierRef.cached(EventBusFactory.INSTANCE);
        ApplicationFactory contextApplication = new ApplicationFactory(root.context, 4);
        BridgeFactory bridge = new BridgeFactory(contextApplication, root.bridgeSettings);
        BatchFactory bridgeBatch = new BatchFactory(bridge, root.clock, 2);
        WorkFactory eventWork = new WorkFactory(eventBus, bridgeBatch, 3);
        SupplierRef eventQueue = SupplierRef.cached(new QueueFactory(3, eventWork));
        // Builder sized 2 and 2: asyncTask and listenerState are added as collection providers,
        // sourceSetProvider and eventQueue as single providers.
        ProviderSetBuilder taskSetBuilder = ProviderSet.builder(2, 2);
        taskSetBuilder.addCollectionProvider(asyncTask);
        taskSetBuilder.addProvider(sourceSetProvider);
        taskSetBuilder.addCollectionProvider(listenerState);
        taskSetBuilder.addProvider(eventQueue);
        ProviderSet tasks = taskSetBuilder.build();
        TaskFactory taskSetFactory = new TaskFactory(2, tasks);
        // Runs the task set on root.executor; the resulting supplier is shared by the value
        // adapter, mediation task, renderer entries, RTB renderer, builder engine and render
        // pipeline.
        SupplierRef prioritizedTasks = SupplierRef.cached(new PriorityFactory(4, root.executor, taskSetFactory));
        MeasurementHandlerFactory measurementNpaHandler = new MeasurementHandlerFactory(root.measurementSettings, 0);
        InspectorHandlerFactory inspectorServerDataHandler = new InspectorHandlerFactory(root.inspector, 0);
        // Message-name keys map to their handlers; the two entries here and the nine in
        // gmsgHandlers below are combined by GmsgHandlerFactory.
        LinkedHashMap appHandlerMap = MapSizing.linkedMap(2);
        appHandlerMap.put("setAppMeasurementNPA", measurementNpaHandler);
        appHandlerMap.put("setInspectorServerData", inspectorServerDataHandler);
        ProviderMap appHandlers = new ProviderMap(appHandlerMap);
        // Assigned here rather than with the other fields because the cookie handler two lines
        // down and many later factories need it.
        this.workSupplier = SupplierRef.cached(new WorkFactory(requestModule, root.context, 1));
        CookieHandlerFactory cookieHandler = new CookieHandlerFactory(this.workSupplier, 0);
        RenderModeHandlerFactory renderInBrowserHandler = new RenderModeHandlerFactory(root.renderMode, 0);
        SupplierRef contentUrlOptOut = SupplierRef.cached(new OptOutSettingFactory(root.clock, 0));
        ProviderFactory contentVerticalOptOut = new ProviderFactory(root.clock, 0);
        ConsentConfigFactory consentConfigHandler = new ConsentConfigFactory(root.context, 0);
        GestureHandlerFactory inspectorGestureHandler = new GestureHandlerFactory(root.inspector, 0);
        TestModeFactory testModeHandler = new TestModeFactory(1, root.inspector);
        this.consentSupplier = LazySupplier.of(PrivacyConsentHandlerFactory.INSTANCE);
        TrackingFactory contextTracking = new TrackingFactory(root.context, 3);
        TopicsFactory topicsHandler = new TopicsFactory(1, contextTracking);
        // Capacity 9 matches the nine put calls that follow; the string keys are the message names
        // the handlers are registered under.
        ProviderMapBuilder gmsgHandlerBuilder = new ProviderMapBuilder(9);
        gmsgHandlerBuilder.put("setCookie", cookieHandler);
        gmsgHandlerBuilder.put("setRenderInBrowser", renderInBrowserHandler);
        gmsgHandlerBuilder.put("contentUrlOptedOutSetting", contentUrlOptOut);
        gmsgHandlerBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOut);
        gmsgHandlerBuilder.put("setAppMeasurementConsentConfig", consentConfigHandler);
        gmsgHandlerBuilder.put("setInspectorGesture", inspectorGestureHandler);
        gmsgHandlerBuilder.put("setTestMode", testModeHandler);
        gmsgHandlerBuilder.put("setPrivacyPreservingApiConsent", this.consentSupplier);
        gmsgHandlerBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsHandler);
        ProviderMap gmsgHandlers = gmsgHandlerBuilder.build();
        // Joins the app-level and gmsg handler maps into one factory that is later passed to the
        // render pipeline.
        GmsgHandlerFactory handlerFactory = new GmsgHandlerFactory(appHandlers, gmsgHandlers, 0);
        TaskQueueFactory taskQueue = new TaskQueueFactory(1, root.requestQueue, root.taskQueue, root.backgroundExecutor);
        // Priority supplier combining branchSupplier with requestModule; shared by the ad
        // configuration, recursive renderer, builder engine and render pipeline.
        this.prioritySupplier = SupplierRef.cached(new PriorityFactory(2, this.branchSupplier, requestModule));
        AdConfigurationFactory adConfigurationFactory = new AdConfigurationFactory(mediationOptions, root.scheduler, taskQueue, this.prioritySupplier, root.uiExecutor);
        SupplierRef adConfiguration = SupplierRef.cached(adConfigurationFactory);
        SupplierRef platformListener = SupplierRef.cached(new ListenerFactory(2, root.platform, root.context));
        StateFactory platformState = new StateFactory(platformListener, 6);
        // Wraps the caller's sessionOptions once so the session factory and the session
        // notification use the same supplier.
        InstanceSupplier sessionOptionsSupplier = InstanceSupplier.of(sessionOptions);
        SupplierRef session = SupplierRef.cached(new SessionFactory(1, signalLoader, sessionOptionsSupplier));
        SupplierRef sessionGesture = SupplierRef.cached(new GestureHandlerFactory(session, 2));
        // Indexed view of requestModule shared by the loader, dispatcher, interstitials, branch
        // decorator and mediation task; it is separate from indexedFactory, which indexes
        // moduleFactory.
        SupplierRef requestIndexed = SupplierRef.cached(new IndexedModuleFactory(2, requestModule));
        SupplierRef loader = SupplierRef.cached(new LoaderFactory(environment, root.preferences, requestIndexed, 1));
        SupplierRef loaderService = SupplierRef.cached(new ServiceFactory(loader, 1));
        InstanceHolderFactory listenerInstance = new InstanceHolderFactory(listener, 3);
        SubscriptionFactory subscription = new SubscriptionFactory(0, configModule);
        this.multiSupplier = SupplierRef.cached(new MultiProvider(root.inspector, this.moduleFactory, this.branchSupplier, 1));
        InstanceHolderFactory multiInstance = new InstanceHolderFactory(this.multiSupplier, 4);
        SupplierRef valueAdapter = SupplierRef.cached(new ValueAdapterFactory(0, prioritizedTasks, this.workSupplier));
        BannerGmsgFactory bannerGmsg = new BannerGmsgFactory(root.bannerSettings, this.moduleFactory, root.context, root.storage);
        WrappedQueryFactory bannerQuery = new WrappedQueryFactory(bannerGmsg, root.executor);
        ConsentConfigFactory contextConsent = new ConsentConfigFactory(root.context, 3);
        UrlFactory urlFactory = new UrlFactory(contextConsent, root.executor, 3);
        HttpGmsgFactory httpGmsg = new HttpGmsgFactory(root.http, root.httpSettings, root.httpCache);
        ProviderDispatch httpDispatch = new ProviderDispatch(httpGmsg, root.executor);
        RenderModeHandlerFactory contextRenderMode = new RenderModeHandlerFactory(root.context, 4);
        QuerySignalFactory querySignal = new QuerySignalFactory(contextRenderMode, root.executor);
        WebClientFactory userAgentClient = new WebClientFactory(root.userAgent, root.webClientSettings, root.sharedStore, 1);
        DataFetchFactory dataFetch = new DataFetchFactory(1, root.dataFetcher, root.headers, root.sharedStore, root.executor);
        JsonHandlerFactory offlineJson = new JsonHandlerFactory(root.offline, root.offlineStore, root.sharedStore, root.executor);
        MemoryFactory bannerMemory = new MemoryFactory(root.bannerSettings, root.executor, 1);
        EventRecordFactory eventRecord = new EventRecordFactory(2, root.eventStore, root.eventInfo, root.sharedStore, root.executor);
        KeyedLoaderFactory loaderStoreLoader = new KeyedLoaderFactory(1, root.loaderStore, root.executor);
        CacheStoreFactory cacheStore = new CacheStoreFactory(2, root.cacheStore, root.sharedStore, root.executor);
        KeyValueFactory keyValue = new KeyValueFactory(root.keyValueStore, root.context, 1);
        PairProvider keyValuePair = new PairProvider(keyValue, root.executor);
        StateFactory executorState = new StateFactory(root.executor, 5);
        AssetFactory renderModeAsset = new AssetFactory(root.renderMode, 4);
        WorkFactory assetWork = new WorkFactory(renderModeAsset, root.executor, 4);
        GestureSignalFactory resourceSignal = new GestureSignalFactory(root.resources, root.resourceStore, root.sharedStore, root.executor);
        RenderModeHandlerFactory contextRenderModeFetch = new RenderModeHandlerFactory(root.context, 5);
        QueuedFetchFactory queuedFetch = new QueuedFetchFactory(contextRenderModeFetch, root.executor);
        InstanceSupplier deviceOptionsSupplier = InstanceSupplier.of(deviceOptions);
        NamespaceFactory deviceNamespace = new NamespaceFactory(4, deviceOptionsSupplier);
        ValueAdapterFactory deviceAdapter = new ValueAdapterFactory(deviceNamespace, root.executor);
        AppHandlerFactory appHandler = new AppHandlerFactory(0, root.appHandler, this.moduleFactory, this.indexedFactory);
        InterceptorFactory interceptor = new InterceptorFactory(appHandler, root.executor, 3);
        FeatureFactory feature = new FeatureFactory(root.executor, 1);
        LogWriterFactory inspectorLog = new LogWriterFactory(root.inspector, 2);
        CacheFactory logCache = new CacheFactory(inspectorLog, root.executor);
        ApplicationFactory moduleApplication = new ApplicationFactory(this.moduleFactory, 5);
        TimestampFactory timestamp = new TimestampFactory(moduleApplication, root.executor);
        DispatcherFactory dispatcher = new DispatcherFactory(this.moduleFactory, root.dispatchSettings, requestIndexed, 1);
        SignalAggregatorFactory signalAggregator = new SignalAggregatorFactory(dispatcher, root.executor, 2);
        FlagHandlerFactory flagHandler = new FlagHandlerFactory(root.jsFlags, root.flagStore, root.sharedStore);
        ImageFactory versionImage = new ImageFactory(1, this.moduleFactory, root.version, root.context);
        SizeFactory size = new SizeFactory(2, versionImage, root.executor);
        InfoCollectorFactory displayInfo = new InfoCollectorFactory(root.display, root.displayStore, root.sharedStore, root.executor);
        InstanceHolderFactory contextInstance = new InstanceHolderFactory(root.context, 7);
        BatchFactory contextBatch = new BatchFactory(contextInstance, root.context, 3);
        ImpressionHandlerFactory impressionHandler = new ImpressionHandlerFactory(root.attribution, root.attributionStore, root.sharedStore, root.executor);
        ServiceFactory contextService = new ServiceFactory(root.context, 2);
        UtilityFactory executorUtility = new UtilityFactory(3, root.executor, contextService);
        // fileStore depends on this dispatcher, and fileStore itself is reused by the handler
        // directory, measurement set, pipeline set and several public fields.
        SupplierRef schedulerDispatcher = SupplierRef.cached(new DispatcherFactory(root.scheduler, root.platform, this.moduleFactory, 0));
        SupplierRef fileStore = SupplierRef.cached(new FileStoreFactory(0, root.scheduler, schedulerDispatcher));
        TrackingFactory fileStoreTracking = new TrackingFactory(fileStore, 0);
        HandlerDirectoryFactory handlerDirectory = new HandlerDirectoryFactory(root.context, fileStoreTracking, root.handlerDirectory, fileStore, platformListener, this.moduleFactory, environment, root.networkStats, root.networkStatsStore);
        QueuedFetchFactory schedulerFetch = new QueuedFetchFactory(root.scheduler, this.moduleFactory);
        ProviderSetBuilder indexedSetBuilder = ProviderSet.builder(1, 0);
        indexedSetBuilder.addProvider(this.indexedFactory);
        ProviderSet indexedSet = indexedSetBuilder.build();
        JsonFactory indexedJson = new JsonFactory(indexedSet, 5);
        RetryFactory requestRetry = new RetryFactory(0, requestModule);
        DeferredFactory deferredRetry = new DeferredFactory(1, requestRetry);
        NotificationFactory sessionNotification = new NotificationFactory(sessionOptionsSupplier, 4);
        CacheFactory platformCache = new CacheFactory(3, root.platform, this.moduleFactory);
        SupplierRef archiveStats = SupplierRef.cached(new NetworkStatsFactory(root.archive, root.context, this.moduleFactory, root.networkStatsStore, 1));
        ArchiveFactory archive = new ArchiveFactory(archiveStats, root.executor, 1);
        SupplierRef httpGesture = SupplierRef.cached(new GestureHandlerFactory(root.http, 3));
        InterstitialFactory interstitial = new InterstitialFactory(root.executor, this.indexedFactory, root.interstitialSettings, this.workSupplier, this.moduleFactory, httpGesture, root.http, root.interstitialStore, requestIndexed);
        DecoratorFactory branchDecorator = new DecoratorFactory(this.branchSupplier, requestIndexed);
        ExtensionGmsgFactory extensionGmsg = new ExtensionGmsgFactory(root.context, root.storage, root.executor);
        JavascriptInterfaceFactory javascriptInterface = new JavascriptInterfaceFactory(root.clock, root.context, root.executor, contextTracking, this.moduleFactory, root.version);
        // Sized 38 and 2: feature and contextBatch are the two collection providers, the other 38
        // lines add single providers, including root.extraHandler supplied by the root component.
        ProviderSetBuilder handlerSetBuilder = ProviderSet.builder(38, 2);
        handlerSetBuilder.addProvider(bannerQuery);
        handlerSetBuilder.addProvider(urlFactory);
        handlerSetBuilder.addProvider(httpDispatch);
        handlerSetBuilder.addProvider(querySignal);
        handlerSetBuilder.addProvider(userAgentClient);
        handlerSetBuilder.addProvider(dataFetch);
        handlerSetBuilder.addProvider(offlineJson);
        handlerSetBuilder.addProvider(bannerMemory);
        handlerSetBuilder.addProvider(eventRecord);
        handlerSetBuilder.addProvider(loaderStoreLoader);
        handlerSetBuilder.addProvider(cacheStore);
        handlerSetBuilder.addProvider(keyValuePair);
        handlerSetBuilder.addProvider(executorState);
        handlerSetBuilder.addProvider(assetWork);
        handlerSetBuilder.addProvider(resourceSignal);
        handlerSetBuilder.addProvider(queuedFetch);
        handlerSetBuilder.addProvider(deviceAdapter);
        handlerSetBuilder.addProvider(interceptor);
        handlerSetBuilder.addCollectionProvider(feature);
        handlerSetBuilder.addProvider(logCache);
        handlerSetBuilder.addProvider(timestamp);
        handlerSetBuilder.addProvider(signalAggregator);
        handlerSetBuilder.addProvider(flagHandler);
        handlerSetBuilder.addProvider(size);
        handlerSetBuilder.addProvider(displayInfo);
        handlerSetBuilder.addCollectionProvider(contextBatch);
        handlerSetBuilder.addProvider(impressionHandler);
        handlerSetBuilder.addProvider(executorUtility);
        handlerSetBuilder.addProvider(handlerDirectory);
        handlerSetBuilder.addProvider(schedulerFetch);
        handlerSetBuilder.addProvider(indexedJson);
        handlerSetBuilder.addProvider(deferredRetry);
        handlerSetBuilder.addProvider(sessionNotification);
        handlerSetBuilder.addProvider(platformCache);
        handlerSetBuilder.addProvider(archive);
        handlerSetBuilder.addProvider(root.extraHandler);
        handlerSetBuilder.addProvider(interstitial);
        handlerSetBuilder.addProvider(branchDecorator);
        handlerSetBuilder.addProvider(extensionGmsg);
        handlerSetBuilder.addProvider(javascriptInterface);
        ProviderSet handlers = handlerSetBuilder.build();
        // The web interface receives the whole handler set built above and is consumed by the
        // mediation task.
        WebInterfaceFactory webInterface = new WebInterfaceFactory(root.context, handlers, this.trackerSupplier, root.backgroundExecutor);
        SupplierRef statsSupplier = SupplierRef.cached(new NetworkStatsFactory(root.scheduler, root.networkStats, this.moduleFactory, this.branchSupplier, 0));
        SupplierRef statsRenderMode = SupplierRef.cached(new RenderModeHandlerFactory(statsSupplier, 2));
        ProviderSetBuilder statsSetBuilder = ProviderSet.builder(0, 1);
        statsSetBuilder.addCollectionProvider(statsRenderMode);
        ProviderSet statsSet = statsSetBuilder.build();
        SupplierRef input = SupplierRef.cached(new InputFactory(statsSet, 1));
        // The mediation task feeds both the job coordinator and the render pipeline, so both paths
        // share the same task object.
        MediationTaskFactory mediationTask = new MediationTaskFactory(prioritizedTasks, root.version, root.mediationSettings, contextWrapperFactory, root.mediationStore, valueAdapter, root.clock, defaultQueue, webInterface, this.moduleFactory, input, requestIndexed);
        JobCoordinatorFactory jobCoordinator = new JobCoordinatorFactory(root.context, mediationTask, eventBus, bridge, root.clock);
        SupplierRef jobDecorator = SupplierRef.cached(new DecoratorFactory(jobCoordinator, root.clock));
        SupplierRef jobInstance = SupplierRef.cached(new InstanceHolderFactory(jobDecorator, 6));
        // Sized 5 and 2: listenerInstance and subscription are collection providers, the other
        // five are single providers.
        ProviderSetBuilder controllerSetBuilder = ProviderSet.builder(5, 2);
        controllerSetBuilder.addProvider(platformState);
        controllerSetBuilder.addProvider(sessionGesture);
        controllerSetBuilder.addProvider(loaderService);
        controllerSetBuilder.addCollectionProvider(listenerInstance);
        controllerSetBuilder.addCollectionProvider(subscription);
        controllerSetBuilder.addProvider(multiInstance);
        controllerSetBuilder.addProvider(jobInstance);
        ProviderSet controllerSet = controllerSetBuilder.build();
        // Broadcasts over configModule and the controller set; getController casts what this
        // supplier returns to AdController.
        this.controllerSupplier = SupplierRef.cached(new BroadcastFactory(configModule, controllerSet, 1));
        JoinFactory requestJoin = new JoinFactory(3, requestModule);
        this.defaultSupplier = SupplierRef.cached(Common.DEFAULT_FACTORY);
        // Stored in a field because both the gateway and the builder engine below take it.
        this.interstitialSupplier = SupplierRef.cached(new InterstitialFactory(adConfiguration, root.version, fileStoreTracking, root.handlerDirectory, this.workSupplier, requestJoin, this.defaultSupplier, root.scheduler, root.archive));
        // Wraps this component while webClientSupplier, renderPipelineSupplier and later fields
        // are still unassigned, so the template engine, multi provider, value adapter and
        // first-party renderer that receive it must not read those fields during construction.
        InstanceSupplier componentSupplier = InstanceSupplier.wrap(this);
        TemplateEngineFactory templateEngine = new TemplateEngineFactory(0, componentSupplier, this.workSupplier, root.templates);
        RendererEntryFactory rendererEntry = new RendererEntryFactory(1, prioritizedTasks, root.rendererSettings, root.rendererStore, templateEngine);
        MultiProvider workMulti = new MultiProvider(this.workSupplier, root.templates, componentSupplier, 2);
        RendererEntryFactory secondaryRendererEntry = new RendererEntryFactory(1, prioritizedTasks, root.rendererSettings, root.secondaryRendererStore, workMulti);
        ThirdPartyRendererFactory thirdPartyRenderer = new ThirdPartyRendererFactory(2, rendererEntry, secondaryRendererEntry, this.moduleFactory);
        ValueAdapterFactory componentAdapter = new ValueAdapterFactory(1, this.workSupplier, componentSupplier);
        WatchFactory httpWatch = new WatchFactory(httpGesture, root.http);
        RtbRendererFactory rtbRenderer = new RtbRendererFactory(prioritizedTasks, root.rendererSettings, componentAdapter, httpWatch);
        this.webClientSupplier = SupplierRef.cached(new WebClientFactory(root.context, root.executor, this.trackerSupplier, 0));
        BranchFactory lifecycleBranch = new BranchFactory(root.lifecycle, 0);
        SupplierRef view = SupplierRef.cached(new ViewFactory(this.workSupplier, root.archive, this.webClientSupplier, root.version, root.deviceProfile, signalLoader, lifecycleBranch, root.viewSettings, root.viewStore, root.backgroundExecutor));
        FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(root.version, this.moduleFactory, this.workSupplier, root.templates, view, root.viewSettings, environment, root.backgroundExecutor, componentSupplier);
        KeyIndexFactory requestKey = new KeyIndexFactory(2, requestModule);
        KeyIndexFactory configKey = new KeyIndexFactory(3, configModule);
        RecursiveRendererFactory recursiveRenderer = new RecursiveRendererFactory(root.application, requestKey, configKey, requestJoin, adConfiguration, this.prioritySupplier);
        // Sized for four renderers; each string key names the renderer stored under it, and
        // LinkedHashMap keeps this insertion order.
        LinkedHashMap rendererMap = MapSizing.linkedMap(4);
        rendererMap.put("ThirdPartyRenderer", thirdPartyRenderer);
        rendererMap.put("RtbRendererRewarded", rtbRenderer);
        rendererMap.put("FirstPartyRenderer", firstPartyRenderer);
        rendererMap.put("RecursiveRenderer", recursiveRenderer);
        ProviderMap renderers = new ProviderMap(rendererMap);
        // The registry over these renderers is shared by the gateway and the builder engine.
        SupplierRef rendererRegistry = SupplierRef.cached(new RegistryFactory(renderers, 3));
        GatewayFactory gateway = new GatewayFactory(root.executor, rendererRegistry, adConfiguration, this.interstitialSupplier);
        BuilderEngineFactory builderEngine = new BuilderEngineFactory(root.context, prioritizedTasks, adConfiguration, this.controllerSupplier, this.interstitialSupplier, root.uiExecutor, rendererRegistry, root.executor, this.prioritySupplier, this.trackerSupplier, gateway, environment);
        NotificationFactory fileStoreNotification = new NotificationFactory(fileStore, 1);
        SupplierRef sessionTracking = SupplierRef.cached(new TrackingFactory(session, 2));
        ProviderSetBuilder measurementSetBuilder = ProviderSet.builder(2, 0);
        measurementSetBuilder.addProvider(fileStoreNotification);
        measurementSetBuilder.addProvider(sessionTracking);
        ProviderSet measurementSet = measurementSetBuilder.build();
        SupplierRef measurementHandler = SupplierRef.cached(new MeasurementHandlerFactory(measurementSet, 4));
        SourceOptionsFactory sourceOptions = new SourceOptionsFactory(root.context, 5);
        HostFactory endpointHost = new HostFactory(root.endpoint, 5);
        QueryBuilderFactory queryBuilder = new QueryBuilderFactory(root.context, root.volume, endpointHost, root.queryStore, root.reporter);
        CacheFactory queryCache = new CacheFactory(1, queryBuilder, sourceOptions);
        GroupFactory workGroup = new GroupFactory(this.workSupplier, 3);
        SignalAggregatorFactory groupAggregator = new SignalAggregatorFactory(workGroup, queryBuilder, 0);
        NetworkAdapterFactory networkAdapter = new NetworkAdapterFactory(root.context, this.moduleFactory, groupAggregator, root.executor, eventBus, this.trackerSupplier);
        // Single "Network" adapter held in a LazyProviderMap rather than the ProviderMap used
        // elsewhere; the map is passed to the edge factory with the routing set.
        LinkedHashMap adapterMap = MapSizing.linkedMap(1);
        adapterMap.put("Network", networkAdapter);
        LazyProviderMap adapters = new LazyProviderMap(adapterMap);
        CollectionSourceFactory fileStoreSource = new CollectionSourceFactory(fileStore, 0);
        SupplierRef sessionInspector = SupplierRef.cached(new InspectorHandlerFactory(session, 3));
        SupplierRef schedule = SupplierRef.cached(new ScheduleFactory(root.context, this.moduleFactory, root.version, root.clock, root.httpSettings, root.reporter, root.inspector));
        SupplierRef scheduleTestMode = SupplierRef.cached(new TestModeFactory(3, schedule));
        SupplierRef cookieStoreHandler = SupplierRef.cached(new CookieHandlerFactory(root.cookieStore, 3));
        SupplierRef loaderState = SupplierRef.cached(new StateFactory(loader, 3));
        ApplicationFactory listenerApplication = new ApplicationFactory(listener, 3);
        RetryFactory configRetry = new RetryFactory(1, configModule);
        HostFactory multiHost = new HostFactory(this.multiSupplier, 4);
        UtilityFactory keyValueUtility = new UtilityFactory(root.context, root.keyValueStore);
        SupplierRef header = SupplierRef.cached(new HeaderFactory(3, keyValueUtility));
        SupplierRef nativeAsset = SupplierRef.cached(new NativeAssetFactory(root.context, root.backgroundExecutor, 0));
        SupplierRef nativeAssetJson = SupplierRef.cached(new JsonFactory(nativeAsset, 3));
        // Sized 8 and 2: listenerApplication and configRetry are collection providers, the other
        // eight are single providers.
        ProviderSetBuilder pipelineSetBuilder = ProviderSet.builder(8, 2);
        pipelineSetBuilder.addProvider(fileStoreSource);
        pipelineSetBuilder.addProvider(sessionInspector);
        pipelineSetBuilder.addProvider(scheduleTestMode);
        pipelineSetBuilder.addProvider(cookieStoreHandler);
        pipelineSetBuilder.addProvider(loaderState);
        pipelineSetBuilder.addCollectionProvider(listenerApplication);
        pipelineSetBuilder.addCollectionProvider(configRetry);
        pipelineSetBuilder.addProvider(multiHost);
        pipelineSetBuilder.addProvider(header);
        pipelineSetBuilder.addProvider(nativeAssetJson);
        ProviderSet pipelineSet = pipelineSetBuilder.build();
        RoutingFactory routing = new RoutingFactory(pipelineSet, 1);
        EdgeFactory edge = new EdgeFactory(2, routing, adapters);
        // Combines the ad request factory, prioritized tasks, gmsg handlers, builder engine,
        // measurement handler, query cache, mediation task, edge routing and priority supplier
        // into the supplier that getRenderPipeline reads.
        this.renderPipelineSupplier = SupplierRef.cached(new RenderPipelineFactory(adRequestFactory, this.moduleFactory, prioritizedTasks, handlerFactory, builderEngine, measurementHandler, queryCache, mediationTask, edge, this.prioritySupplier));
        // The remaining fields are exposed for other code and built from listener, fileStore,
        // session, loader, configModule and the other locals above; none of them is read again
        // inside this constructor.
        this.jsonFactory = new JsonFactory(listener, 2);
        this.outputFactory = new OutputFactory(0);
        this.inspectorHandlerFactory = new InspectorHandlerFactory(fileStore, 1);
        this.hostFactory = new HostFactory(listener, 3);
        this.usageFactory = new UsageFactory(0, configModule);
        SupplierRef fallback = SupplierRef.cached(FallbackFactory.INSTANCE);
        this.trackingFactory = new TrackingFactory(fallback, 1);
        this.statusFactory = new StatusFactory(requestModule);
        this.taskFactory = new TaskFactory(3, configModule);
        this.bufferFactory = new BufferFactory(fileStore, 0);
        this.monitorSupplier = SupplierRef.cached(new MonitorFactory(session, 1));
        this.groupFactory = new GroupFactory(listener, 2);
        this.tuningFactory = new TuningFactory(0, configModule);
        this.assetFactory = new AssetFactory(fileStore, 0);
        this.historySupplier = SupplierRef.cached(new HistoryFactory(session, 1));
        this.branchFactory = new BranchFactory(listener, 2);
        this.headerFactory = new HeaderFactory(2, configModule);
        this.emptySetProvider = new EmptySetProvider();
        this.timerFactory = new TimerFactory(3);
        this.configIndexedFactory = new IndexedModuleFactory(3, configModule);
        this.locationSupplier = SupplierRef.cached(new LocationFactory(fileStore, 1));
        this.registrySupplier = SupplierRef.cached(new RegistryFactory(statsSupplier, 1));
        this.assetSupplier = SupplierRef.cached(new AssetFactory(session, 3));
        this.optOutSupplier = SupplierRef.cached(new OptOutSettingFactory(loader, 4));
        this.overlayFactory = new OverlayFactory(browserOptions, listener);
        this.channelFactory = new ChannelSourceFactory(1, configModule);
        this.publisherFactory = new PublisherFactory(configModule);
        this.instanceSupplier = SupplierRef.cached(new InstanceHolderFactory(nativeAsset, 5));
        this.jsonSupplier = SupplierRef.cached(new JsonFactory(jobDecorator, 4));
        NodeFactory listenerNode = new NodeFactory(listener, 1);
        TopicsFactory configTopics = new TopicsFactory(3, configModule);
        // Sized 0 and 2 because listenerNode and configTopics are both added as collection
        // providers.
        ProviderSetBuilder targetSetBuilder = ProviderSet.builder(0, 2);
        targetSetBuilder.addCollectionProvider(listenerNode);
        targetSetBuilder.addCollectionProvider(configTopics);
        ProviderSet targetSet = targetSetBuilder.build();
        this.targetSupplier = SupplierRef.cached(new TargetFactory(targetSet, 1));
        this.namespaceFactory = new NamespaceFactory(2, configModule);
        this.blankStateFactory = new BlankStateFactory();
        this.qualityFactory = new QualityFactory(1, configModule);
        WindowFactory configWindow = new WindowFactory(0, configModule);
        // Sized 0 and 1 for the single collection provider configWindow.
        ProviderSetBuilder versionSetBuilder = ProviderSet.builder(0, 1);
        versionSetBuilder.addCollectionProvider(configWindow);
        ProviderSet versionSet = versionSetBuilder.build();
        this.versionSupplier = SupplierRef.cached(new VersionFactory(2, versionSet));
        this.budgetFactory = new BudgetFactory(1);
        this.ruleFactory = new RuleFactory();
    }

    @Override
    public final AdController getController() {
        // Fetches from controllerSupplier on each call; the cast throws ClassCastException if the
        // supplier yields something other than an AdController.
        return (AdController) controllerSupplier.get();
    }

    @Override
    public final RenderPipeline getRenderPipeline() {
        return (RenderPipeline) renderPipelineSupplier.get();
    }

    @Override
    public final RequestConfig getRequestConfig() {
        // Reads configModule.config directly, with no check, unlike getRequestParameters.
        return configModule.config;
    }

    @Override
    public final RequestParameters getRequestParameters() {
        RequestParameters parameters = requestModule.parameters;
        // Common.checkProvided is applied before the parameters are returned, so callers get only
        // values that pass that check.
        Common.checkProvided(parameters);
        return parameters;
    }

    @Override
    public final RequestSubcomponent createSubcomponent(SubcomponentModule module, SubcomponentArgs args) {
        // Passes root and self so the subcomponent can reach both this component and the shared
        // root services.
        return new RequestSubcomponent(root, self, module, args);
    }

    @Override
    public final Tracker getTracker() {
        // Reads the same trackerSupplier that was handed to the other factories, so callers see
        // the same source of trackers as the graph.
        return (Tracker) trackerSupplier.get();
    }
}
