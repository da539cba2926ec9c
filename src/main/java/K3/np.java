/*
 * Builds, in one long constructor, the providers and factories of an object graph from the
 * injected config, adapter, registry, binding, engine, session, request, render settings, options
 * and two UI components, and keeps the ones needed later as public final fields. Each step takes
 * earlier results as arguments, so the constructor body has to run top-down, and many locals exist
 * only inside the objects they are passed to. Handlers, tasks, events, listeners, commands and
 * named renderers are gathered into sets and maps that all feed field K, which b() reads. a()
 * hands the config and this instance to each new lp.
 */
package K3;

import java.util.LinkedHashMap;

/**
 * Component that wires up and holds the providers of its object graph.
 */
public final class np extends Gr {
  /**
   * Set by the field initializer before the constructor body runs, so it already refers to this
   * instance when a() passes it to lp.
   */
  public final np e = this;
  public final ip d;
  public final Nu a;
  public final qt b;
  public final Vv c;
  public final Q20 f;
  public final ss g;
  public final XA h;
  public final Q20 i;
  public final Q20 j;
  public final S20 k;
  public final Q20 l;
  public final Q20 m;
  public final ut n;
  public final Q20 o;
  public final Q20 p;
  public final Q20 q;
  public final Q20 r;
  public final Q20 s;
  public final Q20 t;
  public final Is u;
  public final Su v;
  public final Q20 w;
  public final Is x;
  public final Q20 y;
  public final Q20 z;
  public final Q20 A;
  public final Q20 B;
  public final Q20 C;
  public final Q20 D;
  public final W20 E;
  public final Q20 F;
  public final Q20 G;
  public final Q20 H;
  public final Xr I;
  public final Q20 J;
  public final Q20 K;
  public final Js L;
  public final Ou M;
  public final dq N;
  public final Hs O;
  public final Uu P;
  public final st Q;
  public final Tt R;
  public final As S;
  public final Q20 T;
  public final et U;
  public final Hr V;
  public final Bs W;
  public final Q20 X;
  public final Gv Y;
  public final Tu Z;
  public final Xu a0;
  public final t9 b0;
  public final Io c0;
  public final Q20 d0;
  public final Q20 e0;
  public final Q20 f0;
  public final Q20 g0;
  public final Q20 h0;
  public final Q20 i0;
  public final uu j0;
  public final Q20 k0;
  public final ns l0;
  public final Zu m0;
  public final qs n0;
  public final Wv o0;
  public final Oz p0;
  public final kr q0;
  public final Pu r0;
  public final Yu s0;
  public final Vu t0;
  public final To u0;
  public final Yv v0;
  public final Q20 w0;
  public final Bu x0;
  public final Ru y0;

  /**
   * Only config, engine, session and registry are stored directly. The other arguments are only
   * passed into objects built below: for example, binding reaches p0, options reaches I, and
   * uiComponent reaches k.
   */
  public np(ip config, jr adapter, Vv registry, bw binding, Nu engine, qt session, MT request, hF renderConfig, Vr options, UJ uiComponent, DJ splashScreenComponent) {
    this.d = config;
    this.a = engine;
    this.b = session;
    this.c = registry;
    // f feeds g on the next line and the hD handler further down, so it is assigned before both.
    this.f = Q20.c(new Lw(2, config.R, config.h));
    this.g = new ss(this.f, 6);
    this.h = new XA(config.h);
    this.i = Q20.c(Kr.y);
    this.j = Q20.c(new fz(config.h, this.h, config.k, L2_2.y, this.i));
    this.k = S20.c(uiComponent);
    this.l = Q20.c(new Sq(1, this.j, this.k));
    this.m = Q20.c(new Zp(this.l, 2));
    // n wraps the session and is passed to dozens of later objects, including handlers, renderers,
    // the response parser and K, so it must be assigned before any of them.
    this.n = new ut(session);
    this.o = Q20.c(new et(this.n, 3));
    this.p = Q20.c(new Bz(config.h, config.p, config.R, this.n, this.o, Kr.x, config.D));
    this.q = Q20.c(new Io(2, session));
    this.r = Q20.c(new lx(this.p, config.p, this.q, 1));
    this.s = Q20.c(new ts(this.r, 1));
    this.t = Q20.c(new Lw(1, config.C, config.S));
    this.u = new Is(this.t, 3);
    this.v = new Su(0, engine);
    this.w = Q20.c(new It(config.x, this.n, this.o, 1));
    this.x = new Is(this.w, 4);
    this.y = Q20.c(id.U);
    this.z = Q20.c(gz.x);
    int unused = U20.b;
    // The size given equals the two entries put below. Each provider is passed to id.a with the
    // label "provider" before it is stored under its GL key, and the map keeps that insertion
    // order.
    LinkedHashMap rendererSources = FJ.f(2);
    id.a(this.y, "provider");
    rendererSources.put(GL.SIGNALS, this.y);
    id.a(this.z, "provider");
    rendererSources.put(GL.RENDERER, this.z);
    this.A = Q20.c(new At(new rz(0, this.j, new U20(rendererSources)), 1));
    // The first count given to X20.a equals the number of b calls that follow, and the second the
    // number of a calls: here two and zero. Every set builder in this constructor keeps that
    // pairing, so keep the counts equal to the calls when adding entries.
    Jy linkSetBuilder = X20.a(2, 0);
    linkSetBuilder.b(wz.x);
    linkSetBuilder.b(yz.x);
    Q20 linksProvider = Q20.c(new Hz(this.p, linkSetBuilder.d(), config.g));
    Q20 verifierProvider = Q20.c(new Xp(linksProvider, 3));
    ss contextHolder = new ss(this.t, 4);
    Q20 netProvider = Q20.c(Jw.y);
    // clientFactory and netProvider are each reused: both go into configProvider here and again
    // into the load task. netProvider also goes into the Network adapter.
    bC clientFactory = new bC(new ap(config.h, 4), config.f);
    Q20 configProvider = Q20.c(new Zo(3, new Wk(netProvider, new Bq(clientFactory, config.T, 2), 3)));
    // Two a entries (A and contextHolder) and two b entries (the verifier and config providers).
    // The result feeds bannerProvider, which the resolver, loaderFactory, renderingFactory, K and
    // the RTB, third-party and custom renderers take.
    Jy sourceSetBuilder = X20.a(2, 2);
    sourceSetBuilder.a(this.A);
    sourceSetBuilder.b(verifierProvider);
    sourceSetBuilder.a(contextHolder);
    sourceSetBuilder.b(configProvider);
    Q20 bannerProvider = Q20.c(new Pr(4, config.e, new Tt(2, sourceSetBuilder.d())));
    this.B = Q20.c(new Wk(session, config.h, 1));
    Q20 resolverProvider = Q20.c(new VA(0, bannerProvider, this.B));
    kr adapterFactory = new kr(0, adapter);
    // metricSet holds only Kr.x and is shared by the hG handler and the Js handler below.
    Jy metricSetBuilder = X20.a(1, 0);
    metricSetBuilder.b(Kr.x);
    X20 metricSet = metricSetBuilder.d();
    // storeProvider is shared by storeReader, the hD handler, the listener and event sets, and
    // fields N, S, W and d0.
    Q20 storeProvider = Q20.c(new Fs(0, config.g, Q20.c(new Ds(config.g, config.R, this.n, 0))));
    tt storeReader = new tt(storeProvider, 0);
    Q20 lookupProvider = Q20.c(new Zp(config.j, 3));
    tt topicsClient = new tt(config.h, 3);
    // Handlers collected into one set for the dispatcher below.
    Jy handlerSetBuilder = X20.a(41, 2);
    // There are 41 b calls and 2 a calls (the Fv and Bq entries), matching X20.a(41, 2). Most
    // entries also receive config.e.
    handlerSetBuilder.b(new Uo(1, config.e, new TE(1, adapterFactory, config.h, this.n)));
    handlerSetBuilder.b(new Br(new So(this.n, 6), config.e, 0));
    handlerSetBuilder.b(new Cr(new hG(adapterFactory, this.B, metricSet), config.e));
    handlerSetBuilder.b(new Wq(new bG(config.W, this.n, config.h, config.Q), config.e));
    handlerSetBuilder.b(new ur(new hq(config.h, 3), config.e, 3));
    handlerSetBuilder.b(new Xq(new hG(config.j, config.s, config.X), config.e));
    handlerSetBuilder.b(new Qs(new jq(config.h, 4), config.e));
    handlerSetBuilder.b(new Wc(new UH(config.h, config.U, config.V), config.Z, config.a0, 1));
    handlerSetBuilder.b(new dF(1, config.c0, new HG(config.h), config.a0, config.e));
    handlerSetBuilder.b(new jH(new oI(config.h, config.k, config.w), config.e0, config.a0, config.e));
    handlerSetBuilder.b(new Mq(config.W, config.e, 1));
    handlerSetBuilder.b(new xr(2, config.g0, new EI(config.h), config.a0, config.e));
    handlerSetBuilder.b(new rz(1, config.h0, config.e));
    handlerSetBuilder.b(new cB(2, config.i0, config.a0, config.e));
    handlerSetBuilder.b(new Xs(new Kv(config.t, config.h, 1), config.e));
    handlerSetBuilder.b(new ss(config.e, 5));
    handlerSetBuilder.b(new Wk(new As(config.j0, 4), config.e, 4));
    handlerSetBuilder.b(new gH(new rG(config.Q), config.l0, config.a0, config.e));
    handlerSetBuilder.b(new QF(new jq(config.h, 5), config.e));
    // The splash screen component enters the graph only through this entry.
    handlerSetBuilder.b(new VA(new ns(4, S20.c(splashScreenComponent)), config.e));
    handlerSetBuilder.b(new Ir(new aH(0, config.u, this.n, Kr.x), config.e, 3));
    handlerSetBuilder.a(new Fv(config.e, 1));
    handlerSetBuilder.b(new Cy(new lw(config.x, 2), config.e));
    handlerSetBuilder.b(new Ts(new ap(this.n, 5), config.e));
    handlerSetBuilder.b(new SA(new Ds(this.n, config.O, this.q, 1), config.e, 2));
    handlerSetBuilder.b(new fH(new JF(config.h), config.n0, config.a0));
    handlerSetBuilder.b(new Zk(2, new bt(1, this.n, config.k, config.h), config.e));
    handlerSetBuilder.b(new IC(new DG(config.k), config.p0, config.a0, config.e));
    handlerSetBuilder.a(new Bq(new Is(config.h, 7), config.h, 3));
    handlerSetBuilder.b(new iH(new AH(config.h, config.q0), config.s0, config.a0, config.e));
    handlerSetBuilder.b(new Uo(3, config.e, new ts(config.h, 2)));
    handlerSetBuilder.b(new hD(config.h, storeReader, config.n, storeProvider, this.f, this.n, this.p, config.t0, config.u0));
    handlerSetBuilder.b(new QF(config.g, this.n));
    handlerSetBuilder.b(new Js(metricSet, 5));
    handlerSetBuilder.b(new yw(1, new rt(0, session)));
    handlerSetBuilder.b(new No(this.k, 4));
    handlerSetBuilder.b(new Cy(3, config.R, this.n));
    handlerSetBuilder.b(new Ar(Q20.c(new Ns(config.E, config.h, this.n, config.u0, 1)), config.e, 1));
    // config.v0 is added as it is, with no wrapper around it.
    handlerSetBuilder.b(config.v0);
    handlerSetBuilder.b(new iI(config.e, Kr.x, config.m, this.B, this.n, lookupProvider, config.j, config.q, this.q));
    handlerSetBuilder.b(new dC(this.o, this.q));
    handlerSetBuilder.b(new xG(config.h, config.Q, config.e));
    handlerSetBuilder.b(new JI(config.T, config.h, config.e, topicsClient, this.n, config.k));
    X20 handlerSet = handlerSetBuilder.d();
    this.C = Q20.c(new zr(config.r, 3));
    // The dispatcher takes the finished handler set and C, so C must be assigned first. It reaches
    // the rest of the graph only through loaderFactory.
    wI handlerDispatcher = new wI(config.h, handlerSet, this.C, config.z);
    Q20 collectorProvider = Q20.c(new Ns(config.g, config.t0, this.n, this.o, 0));
    Jy collectorSetBuilder = X20.a(0, 1);
    collectorSetBuilder.a(Q20.c(new jq(collectorProvider, 2)));
    // loaderFactory is used twice: inside the load task provider and passed directly to K.
    mt loaderFactory = new mt(bannerProvider, config.k, config.U, this.h, config.V, resolverProvider, config.T, this.i, handlerDispatcher, this.n, Q20.c(new iu(collectorSetBuilder.d(), 1)), this.q);
    Q20 loadTaskProvider = Q20.c(new dC(new jC(config.h, loaderFactory, netProvider, clientFactory, config.T), config.T));
    // Five b and two a entries. The last one wraps loadTaskProvider, so D, built from engine and
    // this set, depends on the whole loader chain.
    Jy taskSetBuilder = X20.a(5, 2);
    taskSetBuilder.b(this.g);
    taskSetBuilder.b(this.m);
    taskSetBuilder.b(this.s);
    taskSetBuilder.a(this.u);
    taskSetBuilder.a(this.v);
    taskSetBuilder.b(this.x);
    taskSetBuilder.b(Q20.c(new Is(loadTaskProvider, 6)));
    this.D = Q20.c(new Br(engine, taskSetBuilder.d(), 1));
    lB responseParser = new lB(config.C, config.h, config.k, this.n, Kr.x, this.C, this.p, config.e, config.I);
    // Two commands are keyed here and nine in commandBuilder. commandRouter takes both groups.
    LinkedHashMap consentCommands = FJ.f(2);
    consentCommands.put("setAppMeasurementNPA", new lq(config.w0, 0));
    consentCommands.put("setInspectorServerData", new dq(config.x, 0));
    // E is kept as a field and also registered below as the setPrivacyPreservingApiConsent
    // command.
    this.E = Y20.a(s9.z);
    // Command handlers keyed by command name.
    B7_2 commandBuilder = new B7_2(9);
    // Nine entries, matching the 9 given to B7_2. The nq with kind 0 casts what B yields to
    // Context, so B must produce one.
    commandBuilder.j("setCookie", new nq(this.B, 0));
    commandBuilder.j("setRenderInBrowser", new jq(config.j0, 0));
    commandBuilder.j("contentUrlOptedOutSetting", Q20.c(new Vp(config.T, 0)));
    commandBuilder.j("contentVerticalOptedOutSetting", new Xp(config.T, 0));
    commandBuilder.j("setAppMeasurementConsentConfig", new hq(config.h, 0));
    commandBuilder.j("setInspectorGesture", new Zp(config.x, 0));
    commandBuilder.j("setTestMode", new To(1, config.x));
    commandBuilder.j("setPrivacyPreservingApiConsent", this.E);
    commandBuilder.j("invokeGetTopicsApiWithRecordObservation", new Go(1, topicsClient));
    Rp commandRouter = new Rp(new U20(consentCommands), commandBuilder.l(), 0);
    this.F = Q20.c(new Pr(2, this.o, session));
    // responseProvider is shared by G, the recursive renderer, renderingFactory and the gE passed
    // to it.
    Q20 responseProvider = Q20.c(new CE(request, config.g, new Tq(1, config.i, config.x0, config.z), this.F, config.I));
    this.G = Q20.c(new iI(responseProvider, config.k, storeReader, config.n, this.B, new Jo(3, session), Q20.c(id.W), config.g, config.E));
    // The component passes itself here, before the constructor ends. H and every field assigned
    // after this line are still null if read through selfFactory during construction.
    S20 selfFactory = S20.a(this);
    Mr rtbRenderer = new Mr(bannerProvider, config.y0, new Cy(2, selfFactory, this.B), new Ww(lookupProvider, config.j));
    this.H = Q20.c(new Wc(config.h, config.e, this.C, 0));
    this.I = new Xr(options);
    Hr firstPartyRenderer = new Hr(0, new sD(selfFactory, this.B, config.d, Q20.c(new Vy(this.B, config.E, this.H, config.k, config.F, this.j, this.I, config.J, config.K, config.z)), this.n, Q20.c(new bt(0, config.k, this.n, this.B)), this.p));
    nE recursiveRenderer = new nE(config.C, new Ko(2, session), new qs(2, renderConfig), new Ko(3, engine), new Xv(0, registry), this.I, adapterFactory, Q20.c(new vr(1, options)), responseProvider, this.F);
    iy thirdPartyRenderer = new iy(1, bannerProvider, config.y0, config.z0, new mv(1, this.B, selfFactory, config.d));
    // The switcher is built from the same recursive and third-party instances that are also
    // registered under their own names below, so those three entries share them.
    Ir rendererSwitcher = new Ir(recursiveRenderer, thirdPartyRenderer, 0);
    CE customRenderer = new CE(this.B, selfFactory, bannerProvider, config.y0, new Su(2, renderConfig));
    // Renderers keyed by renderer name.
    LinkedHashMap renderers = FJ.f(6);
    // Six entries, matching FJ.f(6). J wraps them by name, and renderingFactory receives J both
    // directly and through gE.
    renderers.put("RtbRendererBanner", rtbRenderer);
    renderers.put("FirstPartyRendererBanner", firstPartyRenderer);
    renderers.put("RecursiveRendererSwitcher", rendererSwitcher);
    renderers.put("ThirdPartyRendererBanner", thirdPartyRenderer);
    renderers.put("CustomRenderer", customRenderer);
    renderers.put("RecursiveRendererBanner", recursiveRenderer);
    this.J = Q20.c(new yr(new U20(renderers), 3));
    BE renderingFactory = new BE(config.h, bannerProvider, responseProvider, this.D, this.G, config.I, this.J, config.e, this.F, this.C, new gE(config.e, this.J, responseProvider, this.G), this.p);
    Jy listenerSetBuilder = X20.a(2, 0);
    listenerSetBuilder.b(new No(storeProvider, 1));
    listenerSetBuilder.b(Q20.c(new tt(this.l, 2)));
    Q20 listenerSetProvider = Q20.c(new lq(listenerSetBuilder.d(), 4));
    // requestFactory is used by requestLoader and again inside the Network adapter.
    QB requestFactory = new QB(config.h, config.A0, new Hs(config.B0, 5), config.C0, config.r);
    Cy requestLoader = new Cy(1, requestFactory, new So(config.h, 5));
    LinkedHashMap networkAdapters = FJ.f(1);
    // Network is the only adapter key. The map is wrapped in V20 and joined with the event set in
    // the Ew passed to K.
    networkAdapters.put("Network", new fB(config.h, this.n, new SA(new Gv(this.B, 3), requestFactory, 0), config.e, netProvider, this.C));
    Q20 contextInfoProvider = Q20.c(new NA(config.h, config.z, 0));
    // Nine b and two a entries; the two a entries are the t-based ap and the engine-based rt.
    Jy eventSetBuilder = X20.a(9, 2);
    eventSetBuilder.b(new Cs(storeProvider, 0));
    eventSetBuilder.b(Q20.c(new dq(this.l, 3)));
    eventSetBuilder.b(Q20.c(new To(3, Q20.c(new Zs(config.h, this.n, config.k, config.T, config.s, config.r, config.x)))));
    eventSetBuilder.b(Q20.c(new nq(config.y, 3)));
    eventSetBuilder.b(Q20.c(new ss(this.r, 3)));
    eventSetBuilder.a(new ap(this.t, 3));
    eventSetBuilder.a(new rt(1, engine));
    eventSetBuilder.b(new Hs(this.w, 4));
    eventSetBuilder.b(Q20.c(new Hr(3, new Uo(config.h, config.t))));
    eventSetBuilder.b(Q20.c(new Js(contextInfoProvider, 3)));
    eventSetBuilder.b(Q20.c(new Jo(2, options)));
    // K gathers the parser, command router, rendering factory, listeners, request loader, loader
    // factory, events with network adapters, and F. b() reads it.
    this.K = Q20.c(new zs(responseParser, this.n, bannerProvider, commandRouter, renderingFactory, listenerSetProvider, requestLoader, loaderFactory, new Ew(2, new Rt(eventSetBuilder.d(), 1), new V20(networkAdapters)), this.F));
    // The remaining fields each wrap earlier inputs, mostly engine, t, storeProvider or l, and no
    // other line of the constructor reads them.
    this.L = new Js(this.t, 2);
    this.M = new Ou(0);
    this.N = new dq(storeProvider, 1);
    this.O = new Hs(this.t, 3);
    this.P = new Uu(0, engine);
    this.Q = new st(session);
    this.R = new Tt(3, engine);
    this.S = new As(storeProvider, 0);
    this.T = Q20.c(new Hv(this.l, 1));
    this.U = new et(this.t, 2);
    this.V = new Hr(2, engine);
    this.W = new Bs(storeProvider, 0);
    this.X = Q20.c(new mw(this.l, 1));
    this.Y = new Gv(this.t, 2);
    this.Z = new Tu(0, engine);
    this.a0 = new Xu();
    this.b0 = new t9(3);
    this.c0 = new Io(3, engine);
    this.d0 = Q20.c(new Lo(storeProvider, 1));
    this.e0 = Q20.c(new yr(collectorProvider, 1));
    this.f0 = Q20.c(new As(this.l, 3));
    this.g0 = Q20.c(new Vp(this.r, 4));
    this.h0 = Q20.c(new Is(contextInfoProvider, 5));
    this.i0 = Q20.c(new Js(loadTaskProvider, 4));
    this.j0 = new uu(1, engine);
    Jy stateSetBuilder = X20.a(0, 2);
    stateSetBuilder.a(new Np(this.t, 1));
    stateSetBuilder.a(new Go(3, engine));
    this.k0 = Q20.c(new Zt(stateSetBuilder.d(), 1));
    this.l0 = new ns(2, engine);
    this.m0 = new Zu();
    this.n0 = new qs(1, engine);
    this.o0 = new Wv(registry);
    this.p0 = new Oz(binding, this.t);
    this.q0 = new kr(1, engine);
    this.r0 = new Pu(engine);
    this.s0 = new Yu(engine);
    this.t0 = new Vu(0, engine);
    this.u0 = new To(4, this.w);
    this.v0 = new Yv(registry);
    Jy debugSetBuilder = X20.a(0, 1);
    debugSetBuilder.a(new Wu(0, engine));
    this.w0 = Q20.c(new vr(2, debugSetBuilder.d()));
    this.x0 = new Bu(1);
    this.y0 = new Ru();
  }

  /**
   * Each call makes a new lp from the stored config d and this component e, together with the
   * given session and settings.
   */
  @Override public final lp a(ms session, tr settings) {
    return new lp(d, e, session, settings);
  }

  /**
   * Casts whatever K yields to ys; a value of any other type throws ClassCastException here.
   */
  public final ys b() {
    return (ys) K.b();
  }
}
