/*
 * Callback with a single notification that some work has finished.
 */
package app.ads;

public interface Listener {
    void onFinished();
}
