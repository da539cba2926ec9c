/*
 * Seeds the quick-response table with four default texts from string resources, but only while the
 * table is empty. Existing responses are never changed or added to. The job can run as a coroutine
 * block through invoke, which goes through create, or synchronously through run. Either way, the
 * database work happens on the calling thread.
 */
package app.contacts;

import com.selmevo.contacts.dialer.activities.MainActivity;
import app.contacts.model.QuickResponse;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.ads2.AdsUtilsKt;

import java.util.ArrayList;

@DebugMetadata(c = "com.selmevo.contacts.dialer.extras.ContactsExtensionsKt$initQuickResponses$1", f = "ContactsExtensions.kt", l = {}, m = "invokeSuspend")
public final class InitQuickResponsesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public InitQuickResponsesJob(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    /**
     * MainActivity runs the job directly inside its own IO coroutine: InitQuickResponsesJob(this).run().
     */
    public InitQuickResponsesJob(MainActivity activity) {
        this(activity, null);
    }

    // Calls invokeSuspend on this instance with Unit, which passes throwOnFailure. The
    // continuation may be null, because the body never suspends.
    public final Object run() {
        return invokeSuspend(Unit.INSTANCE);
    }

    public final Continuation create(Object value, Continuation completion) {
        return (Continuation) (new InitQuickResponsesJob(this.activity, completion));
    }

    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((InitQuickResponsesJob) this.create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MainActivity activity = this.activity;
        // Seed the default quick responses on first run
        if (DialerUtils.getContactDatabase(activity).getQuickResponses().isEmpty()) {
            ArrayList responses = new ArrayList();
            responses.add(new QuickResponse(null, AdsUtilsKt.getStringRes(activity, 2131952005), true));
            responses.add(new QuickResponse(null, AdsUtilsKt.getStringRes(activity, 2131952006), true));
            responses.add(new QuickResponse(null, AdsUtilsKt.getStringRes(activity, 2131952007), true));
            responses.add(new QuickResponse(null, AdsUtilsKt.getStringRes(activity, 2131952008), true));
            // All four defaults are inserted in one call, in the order built above.
            DialerUtils.getContactDatabase(activity).insertQuickResponses(responses);
        }

        return Unit.INSTANCE;
    }
}
