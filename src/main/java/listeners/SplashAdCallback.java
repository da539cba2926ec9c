/*
 * One abstract method, so a Java or Kotlin lambda can implement it.
 */
package listeners;

/**
 * Result of the splash app-open ad: g(true) once the ad was shown and dismissed, g(false) when it
 * failed to load or to show.
 */
public interface SplashAdCallback {
    void g(Boolean shown);
}
