/*
 * Holds the contacts screen's views from nine constructor arguments. It adds four alias fields
 * that point at four of those same views, so the generic names and the screen-specific names reach
 * one object.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.selmevo.contacts.dialer.extras.ContactSearchView;
import com.selmevo.contacts.dialer.views.SideBarView;

public final class ContactBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton plus;
    public final MaterialButton settingButton;
    /**
     * A Group shows or hides all the views it references at once when its visibility changes.
     */
    public final Group emptyContact;
    public final ContactSearchView searchView;
    public final CircularProgressIndicator syncProgressContacts;
    public final RecyclerView recyclerViewContacts;
    public final SideBarView sidebar;
    public final AppCompatTextView emptyContactText;
    public final CircularProgressIndicator progressBar;
    public final RecyclerView recyclerView;
    public final AppCompatTextView emptyMessage;
    public final SideBarView placeholder;

    /**
     * progressBar is the same view as syncProgressContacts. recyclerView is the same view as recyclerViewContacts. emptyMessage is the same view as emptyContactText. placeholder is the same view as sidebar.
     */
    public ContactBinding(ConstraintLayout root, AppCompatImageButton plus, MaterialButton settingButton, Group emptyContact, ContactSearchView searchView, CircularProgressIndicator syncProgressContacts, RecyclerView recyclerViewContacts, SideBarView sidebar, AppCompatTextView emptyContactText) {
        this.root = root;
        this.plus = plus;
        this.settingButton = settingButton;
        this.emptyContact = emptyContact;
        this.searchView = searchView;
        this.syncProgressContacts = syncProgressContacts;
        this.recyclerViewContacts = recyclerViewContacts;
        this.sidebar = sidebar;
        this.emptyContactText = emptyContactText;
        // Aliases reuse the parameters, so each stays the same object as its source for the
        // binding's life.
        this.progressBar = syncProgressContacts;
        this.recyclerView = recyclerViewContacts;
        this.emptyMessage = emptyContactText;
        // placeholder is typed SideBarView because it is sidebar itself, not a separate view.
        this.placeholder = sidebar;
    }

    /**
     * Returns the root passed in; it has no alias.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
