/*
 * Starts the immediate in-app update from a coroutine.
 */
package app.listeners

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.selmevo.contacts.dialer.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Java launches this with a null continuation once an immediate update is available: it starts
 * Play's immediate update flow through MainActivity's permissionLauncher (StartIntentSenderForResult).
 */
class UpdateCheckJob(
    private val activity: MainActivity,
    private val info: AppUpdateInfo,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the call starts the flow and returns without waiting for it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // When appUpdateManager is null, no flow starts and nothing reports it. The flow's result
        // comes back through permissionLauncher, not through this job.
        activity.appUpdateManager?.startUpdateFlowForResult(
            info,
            activity.permissionLauncher,
            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
        )
    }
}
