/*
 * Builds, in one long constructor, the ad service's object graph. Each factory is made from the
 * parent ClientComponent's suppliers, the module arguments and factories made earlier, and many
 * are wrapped in SupplierRef.cached so one reference can be handed to several consumers. Setting
 * handlers, a signal set, mediation, a renderer registry and an event set all feed the app-open
 * loader or adLoaderProvider, the final root. The overridden accessors call create() on cached
 * roots or read module fields, and createSession starts a ServiceComponent with this component as
 * parent. Statement order follows dependency order, since nothing can be passed on before it
 * exists.
 */
package app.ads;

import java.util.LinkedHashMap;

public final class AdServiceComponent extends AdComponent {
   /**
    * Always this same instance, set first in the constructor; createSession passes it as the
    * parent of each new ServiceComponent.
    */
   public final AdServiceComponent self;
   /**
    * Parent component whose suppliers (context, executors, flags, version info and many more) are
    * threaded through the factories below; createSession also passes it on.
    */
   public final ClientComponent component;
   /**
    * Source of appInfo for getAppInfo, and an input to the holder, cookie store, request context,
    * config input and several end-of-constructor fields.
    */
   public final AppInfoModule config;
   /**
    * Source of hostConfig for getConfig; it also feeds the rewarded manager, the recursive
    * renderer's key and many of the end-of-constructor fields.
    */
   public final HostModule host;
   /**
    * Built from config before anything else that takes it, since the request info, interstitial,
    * signal and renderer factories all receive it.
    */
   public final AppInfoFactory holder;
   /**
    * Cached privacy manager built from the parent's config supplier; the same reference reaches ad
    * requests, the signal set, adapter context, the app-open loader and the network renderer.
    */
   public final SupplierRef privacyManagerProvider;
   /**
    * Cached derivation of holder, shared by the request builder, interstitial provider, request
    * context, app-set session and a signal delegate.
    */
   public final SupplierRef requestInfoProvider;
   /**
    * Cached cookie store from config and context; it backs the setCookie handler, cookie listener,
    * session info, ad info, adapter loader and several renderer-side factories.
    */
   public final SupplierRef cookieStoreProvider;
   /**
    * A LazySupplier from SingleSupplier.of rather than SupplierRef.cached; the same object is
    * registered as the setPrivacyPreservingApiConsent handler.
    */
   public final LazySupplier privacyPreservingConsentProvider;
   /**
    * Cached pairing of requestInfoProvider with config, used by the ad loader factory, the
    * recursive renderer, the app-open loader and adLoaderProvider.
    */
   public final SupplierRef requestContextProvider;
   /**
    * Built from debug settings, holder and request info; wrapped once as a rewarded listener and
    * once as an event listener.
    */
   public final SupplierRef interstitialProvider;
   /**
    * Built from host and the rewarded listener set; returned by getRewardedManager and also handed
    * to the app-open loader.
    */
   public final SupplierRef rewardedManagerProvider;
   /**
    * Built from the ad loader, device state topics, cookies and clock among others; consumed by
    * the renderer selector and the app-open loader.
    */
   public final SupplierRef adInfoProvider;
   /**
    * Context, executor and privacy manager combined; its only consumer in the constructor is the
    * adapter loader.
    */
   public final SupplierRef adapterContextProvider;
   /**
    * Root of the graph, assigned only after every piece it takes exists; getAdLoader calls
    * create() on it.
    */
   public final SupplierRef adLoaderProvider;
   /**
    * Every field from here to the end is assigned in the constructor's last block, after
    * adLoaderProvider, so none feeds the graph above; most wrap one reference already built there,
    * such as logger, deviceState, signalSource, host or config, and a few take none or only a
    * number.
    */
   public final JsonFactories rendererFactory;
   public final OutputFactories eventQueue;
   public final InspectorFactories dispatchBuilder;
   public final HolderFactories statsHolder;
   public final UsageFactories cacheHolder;
   public final StateFactory bridgeHolder;
   public final SetBackedFactories loaderHolder;
   public final BufferFactories timerHolder;
   public final SupplierRef clockProvider;
   public final GatewayFactories adapterFactory;
   public final TrackerFactories linkHolder;
   public final AsyncFactories sharedState;
   public final SupplierRef uuidProvider;
   public final DerivedFactory configHolder;
   public final HandlerFactories listHolder;
   public final EmptyFactory emptyHolder;
   public final SelectorFactory flagHolder;
   public final InputFactories ioHolder;
   public final SupplierRef mapProvider;
   public final SupplierRef stateHolder;
   public final SupplierRef jobProvider;
   public final SupplierRef taskProvider;
   public final OverlayFactory pairHolder;
   public final KeyRegistryFactories registry;
   public final PollFactory pollHolder;
   public final SupplierRef pendingProvider;
   public final SupplierRef resultProvider;
   public final SupplierRef batchProvider;
   public final ModuleFactories keyHolder;
   public final FrameFactory frameHolder;
   public final ModuleSource sinkHolder;
   public final SupplierRef debugProvider;
   public final BudgetFactories metricHolder;
   public final RootFactory windowHolder;

   /**
    * Wires the graph in dependency order. Shared roots (holder, privacy manager, request info,
    * request builder) come first, then listeners, handler maps, signals, mediation, renderers and
    * event listeners, with adLoaderProvider near the end because it takes most of them. Each final
    * field is assigned exactly once here, and any field passed as an argument must be assigned
    * above that use, or the consumer would receive null.
    */
   public AdServiceComponent(ClientComponent component, OverlayModule overlayModule, HostModule host, AppInfoModule config, LoaderModule loaderModule, SignalModule signalModule, DeviceModule deviceModule) {
      this.self = this;
      this.component = component;
      this.config = config;
      this.host = host;
      this.holder = new AppInfoFactory(config);
      this.privacyManagerProvider = SupplierRef.cached(new PrivacyFactory(component.configSupplier, 3));
      this.requestInfoProvider = SupplierRef.cached(new DerivedFactory(this.holder, 3));
      // One cached request builder shared by the ad request factory, the request composer, the
      // composer pipeline, both RendererDependenciesFactory instances and the app-open loader, so
      // a change here reaches all of them.
      SupplierRef requestBuilder = SupplierRef.cached(new RequestBuilderFactory(component.contextSupplier, component.adapterRegistrySupplier, component.bindingsSupplier, this.holder, this.requestInfoProvider, Singletons.timeSource, component.requestTimerSupplier));
      // Kept as a plain factory rather than a cached reference; its only consumer is
      // adLoaderProvider at the end.
      AdRequestFactory adRequestFactory = new AdRequestFactory(component.sessionInstance, component.contextSupplier, component.versionInfoSupplier, this.holder, Singletons.timeSource, this.privacyManagerProvider, requestBuilder, component.executorSupplier, component.taskSchedulerSupplier);
      // Shared by the signal collector and mediation.
      ContextWrapperFactory contextWrapper = new ContextWrapperFactory(component.contextSupplier);
      SupplierRef listenerRegistry = SupplierRef.cached(ListenerRegistryFactory.instance);
      // One cached signal collector reused by the pipeline's stage factory, the signal source and
      // the adapter loader.
      SupplierRef signalCollector = SupplierRef.cached(new SignalCollectorFactory(component.contextSupplier, contextWrapper, component.versionInfoSupplier, TimeoutPolicies.standard, listenerRegistry));
      SupplierRef signalsStage = SupplierRef.cached(NullChecks.signalsFactory);
      SupplierRef rendererStage = SupplierRef.cached(RendererStageFactory.instance);
      int sizeHint = SupplierMap.sizeHint;
      // Maps each pipeline stage to its supplier, SIGNALS before RENDERER; a LinkedHashMap keeps
      // that insertion order, and each supplier goes through NullChecks.checkNotNull with the
      // label "provider" before it is stored.
      LinkedHashMap stageMap = MapUtil.newLinkedHashMap(2);
      NullChecks.checkNotNull(signalsStage, "provider");
      stageMap.put(PipelineStage.SIGNALS, signalsStage);
      NullChecks.checkNotNull(rendererStage, "provider");
      stageMap.put(PipelineStage.RENDERER, rendererStage);
      SupplierMap stageSuppliers = new SupplierMap(stageMap);
      StageFactories stageFactory = new StageFactories(0, signalCollector, stageSuppliers);
      SupplierRef pipeline = SupplierRef.cached(new PipelineFactory(stageFactory, 1));
      // Each SupplierSet.builder call gets two counts that match the adds that follow: first the
      // number of addSupplier calls, then the number of addCollectionSupplier calls. Here that is
      // 2 and 0, and the signal set below is 38 and 2. Every builder in this constructor follows
      // that pattern, so keep the counts in step with the calls when editing a set.
      SupplierSetBuilder requestStagesBuilder = SupplierSet.builder(2, 0);
      requestStagesBuilder.addSupplier(SignalStageFactory.instance);
      requestStagesBuilder.addSupplier(RenderStageFactory.instance);
      SupplierSet requestStages = requestStagesBuilder.build();
      // The composer receives the shared request builder plus the two request stages just built,
      // and is wrapped again as composedPipeline for the listener set.
      SupplierRef requestComposer = SupplierRef.cached(new RequestComposerFactory(requestBuilder, requestStages, component.clockSupplier));
      SupplierRef composedPipeline = SupplierRef.cached(new ComposerFactories(requestComposer, 3));
      // One cached logger from the session instance and logger supplier, reused by three listener
      // sets, the batch policy and five end-of-constructor fields.
      SupplierRef logger = SupplierRef.cached(new LoggerFactories(1, component.sessionInstance, component.loggerSupplier));
      ListenerFactories loggerListener = new ListenerFactories(logger, 4);
      SupplierRef clickTracker = SupplierRef.cached(ClickTrackerFactory.instance);
      ContextFactories contextFactory = new ContextFactories(component.contextSupplier, 4);
      // preferencesReader is used twice: bound to the UI executor here, and passed directly to the
      // mediation runner later.
      PreferencesReaderFactory preferencesReader = new PreferencesReaderFactory(contextFactory, component.preferencesSupplier);
      ExecutorBoundFactory preferencesTask = new ExecutorBoundFactory(preferencesReader, component.uiExecutorSupplier, 2);
      CombinedFactories trackedPreferences = new CombinedFactories(clickTracker, preferencesTask, 3);
      SupplierRef listenerSet = SupplierRef.cached(new ListenerSetFactory(3, trackedPreferences));
      // pipeline and loggerListener go in as collections and the other two go in singly, matching
      // the counts 2 and 2.
      SupplierSetBuilder listenersBuilder = SupplierSet.builder(2, 2);
      listenersBuilder.addCollectionSupplier(pipeline);
      listenersBuilder.addSupplier(composedPipeline);
      listenersBuilder.addCollectionSupplier(loggerListener);
      listenersBuilder.addSupplier(listenerSet);
      SupplierSet listeners = listenersBuilder.build();
      SetBackedFactories listenerFactory = new SetBackedFactories(2, listeners);
      // Pairs the executor with the listener set built above. This single cached dispatcher is
      // shared by the cookie listener, mediation, the RTB and third-party renderers, the app-open
      // loader and adLoaderProvider.
      SupplierRef listenerDispatcher = SupplierRef.cached(new PairFactories(4, component.executorSupplier, listenerFactory));
      NpaHandlerFactories npaHandler = new NpaHandlerFactories(component.npaSettingsSupplier, 0);
      InspectorFactories inspectorDataHandler = new InspectorFactories(component.debugSettingsSupplier, 0);
      // Setting handlers keyed by name: two go into this LinkedHashMap and nine more go into
      // handlerBuilder below, and HandlerRegistryFactories takes both maps together. A repeated
      // put under the same key in a LinkedHashMap replaces the earlier handler.
      LinkedHashMap handlerMap = MapUtil.newLinkedHashMap(2);
      handlerMap.put("setAppMeasurementNPA", npaHandler);
      handlerMap.put("setInspectorServerData", inspectorDataHandler);
      SupplierMap handlers = new SupplierMap(handlerMap);
      // Assigned before the setCookie handler that follows, which is its first consumer.
      this.cookieStoreProvider = SupplierRef.cached(new CombinedFactories(config, component.contextSupplier, 1));
      CookieFactories cookieHandler = new CookieFactories(this.cookieStoreProvider, 0);
      BrowserFactories renderInBrowserHandler = new BrowserFactories(component.browserSettingsSupplier, 0);
      SupplierRef contentUrlOptOut = SupplierRef.cached(new ContentSettingFactories(component.uiExecutorSupplier, 0));
      ComposerFactories contentVerticalOptOut = new ComposerFactories(component.uiExecutorSupplier, 0);
      MeasurementConsentFactories measurementConsentHandler = new MeasurementConsentFactories(component.contextSupplier, 0);
      GestureFactories inspectorGestureHandler = new GestureFactories(component.debugSettingsSupplier, 0);
      TestModeFactories testModeHandler = new TestModeFactories(1, component.debugSettingsSupplier);
      this.privacyPreservingConsentProvider = SingleSupplier.of(ApiConsentFactory.instance);
      TopicsFactories topicsClient = new TopicsFactories(component.contextSupplier, 3);
      TopicsHandlerFactories topicsHandler = new TopicsHandlerFactories(1, topicsClient);
      // Sized for the nine entries that follow; one of them, setPrivacyPreservingApiConsent, is
      // the privacyPreservingConsentProvider field itself rather than a fresh handler.
      MapBuilder handlerBuilder = new MapBuilder(9);
      handlerBuilder.put("setCookie", cookieHandler);
      handlerBuilder.put("setRenderInBrowser", renderInBrowserHandler);
      handlerBuilder.put("contentUrlOptedOutSetting", contentUrlOptOut);
      handlerBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOut);
      handlerBuilder.put("setAppMeasurementConsentConfig", measurementConsentHandler);
      handlerBuilder.put("setInspectorGesture", inspectorGestureHandler);
      handlerBuilder.put("setTestMode", testModeHandler);
      handlerBuilder.put("setPrivacyPreservingApiConsent", this.privacyPreservingConsentProvider);
      handlerBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsHandler);
      SupplierMap moreHandlers = handlerBuilder.build();
      // Combines the two handler maps; the resulting registry is consumed only by
      // adLoaderProvider.
      HandlerRegistryFactories handlerRegistry = new HandlerRegistryFactories(handlers, moreHandlers, 0);
      EventLoggerFactories eventLogger = new EventLoggerFactories(1, component.deviceInfoSupplier, component.eventLoggerSupplier, component.flagsSupplier);
      // Assigned here, just before the ad loader factory that is its first consumer.
      this.requestContextProvider = SupplierRef.cached(new PairFactories(2, this.requestInfoProvider, config));
      AdLoaderFactory adLoaderFactory = new AdLoaderFactory(loaderModule, component.clockSupplier, eventLogger, this.requestContextProvider, component.taskSchedulerSupplier);
      // adLoader is the cached loader used by the ad info provider, the recursive renderer, the
      // renderer selector and the app-open loader. getAdLoader does not return it; it returns
      // adLoaderProvider's result.
      SupplierRef adLoader = SupplierRef.cached(adLoaderFactory);
      SupplierRef bindings = SupplierRef.cached(new LoggerFactories(2, component.bindingsSupplier, component.contextSupplier));
      ListenerFactories bindingListener = new ListenerFactories(bindings, 6);
      // signalModule goes through wrapNullable, as deviceModule does below, while this component
      // goes through wrap; the wrapped module feeds the signal source and a notifier in the signal
      // set.
      InstanceSupplier signalModuleInstance = InstanceSupplier.wrapNullable(signalModule);
      SupplierRef signalSource = SupplierRef.cached(new SignalSourceFactories(1, signalCollector, signalModuleInstance));
      SupplierRef signalGesture = SupplierRef.cached(new GestureFactories(signalSource, 2));
      // configInput is cached once and shared by the composer pipeline, environment info, session
      // info, the request info delegate and mediation.
      SupplierRef configInput = SupplierRef.cached(new InputFactories(2, config));
      SupplierRef composerPipeline = SupplierRef.cached(new ComposerPipelineFactories(requestBuilder, component.adapterRegistrySupplier, configInput, 1));
      SupplierRef composerTask = SupplierRef.cached(new TaskFactories(composerPipeline, 1));
      InstanceFactories loggerInstance = new InstanceFactories(logger, 3);
      HostFactories hostFactory = new HostFactories(0, host);
      this.interstitialProvider = SupplierRef.cached(new InterstitialFactories(component.debugSettingsSupplier, this.holder, this.requestInfoProvider, 1));
      InstanceFactories interstitialInstance = new InstanceFactories(this.interstitialProvider, 4);
      SupplierRef cookieListener = SupplierRef.cached(new ValueFactories(0, listenerDispatcher, this.cookieStoreProvider));
      // Signal suppliers are made from here to the signal set builder; many pair a source or cache
      // with the parent's executor supplier, its signal timeout supplier, or both. Intermediate
      // factories such as contextSignal, topicsClient and packageInfo are built first and reach
      // the set only through the factories that wrap them.
      CacheSignalFactory cacheSignal = new CacheSignalFactory(component.signalCacheSupplier, this.holder, component.contextSupplier, component.appStateSupplier);
      WrappedFactories cacheSignalTask = new WrappedFactories(cacheSignal, component.executorSupplier);
      MeasurementConsentFactories contextSignal = new MeasurementConsentFactories(component.contextSupplier, 3);
      UserAgentFactories userAgentSignal = new UserAgentFactories(contextSignal, component.executorSupplier, 3);
      NetworkSignalFactory networkSignal = new NetworkSignalFactory(component.networkInfoSupplier, component.storageSupplier, component.storageTimeoutSupplier);
      SignalWrapperFactory networkSignalTask = new SignalWrapperFactory(networkSignal, component.executorSupplier);
      BrowserFactories browserSignal = new BrowserFactories(component.contextSupplier, 4);
      QueuedSignalFactory browserSignalTask = new QueuedSignalFactory(browserSignal, component.executorSupplier);
      WeightedFactories audioSignal = new WeightedFactories(component.audioSignalSource, component.audioSignalCache, component.signalTimeoutSupplier, 1);
      DelayedFactories batterySignal = new DelayedFactories(1, component.batterySignalCache, component.batterySignalSource, component.signalTimeoutSupplier, component.executorSupplier);
      DisplaySignalFactory displaySignal = new DisplaySignalFactory(component.displaySignalSource, component.displaySignalCache, component.signalTimeoutSupplier, component.executorSupplier);
      MediaFactories mediaSignal = new MediaFactories(component.signalCacheSupplier, component.executorSupplier, 1);
      ExtendedFactories localeSignal = new ExtendedFactories(2, component.localeSignalCache, component.localeSignalSource, component.signalTimeoutSupplier, component.executorSupplier);
      StageFactories telephonySignal = new StageFactories(1, component.telephonySignalSupplier, component.executorSupplier);
      CachedFactories memorySignal = new CachedFactories(2, component.memorySignalSupplier, component.signalTimeoutSupplier, component.executorSupplier);
      PackageFactories packageInfo = new PackageFactories(component.packageManagerSupplier, component.contextSupplier, 1);
      PackageSignalFactory packageSignal = new PackageSignalFactory(packageInfo, component.executorSupplier);
      ListenerFactories executorSignal = new ListenerFactories(component.executorSupplier, 5);
      AsyncFactories browserSettings = new AsyncFactories(component.browserSettingsSupplier, 4);
      CombinedFactories browserSettingsSignal = new CombinedFactories(browserSettings, component.executorSupplier, 4);
      VolumeSignalFactory volumeSignal = new VolumeSignalFactory(component.volumeSignalSource, component.volumeSignalCache, component.signalTimeoutSupplier, component.executorSupplier);
      BrowserFactories contextInfo = new BrowserFactories(component.contextSupplier, 5);
      QueryFactory contextInfoSignal = new QueryFactory(contextInfo, component.executorSupplier);
      // Same wrapNullable handling as signalModule; the wrapped module reaches the signal set
      // through a module factory bound to the executor.
      InstanceSupplier deviceModuleInstance = InstanceSupplier.wrapNullable(deviceModule);
      ModuleFactories deviceModuleFactory = new ModuleFactories(4, deviceModuleInstance);
      ValueFactories deviceSignal = new ValueFactories(deviceModuleFactory, component.executorSupplier);
      AppSignalFactories appSignal = new AppSignalFactories(0, component.appSignalSupplier, this.holder, Singletons.timeSource);
      InterceptorFactories appSignalTask = new InterceptorFactories(appSignal, component.executorSupplier, 3);
      FlagFactories flagSignal = new FlagFactories(component.executorSupplier, 1);
      LinkFactories debugLink = new LinkFactories(component.debugSettingsSupplier, 2);
      CompositeFactories debugSignal = new CompositeFactories(debugLink, component.executorSupplier);
      ContextFactories appInfoContext = new ContextFactories(this.holder, 5);
      TimestampFactory appInfoSignal = new TimestampFactory(appInfoContext, component.executorSupplier);
      DeviceFactories environmentInfo = new DeviceFactories(this.holder, component.sdkEnvironmentSupplier, configInput, 1);
      SignalAggregatorFactories environmentSignal = new SignalAggregatorFactories(environmentInfo, component.executorSupplier, 2);
      ConnectivitySignalFactory connectivitySignal = new ConnectivitySignalFactory(component.connectivitySignalSource, component.connectivitySignalCache, component.signalTimeoutSupplier);
      BuildInfoFactories buildInfo = new BuildInfoFactories(1, this.holder, component.versionInfoSupplier, component.contextSupplier);
      ScopedFactories buildInfoSignal = new ScopedFactories(2, buildInfo, component.executorSupplier);
      LocationSignalFactory locationSignal = new LocationSignalFactory(component.locationSignalSource, component.locationSignalCache, component.signalTimeoutSupplier, component.executorSupplier);
      InstanceFactories contextInstance = new InstanceFactories(component.contextSupplier, 7);
      ExecutorBoundFactory contextInstanceSignal = new ExecutorBoundFactory(contextInstance, component.contextSupplier, 3);
      SensorSignalFactory sensorSignal = new SensorSignalFactory(component.sensorSignalSource, component.sensorSignalCache, component.signalTimeoutSupplier, component.executorSupplier);
      TaskFactories contextTask = new TaskFactories(component.contextSupplier, 2);
      UtilityFactories contextTaskSignal = new UtilityFactories(3, component.executorSupplier, contextTask);
      // deviceState forwards the clock and this binding info and is widely shared: device state
      // topics, renderer dependencies, the device listener notifier, the event counter and four
      // end fields (dispatchBuilder, timerHolder, sharedState, mapProvider).
      SupplierRef bindingInfo = SupplierRef.cached(new DeviceFactories(component.clockSupplier, component.bindingsSupplier, this.holder, 0));
      SupplierRef deviceState = SupplierRef.cached(new ForwardingFactories(0, component.clockSupplier, bindingInfo));
      TopicsFactories deviceStateTopics = new TopicsFactories(deviceState, 0);
      RendererDependenciesFactory rendererDependencies = new RendererDependenciesFactory(component.contextSupplier, deviceStateTopics, component.adIdSupplier, deviceState, bindings, this.holder, requestBuilder, component.appSetIdSupplier, component.consentSupplier);
      QueryFactory clockQuery = new QueryFactory(component.clockSupplier, this.holder);
      // A one-entry set holding only Singletons.timeSource, which the time signal takes as its
      // input.
      SupplierSetBuilder timeSourceBuilder = SupplierSet.builder(1, 0);
      timeSourceBuilder.addSupplier(Singletons.timeSource);
      SupplierSet timeSources = timeSourceBuilder.build();
      JsonFactories timeSignal = new JsonFactories(timeSources, 5);
      RuntimeFactories configRuntime = new RuntimeFactories(0, config);
      WrapperFactories configSignal = new WrapperFactories(1, configRuntime);
      NotifierFactories signalModuleNotifier = new NotifierFactories(signalModuleInstance, 4);
      CompositeFactories bindingSignal = new CompositeFactories(3, component.bindingsSupplier, this.holder);
      SupplierRef requestSession = SupplierRef.cached(new SessionFactories(component.requestQueueSupplier, component.contextSupplier, this.holder, component.consentSupplier, 1));
      RequestArgumentFactories requestSessionSignal = new RequestArgumentFactories(requestSession, component.executorSupplier, 1);
      SupplierRef networkGesture = SupplierRef.cached(new GestureFactories(component.networkInfoSupplier, 3));
      InfoFactory sessionInfo = new InfoFactory(component.executorSupplier, Singletons.timeSource, component.sessionInfoSupplier, this.cookieStoreProvider, this.holder, networkGesture, component.networkInfoSupplier, component.spamSignalsSupplier, configInput);
      DelegatingFactory requestInfoDelegate = new DelegatingFactory(this.requestInfoProvider, configInput);
      ExperimentSignalFactory experimentSignal = new ExperimentSignalFactory(component.contextSupplier, component.appStateSupplier, component.executorSupplier);
      // Reuses the same topicsClient object as the topics handler above, so both share one
      // instance.
      ScriptSignalFactory scriptSignal = new ScriptSignalFactory(component.uiExecutorSupplier, component.contextSupplier, component.executorSupplier, topicsClient, this.holder, component.versionInfoSupplier);
      // Collects the signal suppliers above plus the parent's extraSignalSource; flagSignal and
      // contextInstanceSignal are added as collections and the other 38 singly, matching
      // builder(38, 2).
      SupplierSetBuilder signalsBuilder = SupplierSet.builder(38, 2);
      signalsBuilder.addSupplier(cacheSignalTask);
      signalsBuilder.addSupplier(userAgentSignal);
      signalsBuilder.addSupplier(networkSignalTask);
      signalsBuilder.addSupplier(browserSignalTask);
      signalsBuilder.addSupplier(audioSignal);
      signalsBuilder.addSupplier(batterySignal);
      signalsBuilder.addSupplier(displaySignal);
      signalsBuilder.addSupplier(mediaSignal);
      signalsBuilder.addSupplier(localeSignal);
      signalsBuilder.addSupplier(telephonySignal);
      signalsBuilder.addSupplier(memorySignal);
      signalsBuilder.addSupplier(packageSignal);
      signalsBuilder.addSupplier(executorSignal);
      signalsBuilder.addSupplier(browserSettingsSignal);
      signalsBuilder.addSupplier(volumeSignal);
      signalsBuilder.addSupplier(contextInfoSignal);
      signalsBuilder.addSupplier(deviceSignal);
      signalsBuilder.addSupplier(appSignalTask);
      signalsBuilder.addCollectionSupplier(flagSignal);
      signalsBuilder.addSupplier(debugSignal);
      signalsBuilder.addSupplier(appInfoSignal);
      signalsBuilder.addSupplier(environmentSignal);
      signalsBuilder.addSupplier(connectivitySignal);
      signalsBuilder.addSupplier(buildInfoSignal);
      signalsBuilder.addSupplier(locationSignal);
      signalsBuilder.addCollectionSupplier(contextInstanceSignal);
      signalsBuilder.addSupplier(sensorSignal);
      signalsBuilder.addSupplier(contextTaskSignal);
      signalsBuilder.addSupplier(rendererDependencies);
      signalsBuilder.addSupplier(clockQuery);
      signalsBuilder.addSupplier(timeSignal);
      signalsBuilder.addSupplier(configSignal);
      signalsBuilder.addSupplier(signalModuleNotifier);
      signalsBuilder.addSupplier(bindingSignal);
      signalsBuilder.addSupplier(requestSessionSignal);
      signalsBuilder.addSupplier(component.extraSignalSource);
      signalsBuilder.addSupplier(sessionInfo);
      signalsBuilder.addSupplier(requestInfoDelegate);
      signalsBuilder.addSupplier(experimentSignal);
      signalsBuilder.addSupplier(scriptSignal);
      SupplierSet signals = signalsBuilder.build();
      // Bundles the signal set with context, the shared privacy manager and flags; mediation is
      // its only consumer.
      SignalSetFactory signalSet = new SignalSetFactory(component.contextSupplier, signals, this.privacyManagerProvider, component.flagsSupplier);
      // appSetSession is cached and shared by the app-set browser wrapper and the stateHolder
      // field.
      SupplierRef appSetSession = SupplierRef.cached(new SessionFactories(component.clockSupplier, component.appSetIdSupplier, this.holder, this.requestInfoProvider, 0));
      SupplierRef appSetBrowser = SupplierRef.cached(new BrowserFactories(appSetSession, 2));
      // Holds one collection supplier, which is wrapped into the app-set consumer set that
      // mediation receives.
      SupplierSetBuilder appSetBuilder = SupplierSet.builder(0, 1);
      appSetBuilder.addCollectionSupplier(appSetBrowser);
      SupplierSet appSetSuppliers = appSetBuilder.build();
      SupplierRef appSetConsumers = SupplierRef.cached(new SetConsumerFactories(appSetSuppliers, 1));
      // Mediation takes the shared dispatcher, web view suppliers, cookie listener, listener
      // registry, signal set, app-set consumers and configInput; it is consumed by the mediation
      // runner and again directly by adLoaderProvider.
      MediationFactory mediation = new MediationFactory(listenerDispatcher, component.versionInfoSupplier, component.webViewFactorySupplier, contextWrapper, component.webViewCacheSupplier, cookieListener, component.uiExecutorSupplier, listenerRegistry, signalSet, this.holder, appSetConsumers, configInput);
      MediationRunnerFactory mediationRunner = new MediationRunnerFactory(component.contextSupplier, mediation, clickTracker, preferencesReader, component.uiExecutorSupplier);
      // The runner is bound to the UI executor and cached; the rewarded listeners, through
      // mediationInstance, and the resultProvider field both use this one reference.
      SupplierRef mediationRunnerRef = SupplierRef.cached(new DelegatingFactory(mediationRunner, component.uiExecutorSupplier));
      SupplierRef mediationInstance = SupplierRef.cached(new InstanceFactories(mediationRunnerRef, 6));
      // Listeners for the rewarded manager: five single suppliers and two collections (the logger
      // instance and the host factory), ending with the mediation runner instance.
      SupplierSetBuilder rewardedBuilder = SupplierSet.builder(5, 2);
      rewardedBuilder.addSupplier(bindingListener);
      rewardedBuilder.addSupplier(signalGesture);
      rewardedBuilder.addSupplier(composerTask);
      rewardedBuilder.addCollectionSupplier(loggerInstance);
      rewardedBuilder.addCollectionSupplier(hostFactory);
      rewardedBuilder.addSupplier(interstitialInstance);
      rewardedBuilder.addSupplier(mediationInstance);
      SupplierSet rewardedListeners = rewardedBuilder.build();
      this.rewardedManagerProvider = SupplierRef.cached(new RewardedFactories(host, rewardedListeners, 1));
      JobFactories configJob = new JobFactories(3, config);
      SupplierRef overlayFactory = SupplierRef.cached(NullChecks.overlayFactory);
      this.adInfoProvider = SupplierRef.cached(new InfoFactory(adLoader, component.versionInfoSupplier, deviceStateTopics, component.adIdSupplier, this.cookieStoreProvider, configJob, overlayFactory, component.clockSupplier, component.requestQueueSupplier));
      // Wraps this component while adLoaderProvider and the fields assigned after it are still
      // null; any read through componentInstance before the constructor returns finds those fields
      // null, and the three factories given componentInstance below hold it from here on.
      InstanceSupplier componentInstance = InstanceSupplier.wrap(this);
      WrappedFactories componentCookies = new WrappedFactories(1, this.cookieStoreProvider, componentInstance);
      WatcherFactory networkWatcher = new WatcherFactory(networkGesture, component.networkInfoSupplier);
      // The RTB renderer combines the shared dispatcher, renderer options, the component-bound
      // cookies and a network watcher built on the same network gesture as session info.
      RtbRendererFactory rtbRenderer = new RtbRendererFactory(listenerDispatcher, component.rendererOptionsSupplier, componentCookies, networkWatcher);
      this.adapterContextProvider = SupplierRef.cached(new WeightedFactories(component.contextSupplier, component.executorSupplier, this.privacyManagerProvider, 0));
      DerivedFactory rtbAdapter = new DerivedFactory(component.rtbAdapterSource, 0);
      // adapterLoader combines cookies, the request queue, adapter context, the adapter
      // initializer, the signal collector, the RTB adapter, and mediation config and cache; the
      // first-party renderer is its only consumer.
      SupplierRef adapterLoader = SupplierRef.cached(new AdapterLoaderFactory(this.cookieStoreProvider, component.requestQueueSupplier, this.adapterContextProvider, component.versionInfoSupplier, component.adapterInitializer, signalCollector, rtbAdapter, component.mediationConfigSupplier, component.mediationCacheSupplier, component.flagsSupplier));
      RendererDependenciesFactory firstPartyRenderer = new RendererDependenciesFactory(component.versionInfoSupplier, this.holder, this.cookieStoreProvider, component.nativeAdSupplier, adapterLoader, component.mediationConfigSupplier, requestBuilder, component.flagsSupplier, componentInstance);
      KeyFactories configKey = new KeyFactories(2, config);
      KeyFactories hostKey = new KeyFactories(3, host);
      RecursiveRendererFactory recursiveRenderer = new RecursiveRendererFactory(component.sessionInstance, configKey, hostKey, adLoader, this.requestContextProvider);
      ForwardingFactories componentForwarding = new ForwardingFactories(1, this.cookieStoreProvider, componentInstance);
      ThirdPartyRendererFactories thirdPartyRenderer = new ThirdPartyRendererFactories(1, listenerDispatcher, component.rendererOptionsSupplier, component.thirdPartyLoaderSupplier, componentForwarding);
      // Four app-open renderers keyed by name, in the insertion order RTB, first-party, recursive,
      // third-party; RegistryFactories wraps the map, and the cached registry is shared by the
      // renderer selector and the app-open loader.
      LinkedHashMap rendererMap = MapUtil.newLinkedHashMap(4);
      rendererMap.put("RtbRendererAppOpenInterstitial", rtbRenderer);
      rendererMap.put("FirstPartyRendererAppOpenInterstitial", firstPartyRenderer);
      rendererMap.put("RecursiveRendererAppOpenInterstitial", recursiveRenderer);
      rendererMap.put("ThirdPartyRendererAppOpenInterstitial", thirdPartyRenderer);
      SupplierMap renderers = new SupplierMap(rendererMap);
      SupplierRef rendererRegistry = SupplierRef.cached(new RegistryFactories(renderers, 3));
      // The selector gets the executor, the renderer registry, the ad loader and the ad info
      // provider, and is itself handed only to the app-open loader.
      RendererSelectorFactory rendererSelector = new RendererSelectorFactory(component.executorSupplier, rendererRegistry, adLoader, this.adInfoProvider);
      // The app-open loader gathers the shared dispatcher, ad loader, rewarded manager, ad info,
      // registry, request context, privacy manager, selector and request builder; adLoaderProvider
      // is its only consumer.
      AppOpenLoaderFactory appOpenLoader = new AppOpenLoaderFactory(component.contextSupplier, listenerDispatcher, adLoader, this.rewardedManagerProvider, this.adInfoProvider, component.taskSchedulerSupplier, rendererRegistry, component.executorSupplier, this.requestContextProvider, this.privacyManagerProvider, rendererSelector, requestBuilder);
      NotifierFactories deviceStateNotifier = new NotifierFactories(deviceState, 1);
      SupplierRef signalTopics = SupplierRef.cached(new TopicsFactories(signalSource, 2));
      // Two device listeners, the device state notifier and the signal topics, wrapped into the
      // cached deviceListenerHandler for adLoaderProvider.
      SupplierSetBuilder deviceListenersBuilder = SupplierSet.builder(2, 0);
      deviceListenersBuilder.addSupplier(deviceStateNotifier);
      deviceListenersBuilder.addSupplier(signalTopics);
      SupplierSet deviceListeners = deviceListenersBuilder.build();
      SupplierRef deviceListenerHandler = SupplierRef.cached(new NpaHandlerFactories(deviceListeners, 4));
      SourceFactories contextSource = new SourceFactories(component.contextSupplier, 5);
      HolderFactories networkClient = new HolderFactories(component.networkClientSource, 5);
      // networkLoader is one plain instance used twice: with the context source as
      // networkLoaderSource for adLoaderProvider, and with the cookie gateway as the aggregator
      // behind the network renderer.
      NetworkLoaderFactory networkLoader = new NetworkLoaderFactory(component.contextSupplier, component.networkRequestSource, networkClient, component.httpClientSupplier, component.configSupplier);
      CompositeFactories networkLoaderSource = new CompositeFactories(1, networkLoader, contextSource);
      GatewayFactories cookieGateway = new GatewayFactories(this.cookieStoreProvider, 3);
      SignalAggregatorFactories networkAggregator = new SignalAggregatorFactories(cookieGateway, networkLoader, 0);
      NetworkRendererFactory networkRenderer = new NetworkRendererFactory(component.contextSupplier, this.holder, networkAggregator, component.executorSupplier, clickTracker, this.privacyManagerProvider);
      // A single "Network" renderer in a NamedSupplierMap, combined with the event results into
      // the events factory.
      LinkedHashMap networkMap = MapUtil.newLinkedHashMap(1);
      networkMap.put("Network", networkRenderer);
      NamedSupplierMap networkRenderers = new NamedSupplierMap(networkMap);
      CounterFactories deviceStateCounter = new CounterFactories(deviceState, 0);
      SupplierRef signalInspector = SupplierRef.cached(new InspectorFactories(signalSource, 3));
      SupplierRef status = SupplierRef.cached(new StatusFactory(component.contextSupplier, this.holder, component.versionInfoSupplier, component.uiExecutorSupplier, component.storageSupplier, component.configSupplier, component.debugSettingsSupplier));
      SupplierRef statusTestMode = SupplierRef.cached(new TestModeFactories(3, status));
      SupplierRef metricsCookie = SupplierRef.cached(new CookieFactories(component.metricsSupplier, 3));
      SupplierRef composerListener = SupplierRef.cached(new ListenerFactories(composerPipeline, 3));
      ContextFactories loggerContext = new ContextFactories(logger, 3);
      RuntimeFactories hostRuntime = new RuntimeFactories(1, host);
      HolderFactories interstitialHolder = new HolderFactories(this.interstitialProvider, 4);
      UtilityFactories packageUtility = new UtilityFactories(component.contextSupplier, component.packageManagerSupplier);
      SupplierRef packageHandler = SupplierRef.cached(new HandlerFactories(3, packageUtility));
      SupplierRef notifications = SupplierRef.cached(new NotificationFactories(component.contextSupplier, component.flagsSupplier, 0));
      SupplierRef notificationJson = SupplierRef.cached(new JsonFactories(notifications, 3));
      // Event listeners: eight single suppliers and two collections (the logger context and the
      // host runtime); ResultFactories wraps them, and EventFactories pairs the results with the
      // network renderers.
      SupplierSetBuilder eventListenersBuilder = SupplierSet.builder(8, 2);
      eventListenersBuilder.addSupplier(deviceStateCounter);
      eventListenersBuilder.addSupplier(signalInspector);
      eventListenersBuilder.addSupplier(statusTestMode);
      eventListenersBuilder.addSupplier(metricsCookie);
      eventListenersBuilder.addSupplier(composerListener);
      eventListenersBuilder.addCollectionSupplier(loggerContext);
      eventListenersBuilder.addCollectionSupplier(hostRuntime);
      eventListenersBuilder.addSupplier(interstitialHolder);
      eventListenersBuilder.addSupplier(packageHandler);
      eventListenersBuilder.addSupplier(notificationJson);
      SupplierSet eventListeners = eventListenersBuilder.build();
      ResultFactories eventResults = new ResultFactories(eventListeners, 1);
      EventFactories events = new EventFactories(2, eventResults, networkRenderers);
      // Built last among the graph's roots because it takes ten of the pieces above: the ad
      // request factory, holder, dispatcher, handler registry, app-open loader, device listener
      // handler, network loader source, mediation, events and request context.
      this.adLoaderProvider = SupplierRef.cached(new AdLoaderComponentFactory(adRequestFactory, this.holder, listenerDispatcher, handlerRegistry, appOpenLoader, deviceListenerHandler, networkLoaderSource, mediation, events, this.requestContextProvider));
      this.rendererFactory = new JsonFactories(logger, 2);
      this.eventQueue = new OutputFactories(0);
      this.dispatchBuilder = new InspectorFactories(deviceState, 1);
      this.statsHolder = new HolderFactories(logger, 3);
      this.cacheHolder = new UsageFactories(0, host);
      this.bridgeHolder = new StateFactory(config);
      this.loaderHolder = new SetBackedFactories(3, host);
      this.timerHolder = new BufferFactories(deviceState, 0);
      this.clockProvider = SupplierRef.cached(new MonitorFactories(signalSource, 1));
      this.adapterFactory = new GatewayFactories(logger, 2);
      this.linkHolder = new TrackerFactories(0, host);
      this.sharedState = new AsyncFactories(deviceState, 0);
      this.uuidProvider = SupplierRef.cached(new HistoryFactories(signalSource, 1));
      this.configHolder = new DerivedFactory(logger, 2);
      this.listHolder = new HandlerFactories(2, host);
      this.emptyHolder = new EmptyFactory();
      this.flagHolder = new SelectorFactory(3);
      this.ioHolder = new InputFactories(3, host);
      this.mapProvider = SupplierRef.cached(new LookupFactories(deviceState, 1));
      this.stateHolder = SupplierRef.cached(new RegistryFactories(appSetSession, 1));
      this.jobProvider = SupplierRef.cached(new AsyncFactories(signalSource, 3));
      this.taskProvider = SupplierRef.cached(new ContentSettingFactories(composerPipeline, 4));
      // overlayModule is used only here, together with the shared logger.
      this.pairHolder = new OverlayFactory(overlayModule, logger);
      this.registry = new KeyRegistryFactories(1, host);
      this.pollHolder = new PollFactory(host);
      this.pendingProvider = SupplierRef.cached(new InstanceFactories(notifications, 5));
      this.resultProvider = SupplierRef.cached(new JsonFactories(mediationRunnerRef, 4));
      PolicyFactories loggerPolicy = new PolicyFactories(logger, 1);
      TopicsHandlerFactories hostTopics = new TopicsHandlerFactories(3, host);
      // A batch set of two collection suppliers, the logger policy and the host topics, wrapped
      // into the cached batchProvider.
      SupplierSetBuilder batchBuilder = SupplierSet.builder(0, 2);
      batchBuilder.addCollectionSupplier(loggerPolicy);
      batchBuilder.addCollectionSupplier(hostTopics);
      SupplierSet batches = batchBuilder.build();
      this.batchProvider = SupplierRef.cached(new CollectionFactories(batches, 1));
      this.keyHolder = new ModuleFactories(2, host);
      this.frameHolder = new FrameFactory();
      this.sinkHolder = new ModuleSource(1, host);
      WindowFactories hostWindow = new WindowFactories(0, host);
      // A one-collection set from the host window, wrapped into the cached debugProvider.
      SupplierSetBuilder debugBuilder = SupplierSet.builder(0, 1);
      debugBuilder.addCollectionSupplier(hostWindow);
      SupplierSet debugSet = debugBuilder.build();
      this.debugProvider = SupplierRef.cached(new VisibilityFactories(2, debugSet));
      this.metricHolder = new BudgetFactories(1);
      this.windowHolder = new RootFactory();
   }

   /**
    * Returns a new ServiceComponent on every call, giving it the parent component, this component
    * through self, and the caller's module, options and listener; nothing is cached here.
    */
   @Override
   public final ServiceComponent createSession(SessionModule module, SessionOptions options, SessionListener listener) {
      return new ServiceComponent(this.component, this.self, module, options, listener);
   }

   /**
    * Calls create() on the cached adLoaderProvider and casts the result to AdLoader; a result of
    * any other type would throw ClassCastException.
    */
   @Override
   public final AdLoader getAdLoader() {
      return (AdLoader)this.adLoaderProvider.create();
   }

   /**
    * Reads hostConfig straight from the host module; unlike getAppInfo, it is returned without a
    * NullChecks call.
    */
   @Override
   public final HostConfig getConfig() {
      return this.host.hostConfig;
   }

   /**
    * Reads appInfo from the config module and passes it to NullChecks.checkProvided before
    * returning it, so callers receive it only after that check.
    */
   @Override
   public final AppInfo getAppInfo() {
      AppInfo appInfo = this.config.appInfo;
      NullChecks.checkProvided(appInfo);
      return appInfo;
   }

   /**
    * Calls create() on the cached rewarded manager reference, the same one the app-open loader
    * received, and casts the result to RewardedManager.
    */
   @Override
   public final RewardedManager getRewardedManager() {
      return (RewardedManager)this.rewardedManagerProvider.create();
   }

   /**
    * Calls create() on privacyManagerProvider, the cached reference also wired into ad requests,
    * signals, adapters, the app-open loader and the network renderer, and casts the result to
    * PrivacyManager.
    */
   @Override
   public final PrivacyManager getPrivacyManager() {
      return (PrivacyManager)this.privacyManagerProvider.create();
   }
}
