/*
 * Finds the nine views of the call-end reminder screen under a given root and wraps them, with
 * root, in a binding. bind looks each one up by id in a fixed order through ViewBindings, and the
 * constructor only stores what bind found. The first id that yields no view ends the lookup with a
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.callend.views.DateTimePicker;

public final class FragmentCallEndReminderBinding {
    public final ConstraintLayout root;
    public final FloatingActionButton addReminderFab;
    public final DateTimePicker dateTimePicker;
    public final AppCompatImageView emptyStateImage;
    public final MaterialTextView infoText;
    public final TextInputEditText messageInput;
    public final MaterialButton primaryButton;
    public final RadioGroup radioGroup;
    public final RecyclerView remindersRecycler;
    public final MaterialButton secondaryButton;

    /**
     * Stores the references as given; bind is the path that guarantees none is null.
     */
    public FragmentCallEndReminderBinding(ConstraintLayout root, FloatingActionButton addReminderFab, DateTimePicker dateTimePicker, AppCompatImageView emptyStateImage, MaterialTextView infoText, TextInputEditText messageInput, MaterialButton primaryButton, RadioGroup radioGroup, RecyclerView remindersRecycler, MaterialButton secondaryButton) {
        this.root = root;
        this.addReminderFab = addReminderFab;
        this.dateTimePicker = dateTimePicker;
        this.emptyStateImage = emptyStateImage;
        this.infoText = infoText;
        this.messageInput = messageInput;
        this.primaryButton = primaryButton;
        this.radioGroup = radioGroup;
        this.remindersRecycler = remindersRecycler;
        this.secondaryButton = secondaryButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Ids are tried from addReminderFab to secondaryButton, so when several are missing the error
     * names the earliest, and fixing it may expose the next.
     */
    public static FragmentCallEndReminderBinding bind(View root) {
        // i holds the id being looked up, so the error names the first missing view.
        int i = R.id.addReminderFab;
        // findChildViewById searches below root, not root itself, and returns null when nothing
        // matches. A view with the id but of another class throws ClassCastException at this cast
        // instead of the reported error.
        FloatingActionButton addReminderFab = (FloatingActionButton) ViewBindings.findChildViewById(root, R.id.addReminderFab);
        // If root is not a ViewGroup, every lookup returns null, so the error then names
        // addReminderFab.
        if (addReminderFab != null) {
            i = R.id.dateTimePicker;
            DateTimePicker dateTimePicker = (DateTimePicker) ViewBindings.findChildViewById(root, R.id.dateTimePicker);
            if (dateTimePicker != null) {
                i = R.id.emptyStateImage;
                AppCompatImageView emptyStateImage = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.emptyStateImage);
                if (emptyStateImage != null) {
                    i = R.id.infoText;
                    MaterialTextView infoText = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.infoText);
                    if (infoText != null) {
                        i = R.id.messageInput;
                        TextInputEditText messageInput = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.messageInput);
                        if (messageInput != null) {
                            i = R.id.primaryButton;
                            MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.primaryButton);
                            if (primaryButton != null) {
                                i = R.id.radioGroup;
                                RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(root, R.id.radioGroup);
                                if (radioGroup != null) {
                                    i = R.id.remindersRecycler;
                                    RecyclerView remindersRecycler = (RecyclerView) ViewBindings.findChildViewById(root, R.id.remindersRecycler);
                                    if (remindersRecycler != null) {
                                        i = R.id.secondaryButton;
                                        MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.secondaryButton);
                                        if (secondaryButton != null) {
                                            // Root is cast only after all nine lookups succeed, so
                                            // a root that is not a ConstraintLayout throws
                                            // ClassCastException here rather than the missing-view
                                            // error.
                                            return new FragmentCallEndReminderBinding((ConstraintLayout) root, addReminderFab, dateTimePicker, emptyStateImage, infoText, messageInput, primaryButton, radioGroup, remindersRecycler, secondaryButton);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if radioGroup is missing, i was last set to R.id.radioGroup, so the message
        // reads Missing required view with ID: followed by the full resource name, such as
        // <package>:id/radioGroup.
        String name = root.getResources().getResourceName(i);
        // An absent view is reported as NullPointerException, not as a resource error;
        // getResourceName itself would throw Resources.NotFoundException if i were not a known id.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
