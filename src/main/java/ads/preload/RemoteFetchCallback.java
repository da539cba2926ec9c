package ads.preload;

import K3.Xi;

import app.ads2.PaidImpressionCoroutine;

import X7.C_2;
import X7.P_2;

import android.content.Context;

import java.util.Date;

/**
 * The two fields are typed per method. b() expects an Xi and a NativeAdController, while f()
 * expects a remote-config handler and a Date.
 */
public final class RemoteFetchCallback implements Y2.n_2, a4.a_2 {
   public final Object first;
   public final Object second;

   public RemoteFetchCallback(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public void b(Y2.h_2 value) {
      Xi nativeAd = (Xi)this.first;
      NativeAdController controller = (NativeAdController)this.second;
      Y2.q_2 responseInfo = nativeAd.g();
      Y2.j_2 adapterInfo;
      String adapterClass;
      // The adapter class stays null when the response info or its adapter entry is absent.
      if (responseInfo != null && (adapterInfo = responseInfo.c) != null) {
         adapterClass = adapterInfo.a.A;
      } else {
         adapterClass = null;
      }

      Context context = controller.context;
      // The ad unit is read when the paid event fires, not when the ad loaded.
      String adUnit = controller.currentAdUnit;
      O7.j_2.e(context, "mContext");
      L7.b_2.g(C_2.a(P_2.b), null, null, new PaidImpressionCoroutine(value, false, adapterClass, "NATIVE", adUnit, context, null), 3);
   }

   /**
    * last_fetch_status becomes -1 with the fetch time when n() holds, 2 for an h6.i exception and
    * 1 for any other exception.
    */
   @Override
   public Object f(a4.i task) {
      com.google.firebase.remoteconfig.internal.c_2 handler = (com.google.firebase.remoteconfig.internal.c_2)this.first;
      Date fetchTime = (Date)this.second;
      handler.getClass();
      if (task.n()) {
         com.google.firebase.remoteconfig.internal.e_2 metadata = handler.g;
         // Writes run under metadata.b's lock. apply() persists asynchronously.
         synchronized (metadata.b) {
            metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            return task;
         }
      }

      Exception exception = task.i();
      // When n() is false and no exception exists, the metadata is left untouched.
      if (exception == null) {
         return task;
      }

      if (exception instanceof h6.i) {
         com.google.firebase.remoteconfig.internal.e_2 metadata = handler.g;
         synchronized (metadata.b) {
            metadata.a.edit().putInt("last_fetch_status", 2).apply();
            return task;
         }
      }

      com.google.firebase.remoteconfig.internal.e_2 metadata = handler.g;
      synchronized (metadata.b) {
         metadata.a.edit().putInt("last_fetch_status", 1).apply();
         return task;
      }
   }
}
