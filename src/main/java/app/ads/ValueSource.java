/*
 * Declares a count and an asynchronous PendingResult that implementations supply.
 */
package app.ads;

import async.PendingResult;

public interface ValueSource {
    int size();

    PendingResult future();
}
