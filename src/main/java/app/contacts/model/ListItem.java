package app.contacts.model;

/** A row of ListItemAdapter; ChoiceClickListener hands the clicked one to the adapter's listener. */
public class ListItem {
}
