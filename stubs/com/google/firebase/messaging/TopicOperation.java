// Stand-in for Firebase Messaging's TopicOperation (firebase-messaging is not served here): a
// pending subscribe ("S") or unsubscribe ("U") of a topic.
package com.google.firebase.messaging;

public final class TopicOperation {
    private final String operation;
    private final String topic;

    public TopicOperation(String operation, String topic) {
        this.operation = operation;
        // The topic is kept unchecked here; the SDK rejects malformed topic names.
        this.topic = topic;
    }

    public String getOperation() {
        return operation;
    }

    public String getTopic() {
        return topic;
    }
}
