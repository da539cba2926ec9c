/*
 * Lists AudioRouteState items for CallActivity as RecyclerView rows with an icon and a label. Each
 * bind picks one of two colors from the item's selected flag, tints both the icon and the label
 * with it, and attaches a ContactItemClickListener that forwards the item to listener.
 * onCreateViewHolder inflates a row and throws with the resource name of the first required child
 * that is missing.
 */
package app.contacts.list;

import app.ads2.AdsUtilsKt;
import app.contacts.model.AudioRouteState;
import app.listeners.MultiActionCallback;
import android.view.LayoutInflater;
import app.ui.common.CallHistoryRowBinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.activities.CallActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public final class CallHistoryAdapter extends RecyclerView.Adapter {
    public final CallActivity activity;
    /**
     * getItemCount and onBindViewHolder read this list directly, so a caller that replaces it has
     * to notify the adapter for rows to update.
     */
    public List<? extends AudioRouteState> items;
    public final MultiActionCallback listener;

    public CallHistoryAdapter(CallActivity activity, List items, MultiActionCallback listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CallHistoryViewHolder holder = (CallHistoryViewHolder) viewHolder;
        AudioRouteState item = this.items.get(position);
        CallActivity callActivity = this.activity;
        // The color depends only on item.selected, so the icon and the title always share one
        // tint.
        int colorCompat = AdsUtilsKt.getColorCompat(callActivity, item.selected ? 2131099694 : 2131100473);
        Drawable drawable = ContextCompat.getDrawable(callActivity, item.iconResId);
        // ContextCompat.getDrawable may return null; the check fails here rather than inside
        // setTint.
        Intrinsics.checkNotNull(drawable);
        DrawableCompat.setTint(drawable, colorCompat);
        // The row listener below uses classId 0, so clicks reach listener.invoke with this item.
        CallHistoryRowBinding binding = holder.binding;
        ((MaterialTextView) binding.title).setTextColor(colorCompat);
        ((MaterialTextView) binding.title).setText(AdsUtilsKt.getStringRes(callActivity, item.labelRes));
        ((AppCompatImageView) binding.icon).setImageDrawable(drawable);
        ((ConstraintLayout) binding.row).setOnClickListener(new ContactItemClickListener(this, item, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558498, parent, false);
        // missingId starts at the icon's id and switches to the title's id only after the icon is
        // found, so the message names whichever lookup failed.
        int missingId = 2131362218;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362218);
        if (icon != null) {
            ConstraintLayout layout = (ConstraintLayout) view;
            MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362744);
            if (title != null) {
                // The root layout is also the clickable row, so root and row hold the same view.
                CallHistoryRowBinding binding = new CallHistoryRowBinding(0);
                binding.root = layout;
                binding.icon = icon;
                binding.row = layout;
                binding.title = title;
                return new CallHistoryViewHolder(binding);
            }
            missingId = 2131362744;
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Keeps the binding so onBindViewHolder reaches the row's views without new lookups.
     */
    public static final class CallHistoryViewHolder extends RecyclerView.ViewHolder {
        public final CallHistoryRowBinding binding;

        public CallHistoryViewHolder(CallHistoryRowBinding binding) {
            super((ConstraintLayout) binding.root);
            this.binding = binding;
        }
    }
}
