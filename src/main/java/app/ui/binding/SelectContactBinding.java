/*
 * Inflates the contact-picking layout and checks that each required child exists, then keeps typed
 * references to them. The child views are a button, an empty-state text, a Group, a progress
 * indicator, the contact RecyclerView, a search view and a side bar. The caller should use
 * inflate, which returns a binding only when all seven children are found. Otherwise inflate
 * throws and names the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.extras.ContactSearchView;
import com.selmevo.contacts.dialer.views.SideBarView;

public final class SelectContactBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton button;
    public final MaterialTextView emptyText;
    public final Group group;
    public final CircularProgressIndicator indicator;
    public final RecyclerView recyclerView;
    public final ContactSearchView searchView;
    public final SideBarView sideBar;
    /**
     * Filled from the recyclerView argument, not from an argument of its own.
     */
    public final RecyclerView rvContacts;

    /**
     * rvContacts is the same view as recyclerView.
     */
    public SelectContactBinding(ConstraintLayout root, AppCompatImageButton button, MaterialTextView emptyText, Group group, CircularProgressIndicator indicator, RecyclerView recyclerView, ContactSearchView searchView, SideBarView sideBar) {
        this.root = root;
        this.button = button;
        this.emptyText = emptyText;
        this.group = group;
        this.indicator = indicator;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.sideBar = sideBar;
        this.rvContacts = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root's layout params are not
     * resolved against any parent. The caller must attach getRoot itself, for example through
     * setContentView. The lookups run in a fixed order, button through sideBar, and each nested if
     * stops at the first null. For example, if searchView is missing, i is R.id.searchView when
     * the exception is built, so the message names searchView and not sideBar. The cast of root to
     * ConstraintLayout assumes the layout's top element is one; any other type throws a
     * ClassCastException.
     */
    public static SelectContactBinding inflate(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.select_contact, null, false);
        // i holds the id being looked up, so the error names the first missing view.
        int i = R.id.button;
        AppCompatImageButton button = (AppCompatImageButton) ViewBindings.findChildViewById(root, R.id.button);
        if (button != null) {
            i = R.id.emptyText;
            MaterialTextView emptyText = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.emptyText);
            if (emptyText != null) {
                i = R.id.group;
                Group group = (Group) ViewBindings.findChildViewById(root, R.id.group);
                if (group != null) {
                    i = R.id.indicator;
                    CircularProgressIndicator indicator = (CircularProgressIndicator) ViewBindings.findChildViewById(root, R.id.indicator);
                    if (indicator != null) {
                        i = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
                        if (recyclerView != null) {
                            i = R.id.searchView;
                            ContactSearchView searchView = (ContactSearchView) ViewBindings.findChildViewById(root, R.id.searchView);
                            if (searchView != null) {
                                i = R.id.sideBar;
                                SideBarView sideBar = (SideBarView) ViewBindings.findChildViewById(root, R.id.sideBar);
                                if (sideBar != null) {
                                    return new SelectContactBinding((ConstraintLayout) root, button, emptyText, group, indicator, recyclerView, searchView, sideBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its full resource name for the message. This runs only after
        // one of the lookups returned null, because every success path has already returned.
        String name = root.getResources().getResourceName(i);
        // A NullPointerException is thrown here instead of returning null, so callers never
        // receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
