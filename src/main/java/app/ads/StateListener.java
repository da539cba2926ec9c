/*
 * Declares two no-argument callbacks, one for a closed state and one for a ready state.
 */
package app.ads;

public interface StateListener {
    void onClosed();

    void onReady();
}
