/*
 * Handles the outcome of a reward step for one ringtone. A skip unlocks the ringtone, refreshes
 * the list, then either shows the set-ringtone dialog or resumes the download. The other two
 * outcomes change nothing.
 */
package app.listeners;

import app.contacts.list.RingtoneAdapter;
import app.rewards.callbacks.LoadCallback;

import com.selmevo.contacts.dialer.activities.RingtoneActivity;

import java.util.ArrayList;

/**
 * Holds the ringtone's position, name and URI, plus whether to show the dialog directly, from the
 * moment it is created until onSkipped uses them.
 */
public final class RingtoneLoadCallback implements LoadCallback {

    public final RingtoneActivity activity;
    public final int position;
    public final boolean showDirect;
    public final String ringtoneName;
    public final String ringtoneUri;

    // Constructor to init the variables
    public RingtoneLoadCallback(RingtoneActivity activity, int position, boolean showDirect, String ringtoneName, String ringtoneUri) {
        this.activity = activity;
        this.position = position;
        this.showDirect = showDirect;
        this.ringtoneName = ringtoneName;
        this.ringtoneUri = ringtoneUri;
    }

    /**
     * Not earning the reward leaves the ringtone locked and the screen unchanged.
     */
    @Override
    public final void onRewardNotEarned() {
        // Nothing to do here
    }

    /**
     * markRingtoneUnlocked gets position + 1, so position 0 passes 1, while the download path
     * below stores position itself in ringtoneIndex.
     */
    @Override
    public final void onSkipped() {
        // Mark the ringtone as unlocked
        RingtoneActivity.markRingtoneUnlocked(activity, position + 1);
        
        // Refresh the adapter
        RingtoneAdapter adapter = activity.ringtoneAdapter;
        // Without an adapter the refresh is skipped, but the dialog or download below still runs.
        if (adapter != null) {
            ArrayList unlockedList = new ArrayList<>();
            // The new list is assigned to the adapter first and filled afterwards. Because it is
            // the same object, the adapter sees the copied contents when refresh runs.
            adapter.filteredPositions = unlockedList;
            unlockedList.addAll(activity.unlockedList);
            adapter.refresh();
        }

        // Show direct or download ringtone based on the flag
        if (showDirect) {
            activity.showSetRingtoneDialog(ringtoneName);
        } else {
            // These three fields are written before retryDownload is called, so the retry runs
            // with this ringtone's index, URI and name.
            activity.ringtoneIndex = position;
            activity.downloadUrl = ringtoneUri;
            activity.ringtoneName = ringtoneName;

            RingtoneActivity.retryDownload(activity);
        }
    }

    /**
     * Cancelling leaves the ringtone locked and starts nothing.
     */
    @Override
    public final void onCancelled() {
        // Nothing to do here
    }
}
