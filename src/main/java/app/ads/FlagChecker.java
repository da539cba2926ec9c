/*
 * Single-method callback that tests one int flag and returns a boolean.
 */
package app.ads;

public interface FlagChecker {
    boolean test(int flag);
}
