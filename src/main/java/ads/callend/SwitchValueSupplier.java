package ads.callend;

/**
 * Both branches return the same value, so variant never changes the result.
 */
public final class SwitchValueSupplier implements N7.a_2 {
   public final int variant;

   public SwitchValueSupplier(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object b() {
      switch (variant) {
         case 0:
            return z7.l_2.a;
         default:
            return z7.l_2.a;
      }
   }
}
