/*
 * Click listener for two controls of CallActivity, chosen by the type code. Type 0 starts the
 * message dialog task on a new IO coroutine scope, the same task that CallActivityClickListener's
 * type 0 starts. Every other type opens MainActivity with the "prefs" extra set to "keypad".
 */
package app.listeners;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.content.Intent;
import android.view.View;

import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.activities.MainActivity;

public final class CallScreenClickListener implements View.OnClickListener {
    public final int type;
    public final CallActivity activity;

    public CallScreenClickListener(CallActivity callActivity, int i) {
        this.type = i;
        this.activity = callActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        CallActivity callActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = CallActivity.DEFAULT_INDEX;
                // The scope is created for this click and not kept, so nothing here can cancel the
                // task later.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallMessageDialogTask(callActivity, null));
                return;
            default:
                int i3 = CallActivity.DEFAULT_INDEX;
                Intent intent = new Intent(callActivity, (Class<?>) MainActivity.class);
                intent.putExtra("prefs", "keypad");
                callActivity.startActivity(intent);
                return;
        }
    }
}
