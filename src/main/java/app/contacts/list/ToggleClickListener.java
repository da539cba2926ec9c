/*
 * On click, reports the captured position to the ActionAdapter's listener, along with whether that
 * same zero-based position is in filteredPositions at that moment.
 */
package app.contacts.list;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final ActionAdapter adapter;
    public final int position;

    public ToggleClickListener(ActionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.listener.onPositionToggled(this.position, this.adapter.filteredPositions.contains(Integer.valueOf(this.position)));
    }
}
