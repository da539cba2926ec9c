package sessions.continuations;

import F7.e_2;

import com.google.firebase.sessions.api.FirebaseSessionsDependencies;

import g8.d_2;

import java.util.Iterator;
import java.util.Map;

import sessions.continuations.c_2;

/**
 * Saves the locals of owner.b across a suspension so that the method can resume where it stopped.
 */
@e_2(c = "com.google.firebase.sessions.api.FirebaseSessionsDependencies", f = "FirebaseSessionsDependencies.kt", l = 124, m = "getRegisteredSubscribers$com_google_firebase_firebase_sessions")
public final class RegisteredSubscribersContinuation extends F7.c_2 {
    public Map L$0;
    public Iterator L$1;
    public c_2.a_2 L$2;
    public d_2 L$3;
    public Map L$4;
    public Object L$5;
    public int label;
    public final FirebaseSessionsDependencies owner;
    public Object result;

    public RegisteredSubscribersContinuation(FirebaseSessionsDependencies firebaseSessionsDependencies, F7.c_2 completion) {
        super(completion);
        this.owner = firebaseSessionsDependencies;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // Sets the sign bit of label but leaves the low bits alone, so owner.b sees a resumed call
        // and still knows where to continue.
        this.label |= Integer.MIN_VALUE;
        // Stores the result first so owner.b can read it when it re-enters with this same
        // continuation.
        return this.owner.b(this);
    }
}
