/*
 * A Kotlin no-argument function that only returns Unit.
 */
package ads.callend;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
   @Override
   public final Object invoke() {
      Object unit = Unit.INSTANCE;
      return unit;
   }
}
