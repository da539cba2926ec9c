package ads.preload;

/**
 * Runs b() on the owner's listener, the same as ClickResetAction case 0.
 */
public final class RefreshAction implements N7.a_2 {
   public final SmallNativeAd owner;

   public RefreshAction(SmallNativeAd owner) {
      this.owner = owner;
   }

   @Override
   public final Object b() {
      this.owner.adListener.b();
      return z7.l_2.a;
   }
}
