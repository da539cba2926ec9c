/*
 * Completion callback for any Play services task. On success it logs a message and stores true
 * under "remote_pref"; failed tasks and the result value are ignored.
 */
package com.selmevo.contacts.dialer.activities

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.ads2.getPrefs
import app.ads2.logMessage
import app.ads2.putBooleanPref

class RemoteConfigListener<TResult>(val context: Context) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {
            logMessage(context, "getRemoteConfigData:success")
            putBooleanPref(getPrefs(context), "remote_pref",true)

        }
    }
}
