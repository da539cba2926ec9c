/*
 * Passes a dialog button or item choice on to a CallActivity coroutine that runs on the IO
 * dispatcher, so onClick returns at once without doing that work on the main thread.
 */
package app.listeners;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import android.content.DialogInterface;

import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.activities.CallActivity$g;

public final class CallDialogClickListener implements DialogInterface.OnClickListener {
    public final CallActivity activity;

    // Constructor to init the activity
    public CallDialogClickListener(CallActivity activity) {
        this.activity = activity;
    }

    /**
     * A new CoroutineScope is built on every click. The activity, the which value and the dialog
     * are handed unchanged to the coroutine body that CallActivity defines.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Launch a coroutine that handles the selected item
        BuildersKt.launch(
            CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, 
            new CallActivity$g(activity, which, dialog, null)
        );
    }
}
