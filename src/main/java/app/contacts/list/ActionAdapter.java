/*
 * Pairs a toggle listener with a list of filtered positions. Both are set once in the constructor
 * and never reassigned.
 */
package app.contacts.list;

import java.util.List;

/**
 * The list ToggleClickListener reports to: listener hears a row's toggle with the row's position
 * and whether that position (0-based, as in CallActionAdapter's filteredList) is in
 * filteredPositions.
 */
public class ActionAdapter {
    public interface Listener {
        void onPositionToggled(int position, boolean filtered);
    }

    public final Listener listener;
    /**
     * The list is stored exactly as passed, not copied, so later changes the caller makes to it
     * are seen here.
     */
    public final List<Integer> filteredPositions;

    public ActionAdapter(Listener listener, List<Integer> filteredPositions) {
        this.listener = listener;
        this.filteredPositions = filteredPositions;
    }
}
