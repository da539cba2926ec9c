/*
 * Holds one ComponentState, created with the holder and never replaced.
 */
package app.ads;

public final class ComponentHolder {
    public final ComponentState owner = new ComponentState();
}
