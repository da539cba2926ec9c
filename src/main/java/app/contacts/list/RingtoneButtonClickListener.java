/*
 * Reports a download button click to the adapter's listener with the URL, the zero-based position,
 * the file name and the downloaded flag captured at bind time. Whether the one-based number is in
 * filteredPositions is read at click time, so it reflects the adapter's current list rather than
 * the list at bind time.
 */
package app.contacts.list;

import android.view.View;

public final class RingtoneButtonClickListener implements View.OnClickListener {
    public final RingtoneAdapter adapter;
    public final String ringtoneUrl;
    public final int position;
    public final boolean isRingtoneDownloaded;
    public final String ringtoneFileName;

    public RingtoneButtonClickListener(RingtoneAdapter adapter, String ringtoneUrl, int position, boolean isRingtoneDownloaded, String ringtoneFileName) {
        this.adapter = adapter;
        this.ringtoneUrl = ringtoneUrl;
        this.position = position;
        this.isRingtoneDownloaded = isRingtoneDownloaded;
        this.ringtoneFileName = ringtoneFileName;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.listener.invoke(this.ringtoneUrl, Integer.valueOf(this.position), Boolean.valueOf(this.adapter.filteredPositions.contains(this.position + 1)), Boolean.valueOf(this.isRingtoneDownloaded), this.ringtoneFileName);
    }
}
