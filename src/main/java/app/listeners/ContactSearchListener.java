package app.listeners;

import com.selmevo.contacts.dialer.activities.SelectContactActivity;
import com.selmevo.contacts.dialer.extras.ContactSearchView;

public final class ContactSearchListener implements ContactSearchView.SearchListener {

    public final SelectContactActivity activity;

    // Constructor to init the variables
    public ContactSearchListener(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearch(String query) {
        // Update the search query and filter contacts
        activity.searchQuery = query;
        // filterContacts takes no argument, so the query is stored first for it to use.
        activity.initContacts();
    }
}
