package sessions.continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.google.firebase.sessions.api.FirebaseSessionsDependencies;
import com.google.firebase.sessions.api.SessionSubscriber;

import kotlinx.coroutines.sync.Mutex;

import java.util.Iterator;
import java.util.Map;

/**
 * Saves the locals of owner.getRegisteredSubscribers across a suspension so that the method can
 * resume where it stopped.
 */
@DebugMetadata(c = "com.google.firebase.sessions.api.FirebaseSessionsDependencies", f = "FirebaseSessionsDependencies.kt", l = 124, m = "getRegisteredSubscribers$com_google_firebase_firebase_sessions")
public final class RegisteredSubscribersContinuation extends ContinuationImpl {
    public Map L$0;
    public Iterator L$1;
    public SessionSubscriber.Name L$2;
    public Mutex L$3;
    public Map L$4;
    public Object L$5;
    public int label;
    public final FirebaseSessionsDependencies owner;
    public Object result;

    public RegisteredSubscribersContinuation(FirebaseSessionsDependencies firebaseSessionsDependencies, ContinuationImpl completion) {
        super(completion);
        this.owner = firebaseSessionsDependencies;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label but leaves the low bits alone, so owner.getRegisteredSubscribers
        // sees a resumed call and still knows where to continue.
        this.label |= Integer.MIN_VALUE;
        // Stores the result first so owner.getRegisteredSubscribers can read it when it re-enters
        // with this same continuation.
        return this.owner.getRegisteredSubscribers$com_google_firebase_firebase_sessions(this);
    }
}
