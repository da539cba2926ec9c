/*
 * Shows the calls of a conference as RecyclerView rows with an avatar, a name, and split and end
 * buttons. Binding loads the avatar from photoUri, sets each button from the item's canSplit and
 * canEnd flags, and shows the number when the name is empty. Split clicks reach callListener
 * through CallEndedClickListener and end clicks reach contactListener through
 * CallEndedMenuClickListener, both built with classId 0 and the row's ConferenceCall.
 */
package app.contacts.list;

import app.ads2.AdsUtilsKt;
import app.contacts.model.ConferenceCall;
import app.listeners.CallDisconnectListener;
import app.listeners.CallSplitListener;
import android.view.LayoutInflater;
import app.ui.binding.ConferenceRowBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import androidx.viewbinding.ViewBindings;
import com.facebook.imagepipeline.request.ImageRequest;

public final class ContactsAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose entries are cast to ConferenceCall on bind; an element of another type fails
     * that cast.
     */
    public ArrayList items;
    public final CallSplitListener callListener;
    public final CallDisconnectListener contactListener;

    public static final class ContactViewHolder extends RecyclerView.ViewHolder {
        public final ConferenceRowBinding binding;

        public ContactViewHolder(ConferenceRowBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public ContactsAdapter(ArrayList items, CallSplitListener callListener, CallDisconnectListener contactListener) {
        this.items = items;
        this.callListener = callListener;
        this.contactListener = contactListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ContactViewHolder holder = (ContactViewHolder) viewHolder;
        ConferenceCall item = (ConferenceCall) this.items.get(position);
        ConferenceRowBinding binding = holder.binding;
        // An empty photoUri clears the avatar's image.
        if (item.photoUri.length() > 0) {
            binding.avatar.setImageRequest(ImageRequest.fromUri(item.photoUri));
        } else {
            binding.avatar.setImageURI((android.net.Uri) null);
        }
        AppCompatImageButton splitButton = binding.splitButton;
        View endButton = binding.endButton;
        // Both flags are applied on every bind, because a recycled holder still carries the
        // previous row's button state.
        AdsUtilsKt.beGoneIf(splitButton, !item.canSplit);
        AdsUtilsKt.beGoneIf(endButton, !item.canEnd);
        TextView nameView = binding.name;
        String name = item.name;
        // For example, an empty name with number 555 shows 555.
        nameView.setText(name.length() == 0 ? item.number : name);
        // New listeners are made on each bind so they capture this row's item, not the call a
        // recycled holder showed before.
        binding.splitButton.setOnClickListener(new CallEndedClickListener(this, item, 0));
        endButton.setOnClickListener(new CallEndedMenuClickListener(this, item, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // missingId advances before each lookup, so the message names the first missing child,
        // checked in the order end button, split button, avatar, name.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558502, parent, false);
        int missingId = 2131361926;
        AppCompatImageButton endButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131361926);
        if (endButton != null) {
            missingId = 2131361928;
            AppCompatImageButton splitButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131361928);
            if (splitButton != null) {
                missingId = 2131362199;
                SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(view, 2131362199);
                if (avatar != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    missingId = 2131362711;
                    MaterialTextView name = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362711);
                    if (name != null) {
                        ConferenceRowBinding binding = new ConferenceRowBinding(layout, endButton, splitButton, avatar, name);
                        return new ContactViewHolder(binding);
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
