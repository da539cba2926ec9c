package ads.preload;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs invoke() on the owner's listener, the same as ClickResetAction case 0.
 */
public final class RefreshAction implements Function0 {
   public final SmallNativeAd owner;

   public RefreshAction(SmallNativeAd owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      this.owner.adListener.invoke();
      return Unit.INSTANCE;
   }
}
