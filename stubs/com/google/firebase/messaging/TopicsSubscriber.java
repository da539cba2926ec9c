// Stand-in for Firebase Messaging's TopicsSubscriber (firebase-messaging is not served here): holds
// its TopicsStore and whether a sync is scheduled; a sync is only marked as scheduled, since there
// is no server to send the pending topic operations to.
package com.google.firebase.messaging;

public class TopicsSubscriber {
    public final TopicsStore store;
    public boolean syncScheduledOrRunning;

    public TopicsSubscriber(TopicsStore store) {
        this.store = store;
    }

    public void syncWithDelaySecondsInternal(long delaySeconds) {
        synchronized (this) {
            // delaySeconds goes unused; the SDK schedules the sync after that delay.
            syncScheduledOrRunning = true;
        }
    }
}
