/*
 * Has one method with no arguments or result, so no outcome reaches the implementer.
 */
package adflow;

/**
 * Told once the splash consent step has ended, whatever its outcome.
 */
public interface ConsentCallback {
    void onConsentComplete();
}
