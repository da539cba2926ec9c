// Stand-in for Firebase Messaging's FirebaseMessaging (firebase-messaging is not served here): one
// shared instance that only keeps the auto-init flag (on, as in the SDK's default). No token is
// fetched and nothing is sent anywhere.
package com.google.firebase.messaging;

/**
 * Kept only in memory here; the SDK persists the auto-init setting across restarts.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private volatile boolean autoInitEnabled = true;

    FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }
}
