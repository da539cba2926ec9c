/*
 * Binds a list of Contact objects to swipeable rows in a RecyclerView. onCreateViewHolder inflates
 * the row layout and checks each required child view. onBindViewHolder fills a row from the
 * contact at that position, registers the row with one shared SwipeStateManager keyed by contact
 * id, and attaches fresh click handlers that capture that contact. The contacts list is held by
 * reference and read on every count and bind, so a caller that replaces or edits it must also
 * notify the adapter. ContactsDiffCallback compares two such lists for DiffUtil, first by contact
 * id and then by equals.
 */
package app.contacts.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.swipe.SwipeRevealLayout;
import com.selmevo.contacts.dialer.swipe.SwipeStateManager;

import app.contacts.model.Contact;
import app.dialer.fragments.ContactInfoOpener;
import app.dialer.fragments.FavoriteContactHandler;
import app.listeners.ChoiceClickListener;
import app.listeners.ContactDeleteAction;
import app.listeners.ContactEventListener;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import app.ui.binding.ContactRowBinding;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ContactsAdapter2 extends RecyclerView.Adapter<ContactsAdapter2.ContactViewHolder> {
    public final ContactEventListener listener;
    public final FavoriteContactHandler callListener;
    public final ContactInfoOpener messageListener;
    /**
     * One SwipeStateManager, created in the constructor and shared by every row; rows are told
     * apart by their contact id as text.
     */
    public final SwipeStateManager swipeHelper;
    /**
     * Raw list whose elements are cast to Contact only when bound, so an element of any other type
     * fails with ClassCastException at bind time.
     */
    public ArrayList contacts;

    public ContactsAdapter2(Context context, ArrayList contacts, ContactEventListener listener, FavoriteContactHandler callListener, ContactInfoOpener messageListener) {
        super();
        this.contacts = contacts;
        this.listener = listener;
        this.callListener = callListener;
        this.messageListener = messageListener;
        this.swipeHelper = new SwipeStateManager();
    }

    @Override
    public int getItemCount() {
        return this.contacts.size();
    }

    @Override
    public ContactsAdapter2.ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row's root view must be a SwipeRevealLayout, since it is cast to that type below and
        // used both as the binding root and as the swipe layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558510, parent, false);
        // missingId tracks the child view being looked up, for the error message
        int missingId = 2131361946;
        AppCompatImageButton actionButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131361946);
        if (actionButton != null) {
            missingId = 2131361950;
            FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131361950);
            if (contentLayout != null) {
                missingId = 2131362199;
                SimpleDraweeView photo = (SimpleDraweeView) ViewBindings.findChildViewById(view, 2131362199);
                if (photo != null) {
                    missingId = 2131362363;
                    ConstraintLayout actionLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362363);
                    if (actionLayout != null) {
                        SwipeRevealLayout swipeLayout = (SwipeRevealLayout) view;
                        missingId = 2131362744;
                        MaterialTextView name = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362744);
                        if (name != null) {
                            missingId = 2131362814;
                            // The divider must exist, but it is not stored in the binding.
                            if ((MaterialDivider) ViewBindings.findChildViewById(view, 2131362814) != null) {
                                ContactRowBinding binding = new ContactRowBinding(swipeLayout, actionButton, contentLayout, photo, actionLayout, swipeLayout, name);
                                return new ContactViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; lookups stop at the first failure, so missingId
        // names the first absent view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(ContactsAdapter2.ContactViewHolder holder, int position) {
        Contact contact = (Contact)this.contacts.get(position);
        // exclusiveMode is set on every bind, before the layout is registered.
        this.swipeHelper.exclusiveMode = true;
        // Contact id 42 gives the key "42"; the same key goes to closeItem below, so both calls
        // address the layout just bound.
        this.swipeHelper.bindLayout(holder.binding.swipeLayout, String.valueOf(contact.contactId));
        String itemId = String.valueOf(contact.contactId);
        this.swipeHelper.closeItem(itemId);
        ContactRowBinding binding = holder.binding;
        binding.name.setText(contact.name);
        // photoUri must be non-null, since length() is called on it. An empty value sets no
        // request; the image is cleared, so a recycled row keeps no earlier contact's photo.
        if (contact.photoUri.length() > 0) {
            binding.photo.setImageRequest(ImageRequest.fromUri(contact.photoUri));
        } else {
            binding.photo.setImageURI((android.net.Uri) null);
        }

        // New listeners are built on each bind, so a recycled view always dispatches for the
        // contact it now shows and not an earlier one.
        binding.actionButton.setOnClickListener(new ContactDeleteAction(this, 1, contact));
        binding.actionLayout.setOnClickListener(new ChoiceClickListener(this, 1, contact));
        binding.contentLayout.setOnClickListener(new ContactRowClickListener(this, contact));
    }

    public static final class ContactViewHolder extends RecyclerView.ViewHolder {
        public final ContactRowBinding binding;

        public ContactViewHolder(ContactRowBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * DiffUtil callback. Items match when their contactId values are equal; contents match by
     * Objects.equals, which is true for two nulls and otherwise defers to Contact.equals.
     */
    public static final class ContactsDiffCallback extends DiffUtil.Callback {
        public final List<Contact> oldContacts;
        public final ArrayList newContacts;

        public ContactsDiffCallback(ArrayList oldContacts, ArrayList newContacts) {
            super();
            this.oldContacts = oldContacts;
            this.newContacts = newContacts;
        }

        @Override
        public int getOldListSize() {
            return this.oldContacts.size();
        }

        @Override
        public int getNewListSize() {
            return this.newContacts.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Contact oldItem = this.oldContacts.get(oldItemPosition);
            Contact newItem = (Contact)this.newContacts.get(newItemPosition);
            return oldItem.contactId == newItem.contactId;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return Objects.equals(this.oldContacts.get(oldItemPosition), this.newContacts.get(newItemPosition));
        }
    }
}
