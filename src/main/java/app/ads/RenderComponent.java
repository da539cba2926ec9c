/*
 * Builds one ad-rendering component entirely in its constructor, turning the parent ip's stores,
 * executors and clocks plus the constructor arguments into a graph of readers, signals, loaders
 * and renderers, and keeps selected nodes as public final fields. Data flows in a single pass:
 * parent values become readers and signals, which are grouped into sets and keyed maps, which feed
 * a request manager, a renderer registry and finally sessionProvider. Objects such as config,
 * storage, signalLoader, adapterRegistry and loaderPipeline are handed to several consumers, so
 * those consumers share one instance. newSession and resolveSession are the only methods, and
 * resolveSession reads the provider built last.
 */
package app.ads;

import java.util.LinkedHashMap;

public final class RenderComponent extends Lv {
    /**
     * Field initializers run before the constructor body, so this already refers to the component
     * when construction starts; newSession passes it to every rp it creates.
     */
    public final RenderComponent session = this;
    /**
     * The parent component; the constructor reads most of its shared stores and executors from
     * this object's fields, and newSession hands it to each rp.
     */
    public final ip sessionContext;
    public final Nu module;
    public final ut config;
    public final Q20 sharedStateProvider;
    public final Q20 bridgeProvider;
    public final Q20 settingsProvider;
    public final Q20 executorProvider;
    public final Q20 adapterProvider;
    public final Supplier privacyConsentHandler;
    public final Q20 loaderProvider;
    public final Q20 rendererProvider;
    public final Q20 monitorProvider;
    public final Q20 sessionProvider;
    public final Js impressionTracker;
    public final Ou httpClient;
    public final dq jsonWriter;
    public final Hs streamLogger;
    public final Uu analyticsTracker;
    public final dq keyProvider;
    public final st eventLogger;
    public final Tt eventTracker;
    public final Bs metricsLogger;
    public final Q20 signalProvider;
    public final Gv helpOverlay;
    public final Tu idHandler;
    public final As jsCallback;
    public final Q20 cacheProvider;
    public final et timingHandler;
    public final Hr sessionManager;
    public final Xu schemeHandler;
    public final t9 storeLocator;
    public final Io eventHandler;
    public final Q20 lifecycleProvider;
    public final Q20 stateProvider;
    public final Q20 listenerProvider;
    public final Q20 queryProvider;
    public final Oz frameTracker;
    public final kr keyStore;
    public final Pu bridgeFactory;
    public final Q20 networkStateProvider;
    public final Q20 loadProvider;
    public final Q20 gestureProvider;
    public final ns jsonBuilder;
    public final Zu nonceHandler;
    public final qs jsonHandler;
    public final Q20 mediationProvider;
    public final Bu bufferHandler;
    public final Ru logConfig;

    /**
     * parent must be non-null because its fields are read on the first lines. Every final field
     * below must be assigned exactly once on this path, or the class does not compile, so a new
     * field needs an assignment here. viewConfig is read only by frameTracker and eventSource only
     * by adLoader.
     */
    public RenderComponent(ip parent, bw viewConfig, Nu module, qt adConfig, MT eventSource, hF rendererOptions, UJ signalSource, DJ consentSource) {
        this.sessionContext = parent;
        this.module = module;
        Ho context = parent.h;
        bp requestBinding = parent.R;
        // requestState is shared by requestStateFactory just below and by registrySignal further
        // down, so both see the same wrapped object.
        Q20 requestState = Q20.c(new Lw(2, requestBinding, context));
        ss requestStateFactory = new ss(requestState, 6);
        XA contextWrapper = new XA(context);
        Q20 defaultOptions = Q20.c(Kr.y);
        Yo versionInfo = parent.k;
        Mv defaults = id.T;
        // signalCollector feeds signalLoader, entryResolver and firstPartyLoader; all three
        // receive this one instance.
        Q20 signalCollector = Q20.c(new fz(context, contextWrapper, versionInfo, defaults, defaultOptions));
        // The raw signalSource argument is wrapped once here and reused later by
        // signalSourceSignal.
        S20 signalSourceInstance = S20.c(signalSource);
        Q20 signalLoader = Q20.c(new Sq(1, signalCollector, signalSourceInstance));
        Q20 signalLoaderFactory = Q20.c(new Zp(signalLoader, 2));
        // config must be assigned before the next line: the compiler rejects reading the blank
        // final this.config until it is definitely assigned, and most later steps read it.
        this.config = new ut(adConfig);
        // sharedStateProvider is reused by requestBuilder, bridgeProvider, sessionSettings,
        // loaderProvider and sharedStateSignal.
        this.sharedStateProvider = Q20.c(new et(this.config, 3));
        Q20 executor = parent.p;
        t9 defaultTimer = s9.A;
        Q20 backgroundState = parent.D;
        // requestBuilder is one of the most widely shared nodes: requestLoader, formatLoader,
        // registrySignal, adRequestFactory, firstPartyRenderer and renderController all take this
        // instance.
        Q20 requestBuilder = Q20.c(new Bz(context, executor, requestBinding, this.config, this.sharedStateProvider, defaultTimer, backgroundState));
        // Built from the raw adConfig rather than config; requestLoader, userAgentReader,
        // identityDetails, sharedStateSignal and requestManager all read it.
        Q20 configLoader = Q20.c(new Io(2, adConfig));
        Q20 requestLoader = Q20.c(new lx(requestBuilder, executor, configLoader, 1));
        // With kind 1, each get() on this ServiceProvider2 reads requestLoader, casts the value to
        // uz and returns a new kv paired with Nl.a.
        Q20 requestLoaderFactory = Q20.c(new ServiceProvider2(requestLoader, 1));
        Q20 storageSource = parent.S;
        S20 storageBinding = parent.C;
        Q20 storage = Q20.c(new Lw(1, storageBinding, storageSource));
        Is storageFactory = new Is(storage, 3);
        Su moduleFactory = new Su(0, module);
        Q20 settingsStore = parent.x;
        this.bridgeProvider = Q20.c(new It(settingsStore, this.config, this.sharedStateProvider, 1));
        Is bridgeWrapper = new Is(this.bridgeProvider, 4);
        Q20 signalsEntry = Q20.c(id.U);
        hz rendererSource = gz.x;
        Q20 rendererEntry = Q20.c(rendererSource);
        int mapSizeHint = U20.b;
        // Entries keyed by format type
        LinkedHashMap entryMap = FJ.f(2);
        id.a(signalsEntry, "provider");
        entryMap.put(GL.SIGNALS, signalsEntry);
        id.a(rendererEntry, "provider");
        entryMap.put(GL.RENDERER, rendererEntry);
        U20 entries = new U20(entryMap);
        rz entryResolver = new rz(0, signalCollector, entries);
        Q20 entryLoader = Q20.c(new At(entryResolver, 1));
        // Every X20 builder in this constructor is created with its first argument equal to the
        // number of b calls that follow and its second equal to the number of a calls, here 2 and
        // 0; keep both counts in step when adding or removing an entry.
        Jy formatSetBuilder = X20.a(2, 0);
        formatSetBuilder.b(wz.x);
        formatSetBuilder.b(yz.x);
        X20 formats = formatSetBuilder.d();
        Q20 appSettings = parent.g;
        Q20 formatLoader = Q20.c(new Hz(requestBuilder, formats, appSettings));
        Q20 formatLoaderFactory = Q20.c(new Xp(formatLoader, 3));
        ss storageReader = new ss(storage, 4);
        Q20 sharedDefaults = Q20.c(Jw.y);
        ap contextAdapter = new ap(context, 4);
        Q20 deviceInfo = parent.f;
        bC contextBinding = new bC(contextAdapter, deviceInfo);
        Eo eventBus = parent.T;
        Bq contextTask = new Bq(contextBinding, eventBus, 2);
        Wk defaultsTask = new Wk(sharedDefaults, contextTask, 3);
        // defaultsLoader chains three steps: contextBinding with eventBus forms contextTask, which
        // is combined with sharedDefaults into defaultsTask.
        Q20 defaultsLoader = Q20.c(new Zo(3, defaultsTask));
        Jy loaderSetBuilder = X20.a(2, 2);
        loaderSetBuilder.a(entryLoader);
        loaderSetBuilder.b(formatLoaderFactory);
        loaderSetBuilder.a(storageReader);
        loaderSetBuilder.b(defaultsLoader);
        X20 loaders = loaderSetBuilder.d();
        // loaderTracker wraps the four-entry loaders set; loaderPipeline then pairs it with
        // parent.e as its executor.
        Tt loaderTracker = new Tt(2, loaders);
        Q20 backgroundExecutor = parent.e;
        // loaderPipeline is shared by pipelineAdapter, requestManager, the RTB, third-party and
        // custom renderers, renderController and sessionProvider.
        Q20 loaderPipeline = Q20.c(new Pr(4, backgroundExecutor, loaderTracker));
        // settingsProvider reads adConfig and context and is passed to pipelineAdapter,
        // identityDetails, rendererProvider, several renderers, cookieHandler and networkSettings.
        this.settingsProvider = Q20.c(new Wk(adConfig, context, 1));
        Q20 pipelineAdapter = Q20.c(new VA(0, loaderPipeline, this.settingsProvider));
        Q20 preferences = parent.W;
        Q20 appInfo = parent.Q;
        bG preferenceReader = new bG(preferences, this.config, context, appInfo);
        // From here each signal pairs a reader with backgroundExecutor in most cases;
        // attributionSignal, diskSignal, contextSignals, registrySignal and the config-only
        // signals such as timerSignal and adConfigSignal are built without it.
        Wq preferenceSignal = new Wq(preferenceReader, backgroundExecutor);
        hq contextReader = new hq(context, 3);
        ur contextSignal = new ur(contextReader, backgroundExecutor, 3);
        Q20 identity = parent.j;
        Q20 installInfo = parent.s;
        Q20 systemInfo = parent.X;
        hG identityReader = new hG(identity, installInfo, systemInfo);
        Xq identitySignal = new Xq(identityReader, backgroundExecutor);
        jq displayReader = new jq(context, 4);
        Qs displaySignal = new Qs(displayReader, backgroundExecutor);
        UH attributionSource = parent.Y;
        Q20 attributionStore = parent.Z;
        // signalClock is passed to all nine time-based signals below (attribution, network,
        // battery, audio, location, screen, disk, connectivity, timezone), so they share one clock
        // instance.
        Q20 signalClock = parent.a0;
        Wc attributionSignal = new Wc(attributionSource, attributionStore, signalClock, 1);
        HG networkSource = parent.b0;
        Q20 networkStore = parent.c0;
        // Argument order differs between signal classes: dF and xr take a kind then the store
        // before the source, while jH, gH, IC and iH take the source first, so match each class's
        // own constructor when editing.
        dF networkSignal = new dF(1, networkStore, networkSource, signalClock, backgroundExecutor);
        oI batterySource = parent.d0;
        Q20 batteryStore = parent.e0;
        jH batterySignal = new jH(batterySource, batteryStore, signalClock, backgroundExecutor);
        Mq preferenceSnapshot = new Mq(preferences, backgroundExecutor, 1);
        EI audioSource = parent.f0;
        Q20 audioStore = parent.g0;
        xr audioSignal = new xr(2, audioStore, audioSource, signalClock, backgroundExecutor);
        Q20 memoryStore = parent.h0;
        rz memorySignal = new rz(1, memoryStore, backgroundExecutor);
        Q20 locationStore = parent.i0;
        cB locationSignal = new cB(2, locationStore, signalClock, backgroundExecutor);
        Q20 appProcess = parent.t;
        Kv processReader = new Kv(appProcess, context, 1);
        Xs processSignal = new Xs(processReader, backgroundExecutor);
        ss executorSignal = new ss(backgroundExecutor, 5);
        Q20 webViewState = parent.j0;
        As webViewReader = new As(webViewState, 4);
        Wk webViewSignal = new Wk(webViewReader, backgroundExecutor, 4);
        rG screenSource = parent.k0;
        Q20 screenStore = parent.l0;
        gH screenSignal = new gH(screenSource, screenStore, signalClock, backgroundExecutor);
        jq localeReader = new jq(context, 5);
        QF localeSignal = new QF(localeReader, backgroundExecutor);
        S20 consentInstance = S20.c(consentSource);
        ns consentReader = new ns(4, consentInstance);
        VA consentSignal = new VA(consentReader, backgroundExecutor);
        Q20 sdkState = parent.u;
        aH sdkReader = new aH(0, sdkState, this.config, defaultTimer);
        Ir sdkSignal = new Ir(sdkReader, backgroundExecutor, 3);
        Fv executorSignals = new Fv(backgroundExecutor, 1);
        lw settingsReader = new lw(settingsStore, 2);
        Cy settingsSignal = new Cy(settingsReader, backgroundExecutor);
        ap configReader = new ap(this.config, 5);
        Ts configSignal = new Ts(configReader, backgroundExecutor);
        Q20 userAgent = parent.O;
        Ds userAgentReader = new Ds(this.config, userAgent, configLoader, 1);
        SA userAgentSignal = new SA(userAgentReader, backgroundExecutor, 2);
        JF diskSource = parent.m0;
        Q20 diskStore = parent.n0;
        fH diskSignal = new fH(diskSource, diskStore, signalClock);
        bt versionReader = new bt(1, this.config, versionInfo, context);
        Zk versionSignal = new Zk(2, versionReader, backgroundExecutor);
        DG connectivitySource = parent.o0;
        Q20 connectivityStore = parent.p0;
        IC connectivitySignal = new IC(connectivitySource, connectivityStore, signalClock, backgroundExecutor);
        Is contextSnapshot = new Is(context, 7);
        Bq contextSignals = new Bq(contextSnapshot, context, 3);
        AH timezoneSource = parent.r0;
        Q20 timezoneStore = parent.s0;
        iH timezoneSignal = new iH(timezoneSource, timezoneStore, signalClock, backgroundExecutor);
        // ServiceProvider2 with kind 2 takes its default branch, which casts the source itself to
        // Ho; context is an Ho, so that cast holds here.
        ServiceProvider2 contextResolver = new ServiceProvider2(context, 2);
        Uo resolverSignal = new Uo(3, backgroundExecutor, contextResolver);
        // adapterSettings and adapterRegistry combine appSettings, requestBinding and config;
        // adapterRegistry is later reused by registryReader, registrySignal, jsonWriter,
        // metricsLogger, jsCallback, lifecycleProvider, registryListener and registryCleaner.
        Q20 adapterSettings = Q20.c(new Ds(appSettings, requestBinding, this.config, 0));
        Q20 adapterRegistry = Q20.c(new Fs(0, appSettings, adapterSettings));
        tt registryReader = new tt(adapterRegistry, 0);
        Q20 clockSource = parent.n;
        Q20 sessionState = parent.t0;
        Q20 deviceState = parent.u0;
        hD registrySignal = new hD(context, registryReader, clockSource, adapterRegistry, requestState, this.config, requestBuilder, sessionState, deviceState);
        QF settingsConfigSignal = new QF(appSettings, this.config);
        // A one-entry set holding only defaultTimer, which timerSignal wraps.
        Jy timerSetBuilder = X20.a(1, 0);
        timerSetBuilder.b(defaultTimer);
        X20 timers = timerSetBuilder.d();
        Js timerSignal = new Js(timers, 5);
        rt adConfigReader = new rt(0, adConfig);
        yw adConfigSignal = new yw(1, adConfigReader);
        No signalSourceSignal = new No(signalSourceInstance, 4);
        Cy bindingSignal = new Cy(3, requestBinding, this.config);
        Q20 eventStore = parent.E;
        // deviceStateLoader combines the parent's event store with config and deviceState;
        // deviceStateSignal runs it on backgroundExecutor.
        Q20 deviceStateLoader = Q20.c(new Ns(eventStore, context, this.config, deviceState, 1));
        Ar deviceStateSignal = new Ar(deviceStateLoader, backgroundExecutor, 1);
        Q20 identityLoader = Q20.c(new Zp(identity, 3));
        Q20 appVersion = parent.m;
        Q20 cookieStore = parent.q;
        iI identityDetails = new iI(backgroundExecutor, defaultTimer, appVersion, this.settingsProvider, this.config, identityLoader, identity, cookieStore, configLoader);
        dC sharedStateSignal = new dC(this.sharedStateProvider, configLoader);
        xG appInfoSignal = new xG(context, appInfo, backgroundExecutor);
        tt contextTracker = new tt(context, 3);
        JI eventSignal = new JI(eventBus, context, backgroundExecutor, contextTracker, this.config, versionInfo);
        // All signal sources gathered into one set
        Jy signalSetBuilder = X20.a(38, 2);
        signalSetBuilder.b(preferenceSignal);
        signalSetBuilder.b(contextSignal);
        signalSetBuilder.b(identitySignal);
        signalSetBuilder.b(displaySignal);
        signalSetBuilder.b(attributionSignal);
        signalSetBuilder.b(networkSignal);
        signalSetBuilder.b(batterySignal);
        signalSetBuilder.b(preferenceSnapshot);
        signalSetBuilder.b(audioSignal);
        signalSetBuilder.b(memorySignal);
        signalSetBuilder.b(locationSignal);
        signalSetBuilder.b(processSignal);
        signalSetBuilder.b(executorSignal);
        signalSetBuilder.b(webViewSignal);
        signalSetBuilder.b(screenSignal);
        signalSetBuilder.b(localeSignal);
        signalSetBuilder.b(consentSignal);
        signalSetBuilder.b(sdkSignal);
        signalSetBuilder.a(executorSignals);
        signalSetBuilder.b(settingsSignal);
        signalSetBuilder.b(configSignal);
        signalSetBuilder.b(userAgentSignal);
        signalSetBuilder.b(diskSignal);
        signalSetBuilder.b(versionSignal);
        signalSetBuilder.b(connectivitySignal);
        signalSetBuilder.a(contextSignals);
        signalSetBuilder.b(timezoneSignal);
        signalSetBuilder.b(resolverSignal);
        signalSetBuilder.b(registrySignal);
        signalSetBuilder.b(settingsConfigSignal);
        signalSetBuilder.b(timerSignal);
        signalSetBuilder.b(adConfigSignal);
        signalSetBuilder.b(signalSourceSignal);
        signalSetBuilder.b(bindingSignal);
        signalSetBuilder.b(deviceStateSignal);
        signalSetBuilder.b(parent.v0);
        signalSetBuilder.b(identityDetails);
        signalSetBuilder.b(sharedStateSignal);
        signalSetBuilder.b(appInfoSignal);
        signalSetBuilder.b(eventSignal);
        X20 signals = signalSetBuilder.d();
        Q20 mainHandler = parent.r;
        // executorProvider derives from the parent's main handler and is shared by signalGatherer,
        // adRequestFactory, monitorProvider, renderController and networkAdapter.
        this.executorProvider = Q20.c(new zr(mainHandler, 3));
        Q20 scheduler = parent.z;
        // The signals set is consumed only here; signalGatherer combines it with executorProvider
        // and scheduler, and requestManager receives the result.
        wI signalGatherer = new wI(context, signals, this.executorProvider, scheduler);
        Q20 sessionSettings = Q20.c(new Ns(appSettings, sessionState, this.config, this.sharedStateProvider, 0));
        Q20 sessionReader = Q20.c(new jq(sessionSettings, 2));
        Jy sessionSetBuilder = X20.a(0, 1);
        sessionSetBuilder.a(sessionReader);
        X20 sessionReaders = sessionSetBuilder.d();
        Q20 sessionLoader = Q20.c(new iu(sessionReaders, 1));
        Q20 requestQueue = parent.U;
        Q20 responseCache = parent.V;
        // requestManager brings together loaderPipeline, signalGatherer, sessionLoader and
        // configLoader with parent state; requestHandler and sessionProvider both receive this one
        // instance.
        mt requestManager = new mt(loaderPipeline, versionInfo, requestQueue, contextWrapper, responseCache, pipelineAdapter, eventBus, defaultOptions, signalGatherer, this.config, sessionLoader, configLoader);
        jC requestHandler = new jC(context, requestManager, sharedDefaults, contextBinding, eventBus);
        Q20 requestHandlerProvider = Q20.c(new dC(requestHandler, eventBus));
        Q20 requestHandlerFactory = Q20.c(new Is(requestHandlerProvider, 6));
        Jy adapterSetBuilder = X20.a(5, 2);
        adapterSetBuilder.b(requestStateFactory);
        adapterSetBuilder.b(signalLoaderFactory);
        adapterSetBuilder.b(requestLoaderFactory);
        adapterSetBuilder.a(storageFactory);
        adapterSetBuilder.a(moduleFactory);
        adapterSetBuilder.b(bridgeWrapper);
        adapterSetBuilder.b(requestHandlerFactory);
        X20 adapters = adapterSetBuilder.d();
        // adapterProvider combines module with the seven entries collected above (five b and two
        // a).
        this.adapterProvider = Q20.c(new Br(module, adapters, 1));
        Q20 adLoaderState = parent.I;
        lB adRequestFactory = new lB(storageBinding, context, versionInfo, this.config, defaultTimer, this.executorProvider, requestBuilder, backgroundExecutor, adLoaderState);
        Lp measurementSource = parent.w0;
        lq measurementHandler = new lq(measurementSource, 0);
        dq inspectorHandler = new dq(settingsStore, 0);
        // Sized for its two string keys; the handlers are looked up by these exact names.
        LinkedHashMap eventHandlerMap = FJ.f(2);
        eventHandlerMap.put("setAppMeasurementNPA", measurementHandler);
        eventHandlerMap.put("setInspectorServerData", inspectorHandler);
        U20 eventHandlers = new U20(eventHandlerMap);
        nq cookieHandler = new nq(this.settingsProvider, 0);
        jq renderInBrowserHandler = new jq(webViewState, 0);
        Q20 contentUrlHandler = Q20.c(new Vp(eventBus, 0));
        Xp contentVerticalHandler = new Xp(eventBus, 0);
        hq measurementConsentHandler = new hq(context, 0);
        Zp inspectorGestureHandler = new Zp(settingsStore, 0);
        To testModeHandler = new To(1, settingsStore);
        // The same Supplier is stored in this field and registered under
        // "setPrivacyPreservingApiConsent" below, so both routes reach one object.
        this.privacyConsentHandler = Y20.a(s9.z);
        Go topicsHandler = new Go(1, contextTracker);
        // Handlers keyed by the setting they apply
        B7_2 settingHandlerBuilder = new B7_2(9);
        settingHandlerBuilder.j("setCookie", cookieHandler);
        settingHandlerBuilder.j("setRenderInBrowser", renderInBrowserHandler);
        settingHandlerBuilder.j("contentUrlOptedOutSetting", contentUrlHandler);
        settingHandlerBuilder.j("contentVerticalOptedOutSetting", contentVerticalHandler);
        settingHandlerBuilder.j("setAppMeasurementConsentConfig", measurementConsentHandler);
        settingHandlerBuilder.j("setInspectorGesture", inspectorGestureHandler);
        settingHandlerBuilder.j("setTestMode", testModeHandler);
        settingHandlerBuilder.j("setPrivacyPreservingApiConsent", this.privacyConsentHandler);
        settingHandlerBuilder.j("invokeGetTopicsApiWithRecordObservation", topicsHandler);
        U20 settingHandlers = settingHandlerBuilder.l();
        // handlerRouter combines the two-entry event map and the nine-entry setting map and is
        // passed on to sessionProvider.
        Rp handlerRouter = new Rp(eventHandlers, settingHandlers, 0);
        Q20 topicsSource = parent.x0;
        Q20 httpSource = parent.i;
        Tq fetchTask = new Tq(1, httpSource, topicsSource, scheduler);
        this.loaderProvider = Q20.c(new Pr(2, this.sharedStateProvider, adConfig));
        // adLoader is shared by rendererProvider, recursiveRenderer, renderDispatcher and
        // renderController.
        Q20 adLoader = Q20.c(new CE(eventSource, appSettings, fetchTask, this.loaderProvider, adLoaderState));
        Jo adConfigSnapshot = new Jo(3, adConfig);
        Q20 defaultsEntry = Q20.c(id.W);
        this.rendererProvider = Q20.c(new iI(adLoader, versionInfo, registryReader, clockSource, this.settingsProvider, adConfigSnapshot, defaultsEntry, appSettings, eventStore));
        // Wraps this component itself so that the renderers built below get a handle back to it;
        // fields assigned after this line stay null until the constructor has finished.
        S20 componentInstance = S20.a(this);
        SA componentSettings = new SA(this.settingsProvider, componentInstance, 1);
        Ww identityWatcher = new Ww(identityLoader, identity);
        Q20 renderState = parent.y0;
        xr rtbInterstitialRenderer = new xr(1, renderState, loaderPipeline, componentSettings, identityWatcher);
        PD thirdPartyRequest = new PD(versionInfo, this.settingsProvider, componentInstance);
        Q20 mediationState = parent.z0;
        iy thirdPartyRenderer = new iy(1, loaderPipeline, renderState, mediationState, thirdPartyRequest);
        this.monitorProvider = Q20.c(new Wc(context, backgroundExecutor, this.executorProvider, 0));
        lr rendererConfig = parent.F0;
        et rendererReader = new et(rendererConfig, 0);
        Dp downloader = parent.F;
        Q20 viewState = parent.J;
        Q20 overlayState = parent.K;
        Q20 firstPartyLoader = Q20.c(new Vy(this.settingsProvider, eventStore, this.monitorProvider, versionInfo, downloader, signalCollector, rendererReader, viewState, overlayState, scheduler));
        Q20 parentContext = parent.d;
        LD firstPartyRenderer = new LD(versionInfo, this.config, this.settingsProvider, parentContext, firstPartyLoader, viewState, requestBuilder, scheduler, componentInstance);
        Su customOptions = new Su(2, rendererOptions);
        uu customBinding = new uu(2, componentInstance);
        dF customRenderer = new dF(0, renderState, loaderPipeline, customOptions, customBinding);
        BD customTabsRenderer = new BD(this.settingsProvider, parentContext, componentInstance, webViewState, scheduler);
        Ko recursiveConfig = new Ko(2, adConfig);
        qs recursiveOptions = new qs(2, rendererOptions);
        Ko recursiveModule = new Ko(3, module);
        pE recursiveRenderer = new pE(storageBinding, recursiveConfig, recursiveOptions, recursiveModule, adLoader, this.loaderProvider);
        // Renderers keyed by renderer name
        LinkedHashMap rendererMap = FJ.f(6);
        rendererMap.put("RtbRendererInterstitial", rtbInterstitialRenderer);
        rendererMap.put("ThirdPartyRenderer", thirdPartyRenderer);
        rendererMap.put("FirstPartyRenderer", firstPartyRenderer);
        rendererMap.put("CustomRenderer", customRenderer);
        rendererMap.put("CustomTabsRenderer", customTabsRenderer);
        rendererMap.put("RecursiveRenderer", recursiveRenderer);
        U20 renderers = new U20(rendererMap);
        // rendererRegistry is shared by renderDispatcher and renderController, so both see the
        // same set of renderers.
        Q20 rendererRegistry = Q20.c(new yr(renderers, 3));
        gE renderDispatcher = new gE(backgroundExecutor, rendererRegistry, adLoader, this.rendererProvider);
        // renderController gathers the render-side graph: loaderPipeline, adLoader,
        // adapterProvider, rendererProvider, rendererRegistry, loaderProvider, executorProvider,
        // renderDispatcher and requestBuilder.
        BE renderController = new BE(context, loaderPipeline, adLoader, this.adapterProvider, this.rendererProvider, adLoaderState, rendererRegistry, backgroundExecutor, this.loaderProvider, this.executorProvider, renderDispatcher, requestBuilder);
        No registryListener = new No(adapterRegistry, 1);
        Q20 signalListener = Q20.c(new tt(signalLoader, 2));
        Jy listenerSetBuilder = X20.a(2, 0);
        listenerSetBuilder.b(registryListener);
        listenerSetBuilder.b(signalListener);
        X20 listeners = listenerSetBuilder.d();
        Q20 listenerRegistry = Q20.c(new lq(listeners, 4));
        So contextListener = new So(context, 5);
        ep networkConfig = parent.B0;
        Hs networkConfigReader = new Hs(networkConfig, 5);
        Vo networkClient = parent.A0;
        Q20 networkCache = parent.C0;
        QB networkRequest = new QB(context, networkClient, networkConfigReader, networkCache, mainHandler);
        Cy networkListener = new Cy(1, networkRequest, contextListener);
        Gv settingsAdapter = new Gv(this.settingsProvider, 3);
        SA networkSettings = new SA(settingsAdapter, networkRequest, 0);
        fB networkAdapter = new fB(context, this.config, networkSettings, backgroundExecutor, sharedDefaults, this.executorProvider);
        // A single factory under the key "Network", held in a V20 rather than a U20.
        LinkedHashMap adapterMap = FJ.f(1);
        adapterMap.put("Network", networkAdapter);
        V20 adapterFactories = new V20(adapterMap);
        Cs registryCleaner = new Cs(adapterRegistry, 0);
        Q20 signalCleaner = Q20.c(new dq(signalLoader, 3));
        Q20 reportingState = Q20.c(new Zs(context, this.config, versionInfo, eventBus, installInfo, mainHandler, settingsStore));
        Q20 reportingListener = Q20.c(new To(3, reportingState));
        Q20 lifecycleSource = parent.y;
        Q20 lifecycleListener = Q20.c(new nq(lifecycleSource, 3));
        Q20 requestListener = Q20.c(new ss(requestLoader, 3));
        ap storageListeners = new ap(storage, 3);
        rt moduleListeners = new rt(1, module);
        Hs bridgeListener = new Hs(this.bridgeProvider, 4);
        Uo processMonitor = new Uo(context, appProcess);
        Q20 processListener = Q20.c(new Hr(3, processMonitor));
        Q20 schedulerMonitor = Q20.c(new NA(context, scheduler, 0));
        Q20 schedulerListener = Q20.c(new Js(schedulerMonitor, 3));
        // Sized 8 and 2 for the eight b calls and the two a calls (storageListeners and
        // moduleListeners) below.
        Jy eventListenerSetBuilder = X20.a(8, 2);
        eventListenerSetBuilder.b(registryCleaner);
        eventListenerSetBuilder.b(signalCleaner);
        eventListenerSetBuilder.b(reportingListener);
        eventListenerSetBuilder.b(lifecycleListener);
        eventListenerSetBuilder.b(requestListener);
        eventListenerSetBuilder.a(storageListeners);
        eventListenerSetBuilder.a(moduleListeners);
        eventListenerSetBuilder.b(bridgeListener);
        eventListenerSetBuilder.b(processListener);
        eventListenerSetBuilder.b(schedulerListener);
        X20 eventListeners = eventListenerSetBuilder.d();
        Rt eventListenerGroup = new Rt(eventListeners, 1);
        // adapterEvents pairs the event-listener group with the "Network" adapter factories.
        Ew adapterEvents = new Ew(2, eventListenerGroup, adapterFactories);
        // Built last in the graph: sessionProvider depends on adRequestFactory, config,
        // loaderPipeline, handlerRouter, renderController, listenerRegistry, networkListener,
        // requestManager, adapterEvents and loaderProvider, and resolveSession reads it.
        this.sessionProvider = Q20.c(new zs(adRequestFactory, this.config, loaderPipeline, handlerRouter, renderController, listenerRegistry, networkListener, requestManager, adapterEvents, this.loaderProvider));
        // The remaining fields mostly wrap objects built above, chiefly storage, module,
        // adapterRegistry and signalLoader, so each field reuses an instance that the session
        // graph also uses.
        this.impressionTracker = new Js(storage, 2);
        this.httpClient = new Ou(0);
        this.jsonWriter = new dq(adapterRegistry, 1);
        this.streamLogger = new Hs(storage, 3);
        this.analyticsTracker = new Uu(0, module);
        Q20 defaultFlags = Q20.c(fv.w);
        this.keyProvider = new dq(defaultFlags, 2);
        this.eventLogger = new st(adConfig);
        this.eventTracker = new Tt(3, module);
        this.metricsLogger = new Bs(adapterRegistry, 0);
        this.signalProvider = Q20.c(new mw(signalLoader, 1));
        this.helpOverlay = new Gv(storage, 2);
        this.idHandler = new Tu(0, module);
        this.jsCallback = new As(adapterRegistry, 0);
        this.cacheProvider = Q20.c(new Hv(signalLoader, 1));
        this.timingHandler = new et(storage, 2);
        this.sessionManager = new Hr(2, module);
        this.schemeHandler = new Xu();
        this.storeLocator = new t9(3);
        this.eventHandler = new Io(3, module);
        this.lifecycleProvider = Q20.c(new Lo(adapterRegistry, 1));
        this.stateProvider = Q20.c(new yr(sessionSettings, 1));
        this.listenerProvider = Q20.c(new As(signalLoader, 3));
        this.queryProvider = Q20.c(new Vp(requestLoader, 4));
        // The only use of the viewConfig argument, combined with storage.
        this.frameTracker = new Oz(viewConfig, storage);
        this.keyStore = new kr(1, module);
        this.bridgeFactory = new Pu(module);
        this.networkStateProvider = Q20.c(new Is(schedulerMonitor, 5));
        this.loadProvider = Q20.c(new Js(requestHandlerProvider, 4));
        Np storageObserver = new Np(storage, 1);
        Go moduleObserver = new Go(3, module);
        Jy observerSetBuilder = X20.a(0, 2);
        observerSetBuilder.a(storageObserver);
        observerSetBuilder.a(moduleObserver);
        X20 observers = observerSetBuilder.d();
        // gestureProvider wraps a set of two observers, one over storage and one over module.
        this.gestureProvider = Q20.c(new Zt(observers, 1));
        this.jsonBuilder = new ns(2, module);
        this.nonceHandler = new Zu();
        this.jsonHandler = new qs(1, module);
        Wu moduleWatcher = new Wu(0, module);
        Jy watcherSetBuilder = X20.a(0, 1);
        watcherSetBuilder.a(moduleWatcher);
        X20 watchers = watcherSetBuilder.d();
        this.mediationProvider = Q20.c(new vr(2, watchers));
        this.bufferHandler = new Bu(1);
        this.logConfig = new Ru();
    }

    /**
     * Each call builds a new rp from the parent context, this component, the request and the
     * callback; no state is kept between calls.
     */
    @Override
    public final rp newSession(ms request, Dv callback) {
        return new rp(sessionContext, session, request, callback);
    }

    public final ys resolveSession() {
        // Casts whatever sessionProvider yields to ys; a value of another type would throw
        // ClassCastException here.
        return (ys) sessionProvider.get();
    }
}
