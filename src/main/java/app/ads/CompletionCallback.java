/*
 * Single-method interface for a no-argument completion notification, usable as a lambda target.
 */
package app.ads;

public interface CompletionCallback {
    void onComplete();
}
