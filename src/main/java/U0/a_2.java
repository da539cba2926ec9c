/*
 * Constructor calls N(1), then adds, in order, a c_2 built with 2, a b_2 and a c_2 built with 1.
 */
package U0;

public final class a_2 extends k_2 {
    public a_2() {
        N(1);
        K(new c_2(2));
        K(new b_2());
        K(new c_2(1));
    }
}
