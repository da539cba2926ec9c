/*
 * Holds the click handler that list rows call with their item.
 */
package app.lists;

import app.contacts.model.ListItem;
import kotlin.jvm.functions.Function1;

/**
 * List of ListItem rows; a row click (ChoiceClickListener with any id above 2) hands the row's item
 * to listener.
 */
public class ListItemAdapter {
    /**
     * Its return value is ignored, so any function that takes a ListItem fits.
     */
    public final Function1<ListItem, ?> listener;

    public ListItemAdapter(Function1<ListItem, ?> listener) {
        this.listener = listener;
    }
}
