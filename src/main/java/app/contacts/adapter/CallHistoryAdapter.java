/*
 * Shows paged blocked-number entries in a RecyclerView list. onCreateViewHolder inflates a row and
 * wraps its checked child views in a CallHistoryItemBinding held by ItemViewHolder.
 * onBindViewHolder fills that binding from the CallBlocker at the position and wires the row's
 * action button. DIFF_CALLBACK lets paging tell entries apart by phone number and redraw only rows
 * whose content changed.
 */
package app.contacts.adapter;

import app.ads.ActivityClickHandler;

import app.contacts.model.CallBlocker;

import app.listeners.CallBlockerClickListener;

import app.ui.binding.CallHistoryItemBinding;

import androidx.viewbinding.ViewBindings;




import com.facebook.imagepipeline.request.ImageRequest;

import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

import androidx.paging.PagingDataAdapter;
import app.ads2.AdsUtilsKt;

public final class CallHistoryAdapter extends PagingDataAdapter {
    /**
     * Holds the activity's click handler; it stays null until setClickListener is called.
     */
    public ActivityClickHandler clickListener;

    /** Set by CallBlockerActivity; a row's unblock button reaches the activity through it. */
    public final void setClickListener(ActivityClickHandler clickListener) {
        this.clickListener = clickListener;
    }

    public CallHistoryAdapter(@NonNull DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        var viewHolder = (ItemViewHolder) holder;

        // PagingDataAdapter.getItem; its inlined body is kept in CallHistoryAdapterLibrary.
        Object item = getItem(position);

        // Paging can hand back null for a placeholder, and requireNonNull turns that into an
        // immediate NullPointerException rather than a failure further on.
        var callBlocker = (CallBlocker) Objects.requireNonNull(item);
        var number = callBlocker.number;

        var contact = callBlocker.blockedContact;
        var contactName = contact.name;

        var contactAvatar = contact.photoUri;

        var binding = viewHolder.binding;

        var contactNumber = binding.numberText;

        // An empty contact name falls back to the number. For name "" and number "555", the title
        // reads "555" and the number line below is hidden so it is not shown twice; with name
        // "Ann" both lines show.
        binding.nameText.setText(contactName.isEmpty() ? number : contactName);

        contactNumber.setText(number);
        AdsUtilsKt.setGone(contactNumber, contactName.isEmpty());

        // No request is made for an empty URI; the avatar is cleared instead, so no earlier image
        // shows.
        if (contactAvatar.length() > 0) {
            binding.avatar.setImageRequest(ImageRequest.fromUri(contactAvatar));
        } else {
            binding.avatar.setImageURI((android.net.Uri) null);
        }

        // A new listener is attached on every bind, so a recycled row's button always carries the
        // entry it now shows rather than the one it held before.
        binding.actionButton.setOnClickListener(new CallBlockerClickListener(this, 1, callBlocker));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                            int viewType) {
        // The row is inflated with the parent's layout params but not attached, because
        // RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558499, parent, false);
        // missingId moves forward before each lookup, so when a lookup returns null the exception
        // names that first absent child.
        int missingId = 2131361950;
        AppCompatImageButton button = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131361950);
        if (button != null) {
            missingId = 2131362041;
            // The divider must exist but is not kept in the binding.
            if ((MaterialDivider) ViewBindings.findChildViewById(view, 2131362041) != null) {
                missingId = 2131362199;
                SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(view, 2131362199);
                if (avatar != null) {
                    missingId = 2131362744;
                    MaterialTextView nameText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362744);
                    if (nameText != null) {
                        missingId = 2131362770;
                        MaterialTextView numberText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362770);
                        if (numberText != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            CallHistoryItemBinding binding = new CallHistoryItemBinding(root, button, avatar,
                                    nameText, numberText);
                            return new ItemViewHolder(binding);
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row's views are found once at creation and reused on every bind.
         */
        public final CallHistoryItemBinding binding;

        public ItemViewHolder(@NonNull CallHistoryItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public static final DiffUtil.ItemCallback<CallBlocker> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<>() {
                @Override
                public final boolean areContentsTheSame(@NonNull CallBlocker oldItem,
                                                        @NonNull CallBlocker newItem) {
                    // Whether the same entry has changed contents is decided by
                    // CallBlocker.equals, so any field it compares triggers a rebind.
                    return oldItem.equals(newItem);
                }

                @Override
                public final boolean areItemsTheSame(@NonNull CallBlocker oldItem,
                                                     @NonNull CallBlocker newItem) {
                    // Entries count as the same row when their numbers match; Objects.equals also
                    // treats two null numbers as equal.
                    return Objects.equals(oldItem.number, newItem.number);
                }
            };
}
