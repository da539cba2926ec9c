/*
 * A suspend function object with a CoroutineScope receiver: the launch supplies its scope, and
 * invoke runs the CallEndedBannerShowAd extension showAd on that scope with the stored banner
 * container, card and activity.
 */
package callend

import ads.callend.CallEndedBannerShowAd
import android.widget.FrameLayout
import com.google.android.material.card.MaterialCardView
import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * CallEndedActivity launches this (continuation null first) to show the preloaded inline banner in
 * the container; it runs CallEndedBannerShowAd.showAd in the launched scope.
 */
class ShowBannerAdCoroutine(
    completion: Continuation<*>?,
    private val adLayout: FrameLayout,
    private val adCard: MaterialCardView,
    private val activity: CallEndedActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * with(...) brings the object's member extension showAd into scope; showAd's result becomes
     * invoke's result.
     */
    override suspend fun invoke(scope: CoroutineScope) = with(CallEndedBannerShowAd) { scope.showAd(adLayout, adCard, activity) }
}
