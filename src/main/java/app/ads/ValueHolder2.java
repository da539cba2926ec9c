/*
 * Mutable holder for a single Payload, which stays null until assigned.
 */
package app.ads;

public final class ValueHolder2 {
    public Payload value;
}
