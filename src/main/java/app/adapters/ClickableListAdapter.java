/*
 * Holds only an item list and a click callback and does no binding itself; a click handler reads
 * the list by the holder's adapter position.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Items with a click listener; a row click (ChoiceClickListener id 2) hands the item at the
 * holder's adapter position to listener.
 */
public class ClickableListAdapter {
    /**
     * Raw List kept by reference, not copied, so the owner's later changes are what a click reads.
     */
    public final List items;
    public final Function1 listener;

    public ClickableListAdapter(List items, Function1 listener) {
        this.items = items;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
