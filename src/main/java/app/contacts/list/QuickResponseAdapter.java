/*
 * Shows QuickResponse messages as rows with a label, an icon button and a divider. The list starts
 * empty and is swapped through the public responses field. QuickResponseDiffCallback compares an
 * old and a new list for DiffUtil, first by id and then by equals. Each bind sets the label, picks
 * one of two icons by isDefault, wires the icon button to the QuickResponseHandler through a
 * QuickResponseClickListener, and flags the divider of the last row.
 */
package app.contacts.list;

import app.listeners.QuickResponseHandler;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.activities.QuickResponseActivity;

import app.ads2.AdsUtilsKt;
import app.contacts.model.QuickResponse;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import app.ui.binding.IconButtonRowBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class QuickResponseAdapter extends RecyclerView.Adapter<QuickResponseAdapter.QuickResponseViewHolder> {
    /**
     * Used as the Context for loading the row icons in onBindViewHolder.
     */
    public final QuickResponseActivity activity;
    /**
     * Held by reference and read on each count and bind; replacing it needs a matching adapter
     * notification.
     */
    public List<QuickResponse> responses;
    public final QuickResponseHandler listener;

    public QuickResponseAdapter(QuickResponseActivity activity, QuickResponseHandler listener) {
        super();
        this.activity = activity;
        this.responses = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.responses.size();
    }

    @Override
    public QuickResponseAdapter.QuickResponseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558515, parent, false);
        // missingId tracks the child view being looked up, for the error message
        int missingId = 2131361950;
        // Lookups run in the order icon button, divider, label; the first null ends the chain, and
        // missingId names that view in the exception below.
        AppCompatImageButton iconButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131361950);
        if (iconButton != null) {
            missingId = 2131362041;
            MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(view, 2131362041);
            if (divider != null) {
                missingId = 2131362744;
                MaterialTextView label = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362744);
                if (label != null) {
                    // The inflated root must be a ConstraintLayout, or this cast throws.
                    ConstraintLayout root = (ConstraintLayout) view;
                    IconButtonRowBinding binding = new IconButtonRowBinding(root, iconButton, divider, label);
                    return new QuickResponseViewHolder(binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(QuickResponseAdapter.QuickResponseViewHolder holder, int position) {
        QuickResponse response = this.responses.get(position);
        IconButtonRowBinding binding = holder.binding;
        binding.label.setText(response.message);
        Drawable icon;
        // isDefault chooses between two drawables on every bind: true takes the first id and false
        // the second, so a recycled row never keeps the other icon.
        if (response.isDefault) {
            icon = AdsUtilsKt.getDrawableCompat(activity, 2131231059);
        } else {
            icon = AdsUtilsKt.getDrawableCompat(activity, 2131231058);
        }
        binding.iconButton.setImageDrawable(icon);
        // A new listener per bind captures this row's response, so the handler receives the
        // message now shown.
        binding.iconButton.setOnClickListener(new QuickResponseClickListener(this, response));
        // True only for the final row: with 4 responses, position 3 passes true and the earlier
        // rows pass false.
        AdsUtilsKt.setGone(binding.divider, position == this.responses.size() - 1);
    }

    public static final class QuickResponseViewHolder extends RecyclerView.ViewHolder {
        public final IconButtonRowBinding binding;

        public QuickResponseViewHolder(IconButtonRowBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * Items match when Objects.equals holds for their ids, so two null ids count as one item;
     * contents match through QuickResponse.equals.
     */
    public static final class QuickResponseDiffCallback extends DiffUtil.Callback {

        public final List<QuickResponse> oldResponses;

        public final List<QuickResponse> newResponses;

        @Override
        public int getOldListSize() {
            return this.oldResponses.size();
        }

        @Override
        public int getNewListSize() {
            return this.newResponses.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            QuickResponse oldItem = this.oldResponses.get(oldItemPosition);
            QuickResponse newItem = this.newResponses.get(newItemPosition);
            return Objects.equals(oldItem.id, newItem.id);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return Objects.equals(this.oldResponses.get(oldItemPosition), this.newResponses.get(newItemPosition));
        }

        public QuickResponseDiffCallback(List<QuickResponse> oldResponses, List<QuickResponse> newResponses) {
            super();
            this.oldResponses = oldResponses;
            this.newResponses = newResponses;
        }
    }
}
