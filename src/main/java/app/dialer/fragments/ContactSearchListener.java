/*
 * Receives each change to the search text, stores it in ContactFragment.searchQuery and then
 * reloads, so every change launches a new load coroutine.
 */
package app.dialer.fragments;

import com.selmevo.contacts.dialer.extras.ContactSearchView;
import kotlin.jvm.internal.Intrinsics;

public final class ContactSearchListener implements ContactSearchView.OnSearchListener {

    public final ContactFragment fragment;

    public ContactSearchListener(ContactFragment contactFragment) {
        fragment = contactFragment;
    }

    @Override
    public final void onSearchQueryChanged(String search) {
        Intrinsics.checkNotNullParameter(search, "search");
        fragment.searchQuery = search;
        fragment.loadContacts();
    }
}
