/*
 * Runnable holding one of two deferred actions chosen by classId. With 0 it passes an I5.d_2 built
 * from a DispatchConfig to that config's client through q(). With any other value it creates the
 * AppStartTrace's J value, records it into metric z and calls e() with that metric.
 */
package app.scheduling;

import com.google.firebase.perf.metrics.AppStartTrace;

import e6.i;

public final class DelayedTask implements Runnable {
   public final int classId;
   public final Object target;

   public DelayedTask(int classId, Object target) {
      this.classId = classId;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.classId) {
         case 0:
            DispatchConfig config = (DispatchConfig)this.target;
            config.client.q(new I5.d_2(config));
            return;
         default:
            AppStartTrace trace = (AppStartTrace)this.target;
            f6.n_2.a_2 metric = trace.z;
            // Records the end time only once
            if (trace.J == null) {
               trace.J = new i();
               metric.r(trace.c().w);
               metric.s(trace.c().b(trace.J));
               trace.e(metric);
            }
      }
   }
}
