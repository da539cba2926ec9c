/*
 * Forwards a click to the owning RingtoneAdapter's listener with the captured number, position,
 * video flag and tag, plus whether position + 1 is in owner.filteredPositions.
 */
package app.contacts.list;

import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {


    public final RingtoneAdapter owner;
    public final String phoneNumber;
    public final int position;
    public final boolean isVideo;
    public final String sourceTag;

    public ActionClickListener2(RingtoneAdapter owner, String phoneNumber, int position, boolean isVideo, String sourceTag) {
        this.owner = owner;
        this.phoneNumber = phoneNumber;
        this.position = position;
        this.isVideo = isVideo;
        this.sourceTag = sourceTag;
    }

    @Override
    public final void onClick(View view) {
        // The filteredPositions check runs at click time, so it reflects the adapter's state when
        // tapped, not when this listener was built.
        this.owner.listener.invoke(this.phoneNumber, Integer.valueOf(this.position), Boolean.valueOf(this.owner.filteredPositions.contains(this.position + 1)), Boolean.valueOf(this.isVideo), this.sourceTag);
    }
}
