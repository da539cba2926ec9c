// The DataTransport side of CallEndedSmallNativeAdsCallbacks in the first commit: a DataTransport
// uploader critical section (left out of the build, see README).
package ads.callend

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

/**
 * Both constructor values are untyped. execute casts them to Uploader and TransportContext, so any
 * other value throws ClassCastException.
 */
class CallEndedSmallNativeAdsTransport(val context: Any, val placeholderContainer: Any?) : SynchronizationGuard.CriticalSection<Any?>
{
    override fun execute(): Any? {
        val request = context as Uploader
        val adConfig = placeholderContainer as TransportContext
        // The result of eventStore.v is returned as it is, with nothing added.
        return request.eventStore.v(adConfig)
    }
}
