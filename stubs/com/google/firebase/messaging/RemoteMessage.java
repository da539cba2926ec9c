// Stand-in for Firebase Messaging's RemoteMessage (firebase-messaging is not served here): holds
// the bundle it is built with; it has a notification when the bundle holds a "gcm.n.title" or
// "gcm.n.body" string (the keys FCM uses), with those as title and body.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Notification getNotification() {
        String title = bundle.getString("gcm.n.title");
        String body = bundle.getString("gcm.n.body");
        // A new Notification is built on each call here; the SDK builds it once and keeps it.
        return title == null && body == null ? null : new Notification(title, body);
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
