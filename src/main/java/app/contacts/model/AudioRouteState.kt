/*
 * Maps the four CallAudioState route constants to a platform icon and a string label. audioRoutes
 * fixes the order they are shown in, and fromRoute builds one entry. Because selected is a
 * data-class property, two entries for the same route compare unequal when only selected differs.
 */
package app.contacts.model

import android.telecom.CallAudioState
import com.selmevo.contacts.dialer.R

/** An audio route of the call (CallAudioState.ROUTE_*) as the call screen lists it. */
data class AudioRouteState(
    @JvmField val routeId: Int,
    @JvmField val iconResId: Int,
    @JvmField val labelRes: Int,
    @JvmField val selected: Boolean = false,
) {
    /**
     * fromRoute has a branch for each route in audioRoutes and for no other. A route added to the
     * list therefore also needs a branch there, or it maps to null.
     */
    companion object {
        /** The routes in the order the route sheet shows them. */
        val audioRoutes = listOf(
            CallAudioState.ROUTE_EARPIECE,
            CallAudioState.ROUTE_WIRED_HEADSET,
            CallAudioState.ROUTE_BLUETOOTH,
            CallAudioState.ROUTE_SPEAKER,
        )

        /** null for a route that is none of audioRoutes. */
        @JvmStatic
        fun fromRoute(route: Int, selected: Boolean = false): AudioRouteState? = when (route) {
            // Every branch stores the given route as routeId, so any non-null result has routeId
            // equal to the input. Only the icon and the label differ from one branch to the next.
            CallAudioState.ROUTE_EARPIECE ->
                AudioRouteState(route, android.R.drawable.stat_sys_phone_call, R.string.audio_route_earpiece, selected)
            CallAudioState.ROUTE_WIRED_HEADSET ->
                AudioRouteState(route, android.R.drawable.stat_sys_headset, R.string.audio_route_wired_headset, selected)
            CallAudioState.ROUTE_BLUETOOTH ->
                AudioRouteState(route, android.R.drawable.stat_sys_data_bluetooth, R.string.audio_route_bluetooth, selected)
            CallAudioState.ROUTE_SPEAKER ->
                AudioRouteState(route, android.R.drawable.stat_sys_speakerphone, R.string.audio_route_speaker, selected)
            else -> null
        }
    }
}
