/*
 * Declares one method that reports an integer count to callers.
 */
package app.ads;

public interface CountProvider {
    int count();
}
