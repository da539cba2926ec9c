// The library side of AnalyticsTask in the first commit: Firebase Analytics, DataStore and
// measurement internals under obfuscated names (left out of the build, see README).
package app.analytics

import com.selmevo.contacts.dialer.R
import R3.Y2_2
import R3.l5_2
import R3.m5_2
import R3.o5_2
import android.os.Bundle
import android.view.View
import androidx.datastore.core.InitializerApi
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar

/**
 * kind picks what a() returns: 5, 6 and 7 have their own branches and every other value shares the
 * last one; create does not look at kind.
 */
class AnalyticsTaskLibrary(@JvmField val kind: Int) : I5.g_2, W3.H_2, ComponentFactory<Any?>
{
    companion object {
        @JvmStatic
        fun View.setViewTagData(userSelectionDetails: M0.d_2?) {
            // Stores the details under the user_selection_details tag id; passing null clears that
            // tag.
            setTag(R.id.user_selection_details, userSelectionDetails)
        }

        @JvmField
        var sharedInstance: Y2_2? = null

        // Runs the update first, then every collected clean-up step; failures are
        // gathered and the first one is rethrown with the others suppressed.
        @JvmStatic
        suspend fun invokeAllSuspend(list: List<*>, api: InitializerApi<Any?>) {
            // The list goes into the update call, so only the steps it holds once updateData
            // returns are run, in the order they were added.
            val cleanUps = ArrayList<suspend () -> Unit>()
            // If this call throws, the loop below is never reached and no clean-up runs.
            api.updateData(b0.g_2(list, cleanUps, null))
            var pendingException: Throwable? = null
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (th: Throwable) {
                    // Example: of three steps, the first and third throw; the second still runs,
                    // and the first exception is thrown with the third attached as suppressed.
                    when (pendingException) {
                        null -> pendingException = th
                        else -> pendingException.addSuppressed(th)
                    }
                }
            }
            if (pendingException != null) {
                throw pendingException
            }
        }
        }

    override fun a(): Any? {
        when (kind) {
            5 -> {
                // Each branch reads W3.P_2.a before its own read and discards that value; only
                // kind 5 converts its result to Int.
                W3.P_2.a
                return o5_2.x.get().x0().toInt()
            }

            6 -> {
                W3.P_2.a
                return o5_2.x.get().F0()
            }

            7 -> {
                W3.P_2.a
                return o5_2.x.get().k0()
            }

            else -> {
                W3.P_2.a
                // If the held object is not an m5_2, the cast throws ClassCastException.
                return (l5_2.x.w.w as m5_2).a()
            }
        }
    }

    override fun create(container: ComponentContainer): Any? {
        return AnalyticsConnectorRegistrar.zza(container)
    }
}
