/*
 * A Kotlin no-argument function that returns Unit for every variant, and CallEndedBannerAds2 uses
 * variant 0 as its default adSupplier.
 */
package ads.callend;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SharedValueSupplier implements Function0 {
   public final int variant;

   public SharedValueSupplier(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke() {
      switch (variant) {
         case 0:
            return Unit.INSTANCE;
         default:
            return Unit.INSTANCE;
      }
   }
}
