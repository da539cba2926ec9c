/*
 * Declares a generic interface with one String-returning method and one boolean test on any
 * object.
 */
package T7;

public interface b_2<T> {
    String a();

    boolean b(Object value);
}
