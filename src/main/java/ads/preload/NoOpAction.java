package ads.preload;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Default readyCallback for NativeAdPreloader. It only returns Unit.INSTANCE.
 */
public final class NoOpAction implements Function0 {
   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }
}
