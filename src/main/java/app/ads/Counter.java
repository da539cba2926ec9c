/*
 * Holds one mutable, unsynchronized int field that starts at zero.
 */
package app.ads;

public final class Counter {
    public int value;
}
