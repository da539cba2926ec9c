package ads.preload;

/**
 * Default readyCallback for NativeAdPreloader. It only returns z7.l_2.a.
 */
public final class NoOpAction implements N7.a_2 {
   @Override
   public final Object b() {
      return z7.l_2.a;
   }
}
