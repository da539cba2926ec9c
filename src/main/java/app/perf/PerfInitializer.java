/*
 * Callback whose a() reads c_2.e and then fetches c_2 through d5.e_2.c().b(). An
 * IllegalStateException from that lookup is caught and passed to logger.g with a not-initialized
 * message instead of being thrown.
 */
package app.perf;

import T5.c_2;

public final class PerfInitializer implements U5.a_2.a_3 {
   public static final X5.a_2 logger = X5.a_2.d();

   @Override
   public final void a() {
      try {
         // Reading the static field initializes the performance class
         X5.a_2 performanceLogger = c_2.e;
         c_2 performance = d5.e_2.c().b(c_2.class);
      } catch (IllegalStateException e) {
         logger.g(
            "FirebaseApp is not initialized. Firebase Performance will not be collecting any performance metrics until initialized. %s",
            new Object[]{e}
         );
      }
   }
}
