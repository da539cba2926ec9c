/*
 * Holds a dependency graph built once in the constructor from a parent builder (ip), a module bag
 * (kp), a context module, a scope and a config. Each Q20.c call wraps a factory, and factories
 * take earlier providers as inputs, so a provider must be created before anything that depends on
 * it. X20 sets gather module entries and local providers into two lists, and the providers made
 * from those sets feed others such as syProvider. r, v and getSyncEngine each read one stored
 * provider, while u builds a new hr on every call from many provider reads.
 */
package app.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import K3.*;

public final class ServiceComponent extends cr {

	public final ms context;
	public final kp modules;
	public final ip builder;
	public final Dv scope;
	public final dr config;

	/**
	 * Providers kept past construction. The getters and u read some of them, and several also feed
	 * later factories inside the constructor; the rest of the graph lives only in constructor
	 * locals.
	 */
	public final Q20 qtProvider;
	public final Q20 ruProvider;
	public final Q20 gqProvider;
	public final Q20 pcProvider;
	public final Q20 ktProvider;
	public final Q20 ctProvider;
	public final Q20 rvProvider;
	public final Q20 ttProvider;
	public final Q20 atProvider;
	public final Q20 ivProvider;
	public final Q20 wuProvider;
	public final Q20 vtProvider;
	public final Q20 iuProvider;
	public final Q20 xvProvider;
	public final Q20 wtProvider;
	public final Q20 klProvider;
	public final Q20 htProvider;
	public final Q20 kvProvider;
	public final Q20 syProvider;
	public final Q20 jvProvider;

	// Wires the provider graph of this component.
	public ServiceComponent(ip builder, kp modules, ms context, Dv scope, dr config) {
		this.builder = builder;
		this.modules = modules;
		this.context = context;
		this.scope = scope;
		this.config = config;
		// contextNs wraps the context module and is the input shared by many factories below.
		ns contextNs = new ns(0, context);
		Fp unusedFp = builder.D0;
		// qsProvider feeds both ProviderFactory2 kind 3, which pairs its value with Nl.g, and
		// zrProvider further down.
		Q20 qsProvider = Q20.c(new Qs(1, modules.h, contextNs));
		Q20 kindThreeProvider = Q20.c(new ProviderFactory2(qsProvider, 3));
		Q20 lqProvider = Q20.c(new lq(builder.E0, 1));
		Q20 zqProvider = Q20.c(new Zq(contextNs, 0));
		// tq depends on zq, and both mq and rq depend on tq. qq then combines lq, mq and rq with
		// builder fields, and vq wraps qq again with zq.
		Q20 tqProvider = Q20.c(new Tq(0, zqProvider, builder.k, H2_2.y));
		Q20 mqProvider = Q20.c(new Mq(builder.h, tqProvider, 0));
		Q20 rqProvider = Q20.c(new Rq(tqProvider, lqProvider, 0));
		Q20 qqProvider = Q20.c(new Qq(lqProvider, mqProvider, builder.d, rqProvider, builder.g));
		Q20 vqProvider = Q20.c(new Vq(qqProvider, zqProvider, 0));
		int setMarker = X20.c;
		// Each X20 takes a list of single providers and a list of group providers. The capacities
		// match the adds that follow, here one single and three groups.
		List qtSingles = new ArrayList<>(1);
		List qtGroups = new ArrayList<>(3);
		qtGroups.add(modules.p);
		qtGroups.add(modules.q);
		qtSingles.add(kindThreeProvider);
		qtGroups.add(vqProvider);
		X20 qtSet = new X20(qtSingles, qtGroups);
		qtProvider = Q20.c(new Rt(qtSet, 0));
		// One ruProvider is reused by the us, xs, vs, ts, rqFromRu, ws and pr providers, and u
		// reads it too.
		ruProvider = Q20.c(yc.x);
		Q20 usProvider = Q20.c(new Us(ruProvider, builder.d, 0));
		qs qsFactory = new qs(0, context);
		Hr hrFactory = new Hr(1, context);
		Q20 mwProvider = Q20.c(new mw(builder.h, 2));
		Q20 dwProvider = Q20.c(dw.y);
		Q20 yqProvider = Q20.c(new yq(builder.h, builder.T, mwProvider, dwProvider, builder.y0, builder.e));
		Q20 ikProvider = Q20.c(new IK(builder.I, builder.H, contextNs, hrFactory, yqProvider, modules.f));
		rt rtFactory = new rt(2, scope);
		Go goFactory = new Go(4, scope);
		Q20 xsProvider = Q20.c(new Xs(ruProvider, builder.d));
		List kuSingles = new ArrayList<>(1);
		List kuGroups = new ArrayList<>(1);
		kuGroups.add(modules.v);
		kuSingles.add(xsProvider);
		X20 kuSet = new X20(kuSingles, kuGroups);
		Q20 kuProvider = Q20.c(new ku(kuSet, contextNs, qsFactory));
		// gqProvider takes fourteen inputs including kuProvider, so ku must exist first. It is
		// then reused by the so, hs, nq, js, is and to factories and read in u.
		gqProvider = Q20.c(new Hq(builder.h, builder.d, builder.e, qsFactory, contextNs, modules.m, ikProvider, rtFactory, goFactory, builder.E, modules.n, modules.f, modules.u, kuProvider));
		So soFactory = new So(gqProvider, 2);
		Q20 bqProvider = Q20.c(new Bq(contextNs, builder.R, 0));
		Is isFromBq = new Is(bqProvider, 1);
		// tzProvider is shared by the no, cs, lo, xp and kv providers.
		Q20 tzProvider = Q20.c(new tz(builder.h, builder.x0, builder.z, qsFactory, contextNs, builder.G, H2_2.y));
		Q20 noProvider = Q20.c(new No(tzProvider, 2));
		Q20 vsProvider = Q20.c(new Vs(0, builder.d, ruProvider));
		ts tsFactory = new ts(kuProvider, 0);
		Hs hsFromGq = new Hs(gqProvider, 0);
		Q20 sqProvider = Q20.c(new Sq(0, qqProvider, zqProvider));
		// pcProvider must exist before qqFromPcProvider, which in turn feeds the fv, et and gv
		// factories.
		pcProvider = Q20.c(new PC(builder.h, builder.k, contextNs, goFactory, builder.z));
		Q20 qqFromPcProvider = Q20.c(new Qq(builder.h, goFactory, contextNs, builder.k, pcProvider));
		Fv fvFactory = new Fv(qqFromPcProvider, 0);
		// Seven singles and three groups, matching the capacities given.
		List ktSingles = new ArrayList<>(7);
		List ktGroups = new ArrayList<>(3);
		ktSingles.add(modules.w);
		ktSingles.add(modules.x);
		ktGroups.add(modules.y);
		ktGroups.add(modules.z);
		ktSingles.add(noProvider);
		ktSingles.add(vsProvider);
		ktSingles.add(tsFactory);
		ktSingles.add(hsFromGq);
		ktGroups.add(sqProvider);
		ktSingles.add(fvFactory);
		X20 ktSet = new X20(ktSingles, ktGroups);
		// ctProvider depends on ktProvider, and the bq, ap, hs and vp factories depend on
		// ctProvider, so this order cannot be swapped.
		ktProvider = Q20.c(new ns(1, ktSet));
		os osFactory = new os(0, context);
		ctProvider = Q20.c(new dt(ktProvider, contextNs, builder.e, osFactory));
		Bq bqFactory = new Bq(scope, ctProvider, 1);
		Us usFactory = new Us(builder.h, modules.e, 1);
		Zo zoFactory = new Zo(1, scope);
		rvProvider = Q20.c(new Sv(usFactory, builder.h, builder.t, zoFactory, cp.y));
		Xp xpFactory = new Xp(rvProvider, 2);
		// Five singles and three groups. bqFactory reads ctProvider, and xpFactory reads the
		// rvProvider built just above.
		List ttSingles = new ArrayList<>(5);
		List ttGroups = new ArrayList<>(3);
		ttSingles.add(modules.r);
		ttGroups.add(modules.s);
		ttGroups.add(modules.t);
		ttSingles.add(usProvider);
		ttSingles.add(soFactory);
		ttSingles.add(isFromBq);
		ttGroups.add(bqFactory);
		ttSingles.add(xpFactory);
		X20 ttSet = new X20(ttSingles, ttGroups);
		ttProvider = Q20.c(new Tt(0, ttSet));
		Q20 csProvider = Q20.c(new Cs(tzProvider, 1));
		Q20 tsProvider = Q20.c(new Ts(ruProvider, builder.d));
		Q20 lsProvider = Q20.c(new Ls(0, builder.t0, modules.e));
		Q20 bsProvider = Q20.c(new Bs(lsProvider, 1));
		nq nqFactory = new nq(gqProvider, 2);
		// Five singles and three groups; the groups are modules.C, modules.D and bsProvider.
		List atSingles = new ArrayList<>(5);
		List atGroups = new ArrayList<>(3);
		atSingles.add(modules.A);
		atSingles.add(modules.B);
		atGroups.add(modules.C);
		atGroups.add(modules.D);
		atSingles.add(csProvider);
		atSingles.add(tsProvider);
		atGroups.add(bsProvider);
		atSingles.add(nqFactory);
		X20 atSet = new X20(atSingles, atGroups);
		atProvider = Q20.c(new At(atSet, 0));
		Js jsFromGq = new Js(gqProvider, 0);
		List ivSingles = new ArrayList<>(1);
		List ivGroups = new ArrayList<>(1);
		ivGroups.add(modules.E);
		ivSingles.add(jsFromGq);
		X20 ivSet = new X20(ivSingles, ivGroups);
		ivProvider = Q20.c(new Su(1, ivSet));
		Q20 urProvider = Q20.c(new ur(contextNs, builder.I, 2));
		lq lqFactory = new lq(urProvider, 2);
		// Built but never turned into a set.
		List unusedSingles = new ArrayList<>(1);
		new ArrayList<>(1).add(modules.F);
		unusedSingles.add(lqFactory);
		int setMarkerAgain = X20.c;
		Q20 rqFromRuProvider = Q20.c(new Rq(ruProvider, builder.d, 1));
		List wuSingles = new ArrayList<>(1);
		List wuGroups = new ArrayList<>(1);
		wuGroups.add(modules.G);
		wuSingles.add(rqFromRuProvider);
		X20 wuSet = new X20(wuSingles, wuGroups);
		wuProvider = Q20.c(new Wu(1, wuSet));
		Q20 zrProvider = Q20.c(new zr(qsProvider, 1));
		Is isFromGq = new Is(gqProvider, 0);
		et etFactory = new et(qqFromPcProvider, 1);
		Ev evFactory = new Ev(modules.h, builder.k, contextNs, modules.e);
		// Nine singles and four groups. Five of the singles and all four groups come from modules.
		List vtSingles = new ArrayList<>(9);
		List vtGroups = new ArrayList<>(4);
		vtSingles.add(modules.H);
		vtGroups.add(modules.I);
		vtSingles.add(modules.J);
		vtSingles.add(modules.K);
		vtGroups.add(modules.L);
		vtGroups.add(modules.M);
		vtGroups.add(modules.N);
		vtSingles.add(modules.O);
		vtSingles.add(modules.P);
		vtSingles.add(zrProvider);
		vtSingles.add(isFromGq);
		vtSingles.add(etFactory);
		vtSingles.add(evFactory);
		X20 vtSet = new X20(vtSingles, vtGroups);
		vtProvider = Q20.c(new Wt(vtSet, 0));
		Q20 ssProvider = Q20.c(new ss(ttProvider, 0));
		As asFactory = new As(ssProvider, 1);
		Q20 wsProvider = Q20.c(new Ws(ruProvider, builder.d, 0));
		Gv gvFactory = new Gv(qqFromPcProvider, 0);
		List iuSingles = new ArrayList<>(3);
		List iuGroups = new ArrayList<>(1);
		iuGroups.add(modules.R);
		iuSingles.add(asFactory);
		iuSingles.add(wsProvider);
		iuSingles.add(gvFactory);
		X20 iuSet = new X20(iuSingles, iuGroups);
		iuProvider = Q20.c(new iu(iuSet, 0));
		// Only modules.S goes in; the shared empty list gives this set no singles.
		List xvSingles = Collections.EMPTY_LIST;
		List xvGroups = new ArrayList<>(1);
		xvGroups.add(modules.S);
		X20 xvSet = new X20(xvSingles, xvGroups);
		xvProvider = Q20.c(new xv(xvSet));
		Q20 loProvider = Q20.c(new Lo(tzProvider, 2));
		ap apFactory = new ap(ctProvider, 2);
		List wtSingles = new ArrayList<>(1);
		List wtGroups = new ArrayList<>(1);
		wtSingles.add(loProvider);
		wtGroups.add(apFactory);
		X20 wtSet = new X20(wtSingles, wtGroups);
		wtProvider = Q20.c(new Wt(wtSet, 1));
		Q20 prProvider = Q20.c(new Pr(1, ruProvider, builder.d));
		To toFactory = new To(2, gqProvider);
		Hs hsFromCt = new Hs(ctProvider, 2);
		klProvider = Q20.c(new Kv(builder.h, modules.f, 2));
		Is isFromKl = new Is(klProvider, 2);
		List zqSingles = new ArrayList<>(3);
		List zqGroups = new ArrayList<>(2);
		zqGroups.add(modules.T);
		zqSingles.add(prProvider);
		zqSingles.add(toFactory);
		zqGroups.add(hsFromCt);
		zqSingles.add(isFromKl);
		X20 zqSet = new X20(zqSingles, zqGroups);
		// zqFactory is passed to It without a Q20 wrapper. It goes in with htSet, which has one
		// single and no groups.
		Zq zqFactory = new Zq(zqSet, 1);
		Q20 xpProvider = Q20.c(new Xp(tzProvider, 1));
		List htSingles = new ArrayList<>(1);
		List htGroups = Collections.EMPTY_LIST;
		htSingles.add(xpProvider);
		X20 htSet = new X20(htSingles, htGroups);
		htProvider = Q20.c(new It(zqFactory, htSet, builder.e));
		kvProvider = Q20.c(new hq(tzProvider, 2));
		Q20 wqProvider = Q20.c(new Wq(0, qqProvider, zqProvider));
		Vp vpFactory = new Vp(ctProvider, 2);
		// mv gets three group providers and no singles.
		List mvSingles = Collections.EMPTY_LIST;
		List mvGroups = new ArrayList<>(3);
		mvGroups.add(modules.V);
		mvGroups.add(wqProvider);
		mvGroups.add(vpFactory);
		X20 mvSet = new X20(mvSingles, mvGroups);
		Q20 mvProvider = Q20.c(new mv(0, modules.h, mvSet, contextNs));
		Q20 xtProvider = Q20.c(new xt(modules.h, builder.k, contextNs));
		Q20 qsFromXtProvider = Q20.c(new Qs(0, modules.h, xtProvider));
		Wk wkFactory = new Wk(scope, builder.d, 2);
		List uuSingles = new ArrayList<>(1);
		List uuGroups = new ArrayList<>(1);
		uuGroups.add(modules.W);
		uuSingles.add(wkFactory);
		X20 uuSet = new X20(uuSingles, uuGroups);
		Q20 uuProvider = Q20.c(new uu(0, uuSet));
		// syProvider draws on eighteen inputs taken from earlier sets and builder fields, so at,
		// tt, iu, mv, qq, xt, uu and wu must already exist.
		syProvider = Q20.c(new Uy(atProvider, ttProvider, modules.U, iuProvider, modules.Q, builder.d, mvProvider, qqProvider, qsFromXtProvider, xtProvider, builder.E, uuProvider, builder.G, builder.I, builder.z, wuProvider, yqProvider, dwProvider));
		Q20 yrProvider = Q20.c(new yr(qtProvider, 2));
		Hv hvFactory = new Hv(yrProvider, 0);
		Js jsFromKl = new Js(klProvider, 1);
		List jvSingles = new ArrayList<>(1);
		List jvGroups = new ArrayList<>(1);
		jvGroups.add(hvFactory);
		jvSingles.add(jsFromKl);
		X20 jvSet = new X20(jvSingles, jvGroups);
		// osProvider's set joins a kl-based single with a qt-based group through yr and Hv;
		// jvProvider then pairs it with iuProvider.
		Q20 osProvider = Q20.c(new os(1, jvSet));
		jvProvider = Q20.c(new Kv(iuProvider, osProvider, 0));
	}

	@Override
	public final Kt r() {
		return (Kt) ktProvider.b();
	}

	@Override
	public final hr u() {
		// Each call builds a new hr. It combines an as pipeline of logging, key, the qt and vt
		// values, details and listeners with host-side listeners, the scope value, config and
		// settings.
		ms contextModule = this.context;
		wK logging = (wK) contextModule.a;
		// id.c is applied to logging, key, the executor and the scope set before each one is used.
		id.c(logging);
		nK key = (nK) contextModule.b;
		id.c(key);
		Qt i = (Qt) qtProvider.b();
		Vt m = (Vt) vtProvider.b();
		kp kp = modules;
		nJ parentInfo = kp.b.o;
		String label = (String) contextModule.c;
		aD descriptor = (aD) kp.j.b();
		pK flags = contextModule.a();
		String value = (String) kp.g.b();
		vt details = new vt(key, label, descriptor, flags, value);
		ru shared = (ru) ruProvider.b();
		// The capacity hint 2 matches one collection added with y and one listener added with x;
		// the oA listener is paired with executor Nl.a.
		hR listenerSet = iR.u(2);
		listenerSet.y(kp.b.g);
		oA listener = (oA) kp.k.b();
		Ml executor = Nl.a;
		id.c(executor);
		listenerSet.x(new kv(listener, executor));
		iR listeners = listenerSet.z();
		Yt listenerHolder = new Yt(listeners);
		iv tail = (iv) ivProvider.b();
		as pipeline = new as(logging, key, i, m, parentInfo, details, shared, listenerHolder, tail);
		Context appContext = (Context) kp.h.b();
		Dv scope = this.scope;
		Kn scopeValue = scope.b;
		int configValue = config.a;
		ip parent = builder;
		Ez ezValue = (Ez) parent.z.b();
		// contextModule.a is read and checked again here for the wrapper instead of reusing
		// logging.
		wK loggingAgain = (wK) contextModule.a;
		id.c(loggingAgain);
		k0_2 wrapper = new k0_2(ezValue, loggingAgain);
		Ov origin = scope.a;
		// Capacity 5 matches four single listeners plus the scope set. The kv from kvProvider goes
		// in unchanged, gq is paired with Nl.a, and rv and kl are paired with Nl.g.
		hR hostListenerSet = iR.u(5);
		hostListenerSet.x((kv) kvProvider.b());
		Gq gqListener = (Gq) gqProvider.b();
		hostListenerSet.x(new kv(gqListener, executor));
		// The scope turns the ct value into a set that is added as a group.
		Set set = scope.b((ct) ctProvider.b());
		id.c(set);
		hostListenerSet.y(set);
		Rv rvListener = (Rv) rvProvider.b();
		Ml otherExecutor = Nl.g;
		hostListenerSet.x(new kv(rvListener, otherExecutor));
		KL klListener = (KL) klProvider.b();
		hostListenerSet.x(new kv(klListener, otherExecutor));
		iR hostListeners = hostListenerSet.z();
		cv hostListenerHolder = new cv(hostListeners);
		Ht htValue = (Ht) htProvider.b();
		// Settings come from the c field of the parent's Q value.
		Il settings = ((Fl) parent.Q.b()).c;
		return new hr(pipeline, appContext, scopeValue, configValue, wrapper, origin, hostListenerHolder, htValue, settings);
	}

	@Override
	public final Jv v() {
		return (Jv) jvProvider.b();
	}

	public final Sy getSyncEngine() {
		return (Sy) syProvider.b();
	}
}
