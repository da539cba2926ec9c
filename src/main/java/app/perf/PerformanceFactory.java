/*
 * Provider that builds a new c_2 on every get(). It first draws one value from each of its seven
 * injected providers, casts each to the type that c_2's constructor expects, then passes them in a
 * fixed order.
 */
package app.perf;

import K3.I2_2;
import K3.jr;

import L5.g_2;

import M3.h_2;

import T5.c_2;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

public final class PerformanceFactory implements y7.a_2 {
   public final W5.a_2 appProvider;
   public final I2_2 configProvider;
   public final W5.b_2 installationsProvider;
   public final jr adapter;
   public final h_2 sessionProvider;
   public final C0.c_2 analyticsProvider;
   public final H3.b_2 remoteConfigProvider;

   /**
    * Parameters arrive in a different order from the c_2 constructor arguments, and get() reorders
    * them. Changing either order must keep each value in its own slot.
    */
   public PerformanceFactory(
      W5.a_2 application,
      I2_2 config,
      W5.b_2 installations,
      jr adapter,
      H3.b_2 remoteConfig,
      C0.c_2 analytics,
      h_2 session
   ) {
      this.appProvider = application;
      this.configProvider = config;
      this.installationsProvider = installations;
      this.adapter = adapter;
      this.remoteConfigProvider = remoteConfig;
      this.analyticsProvider = analytics;
      this.sessionProvider = session;
   }

   @Override
   public final Object get() {
      d5.e_2 app = (d5.e_2)this.appProvider.get();
      K5.b_2 config = (K5.b_2)this.configProvider.get();
      g_2 installations = (g_2)this.installationsProvider.get();
      // The jr adapter yields the same K5.b_2 type as the config provider, so the compiler cannot
      // catch these two being swapped; only their position in the c_2 call tells them apart.
      K5.b_2 adapterValue = (K5.b_2)this.adapter.get();
      RemoteConfigManager remoteConfigManager = (RemoteConfigManager)this.remoteConfigProvider.get();
      V5.a_2 analytics = (V5.a_2)this.analyticsProvider.get();
      SessionManager sessionManager = (SessionManager)this.sessionProvider.get();
      return new c_2(app, config, installations, adapterValue, remoteConfigManager, analytics, sessionManager);
   }
}
