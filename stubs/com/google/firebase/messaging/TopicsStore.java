// Stand-in for Firebase Messaging's TopicsStore (firebase-messaging is not served here): an
// in-memory queue of pending topic operations.
package com.google.firebase.messaging;

import java.util.ArrayDeque;

public class TopicsStore {
    /**
     * In memory only; the SDK persists this queue.
     */
    private final ArrayDeque<TopicOperation> operations = new ArrayDeque<>();

    public synchronized void addTopicOperation(TopicOperation operation) {
        operations.add(operation);
    }

    public synchronized TopicOperation getNextTopicOperation() {
        return operations.peek();
    }
}
