/*
 * Shows FlashContact entries in a RecyclerView as rows with a name, photo, button and divider. The
 * list starts empty and is replaced by the caller through setFlashContacts or the public field.
 * The static DiffCallback helper builds a FlashContactsDiffCallback that compares an old and a new
 * list for DiffUtil, first by id and then by equals. Binding fills the name and photo, wires the
 * button to the shared ContactEventListener through a FlashContactClickListener, and flags the
 * divider of the last row.
 */
package app.contacts.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.activities.FlashOnCallActivity;

import app.ads2.AdsUtilsKt;
import app.contacts.model.FlashContact;
import app.listeners.ContactEventListener;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import app.ui.binding.FlashContactRowBinding;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FlashContactsAdapter extends RecyclerView.Adapter<FlashContactsAdapter.FlashContactViewHolder> {
    public List<FlashContact> contacts;
    public final ContactEventListener listener;

    public FlashContactsAdapter(FlashOnCallActivity activity, ContactEventListener listener) {
        super();
        this.contacts = new ArrayList<>();
        this.listener = listener;
    }

    /** The shown list under the name FlashOnCallInitTask uses. */
    public List<FlashContact> getFlashContacts() {
        return this.contacts;
    }

    public void setFlashContacts(List<FlashContact> flashContacts) {
        // Replaces the list by reference and sends no notification itself, so the caller has to
        // notify the adapter, for example by dispatching a DiffUtil result, before the shown rows
        // change.
        this.contacts = flashContacts;
    }

    /** FlashContactsDiffCallback under the name FlashOnCallInitTask uses. */
    public static FlashContactsDiffCallback DiffCallback(List<FlashContact> oldContacts, List<FlashContact> newContacts) {
        return new FlashContactsDiffCallback(oldContacts, newContacts);
    }

    @Override
    public int getItemCount() {
        return this.contacts.size();
    }

    @Override
    public FlashContactsAdapter.FlashContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558511, parent, false);
        // missingId tracks the child view being looked up, for the error message
        int missingId = 2131361950;
        // Lookups run in the order button, divider, photo, name; the first null ends the chain,
        // and its id is reported in the exception below.
        AppCompatImageButton button = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131361950);
        if (button != null) {
            missingId = 2131362041;
            MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(view, 2131362041);
            if (divider != null) {
                missingId = 2131362199;
                SimpleDraweeView photo = (SimpleDraweeView) ViewBindings.findChildViewById(view, 2131362199);
                if (photo != null) {
                    missingId = 2131362744;
                    MaterialTextView name = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362744);
                    if (name != null) {
                        // The inflated root must be a ConstraintLayout; any other root type throws
                        // ClassCastException here.
                        ConstraintLayout root = (ConstraintLayout) view;
                        FlashContactRowBinding binding = new FlashContactRowBinding(root, button, divider, photo, name);
                        return new FlashContactViewHolder(binding);
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(FlashContactsAdapter.FlashContactViewHolder holder, int position) {
        FlashContact contact = this.contacts.get(position);
        FlashContactRowBinding binding = holder.binding;
        ((MaterialTextView) binding.name).setText(contact.nameOrNumber);
        // photoUri must be non-null. An empty value clears the photo view.
        if (contact.photoUri.length() > 0) {
            ((SimpleDraweeView) binding.photo).setImageRequest(ImageRequest.fromUri(contact.photoUri));
        } else {
            ((SimpleDraweeView) binding.photo).setImageURI((android.net.Uri) null);
        }

        ((AppCompatImageButton) binding.button).setOnClickListener(new FlashContactClickListener(this, contact));
        // The flag is true only for the last row: with 3 contacts, position 2 passes true and
        // positions 0 and 1 pass false. The flag is recomputed only on bind, so a row that stops
        // being last needs a rebind before it passes false.
        AdsUtilsKt.setGone((MaterialDivider) binding.divider, position == this.contacts.size() - 1);
    }

    public static final class FlashContactViewHolder extends RecyclerView.ViewHolder {
        public final FlashContactRowBinding binding;

        public FlashContactViewHolder(FlashContactRowBinding binding) {
            super((ConstraintLayout) binding.root);
            this.binding = binding;
        }
    }

    /**
     * Items match by Objects.equals on id, so two null ids count as the same item; contents match
     * through FlashContact.equals via Objects.equals.
     */
    public static final class FlashContactsDiffCallback extends DiffUtil.Callback {

        public final List<FlashContact> oldContacts;

        public final List<FlashContact> newContacts;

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
            FlashContact oldItem = this.oldContacts.get(oldItemPosition);
            FlashContact newItem = this.newContacts.get(newItemPosition);
            return Objects.equals(oldItem.id, newItem.id);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return Objects.equals(this.oldContacts.get(oldItemPosition), this.newContacts.get(newItemPosition));
        }

        public FlashContactsDiffCallback(List<FlashContact> oldContacts, List<FlashContact> newContacts) {
            super();
            this.oldContacts = oldContacts;
            this.newContacts = newContacts;
        }
    }
}
