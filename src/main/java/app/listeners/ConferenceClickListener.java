/*
 * Merges calls into a conference, preferring a direct conference with the first call the platform
 * lists as conferenceable. Only when that list is empty does it fall back to mergeConference, and
 * only if capability 4 is set. CallHolder.call is read on each use and must be non-null, or the
 * click throws.
 */
package app.listeners;

import kotlin.collections.CollectionsKt;

import android.telecom.Call;
import android.view.View;

import app.callnotify.CallHolder;
import app.callnotify.CallUtils;

import com.selmevo.contacts.dialer.activities.CallActivity;

import java.util.List;

public final class ConferenceClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int i = CallActivity.DEFAULT_INDEX;
        Call call = CallHolder.call;
        List<Call> conferenceableCalls = call.getConferenceableCalls();
        if (!conferenceableCalls.isEmpty()) {
            Call call2 = CallHolder.call;
            // Only the first candidate is joined; with several conferenceable calls, one click
            // merges just one.
            call2.conference(CollectionsKt.first(conferenceableCalls));
            return;
        }
        Call call3 = CallHolder.call;
        // Capability 4 allows merging into a conference
        if (CallUtils.hasCapability(call3, 4)) {
            Call call4 = CallHolder.call;
            call4.mergeConference();
        }
    }
}
