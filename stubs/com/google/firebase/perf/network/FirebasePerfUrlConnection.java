// Stand-in for Firebase Performance's FirebasePerfUrlConnection (firebase-perf is not served
// here). Nothing is measured: instrument gives back the connection it is given, unchanged.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        // The SDK wraps an HTTP connection instead.
        return connection;
    }
}
