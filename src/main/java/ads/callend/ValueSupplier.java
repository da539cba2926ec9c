package ads.callend;

/**
 * Returns the same shared value on every call and keeps no state.
 */
public final class ValueSupplier implements N7.a_2 {
   @Override
   public final Object b() {
      Object unit = z7.l_2.a;
      return unit;
   }
}
