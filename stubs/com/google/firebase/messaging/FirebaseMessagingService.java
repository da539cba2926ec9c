// Stand-in for Firebase Messaging's FirebaseMessagingService (com.google.firebase:firebase-messaging
// is not served here): a plain Service that nothing connects to; a test delivers a message or a
// token by calling onMessageReceived / onNewToken on it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null here, so nothing can bind; the SDK's service returns a binder.
        return null;
    }
}
