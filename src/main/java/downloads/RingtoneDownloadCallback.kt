/*
 * Binds one list index to the activity as a no-argument function, so the callback can be stored
 * now and run later.
 */
package downloads

import com.selmevo.contacts.dialer.activities.RingtoneActivity

/**
 * Run by RingtoneSession when the DownloadManager reports the ringtone at index downloaded.
 */
class RingtoneDownloadCallback(private val index: Int, private val activity: RingtoneActivity) :
    () -> Unit {
    override fun invoke() {
        activity.onRingtoneDownloaded(index)
    }
}
