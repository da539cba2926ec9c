/*
 * Shows CallLogEntry rows in a RecyclerView, each built from the call_log_item layout with
 * duration, time and call-type texts. onCreateViewHolder inflates the layout and checks that all
 * three child views exist. It wraps them in a CallLogItemBinding held by CallLogViewHolder.
 * onBindViewHolder then fills those texts from the entry at the bound position. The items list is
 * the caller's own list, stored without copying, so its current size is what getItemCount reports.
 */
package app.contacts.list;

import app.ads.CallLogItemBinding;

import android.content.Context;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.R;

import app.ads2.AdsUtilsKt;
import app.contacts.DialerUtils;
import app.contacts.model.CallLogEntry;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

import java.util.ArrayList;

public final class CallLogAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * A raw ArrayList whose elements are cast to CallLogEntry in onBindViewHolder, so any other
     * element type fails there with a ClassCastException.
     */
    public final ArrayList items;

    public CallLogAdapter(Context context, ArrayList<CallLogEntry> items) {
        super();
        this.context = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.call_log_item, parent, false);
        // id always names the view being looked up, so the exception below reports the first
        // missing one; if timeText is absent, id is still R.id.timeText when the throw is reached.
        int id = R.id.durationText;

        MaterialTextView durationText = (MaterialTextView)
                ViewBindings.findChildViewById(itemView, R.id.durationText);

        if (durationText != null) {

            id = R.id.timeText;
            MaterialTextView timeText = (MaterialTextView)
                    ViewBindings.findChildViewById(itemView, R.id.timeText);

            if (timeText != null) {

                id = R.id.typeText;
                MaterialTextView typeText = (MaterialTextView)
                        ViewBindings.findChildViewById(itemView, R.id.typeText);

                if (typeText != null) {
                    return new CallLogAdapter.CallLogViewHolder(
                            new CallLogItemBinding(
                                    (ConstraintLayout) itemView,
                                    durationText,
                                    timeText,
                                    typeText
                            )
                    );
                }
            }

        }

        // Reached when any of the three lookups returns null; the message uses the resource name
        // of id rather than the raw integer.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        itemView.getResources().getResourceName(id)
                )
        );

    }

    @Override
    public int getItemCount() {
         return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CallLogViewHolder viewHolder = (CallLogViewHolder) holder;

        CallLogEntry entry = (CallLogEntry) this.items.get(position);

        CallLogItemBinding binding = viewHolder.binding;


            // The flag passed to setGone is true for rejected calls, for types isMissedCallType
            // accepts, and for entries whose duration is 0.
            AdsUtilsKt.setGone((MaterialTextView) binding.durationText, entry.callType == CallLog.Calls.REJECTED_TYPE ||
                    DialerUtils.isMissedCallType(entry.callType) ||
                    entry.duration == 0);

        ((MaterialTextView) binding.timeText).setText(AdsUtilsKt.formatDate("h:mm a", entry.startTs));
        ((MaterialTextView) binding.typeText).setText(DialerUtils.getCallTypeLabel(this.context, entry.callType));

        // Returns early only when the type is REJECTED_TYPE and isMissedCallType also accepts it.
        // In every other case the duration text is written, including rows whose duration view was
        // just passed true for setGone.
        if (entry.callType == CallLog.Calls.REJECTED_TYPE && DialerUtils.isMissedCallType(entry.callType)) {
            return;
        }

        ((MaterialTextView) binding.durationText).setText(DialerUtils.formatDuration(this.context, entry.duration));

    }



    /**
     * Keeps the binding so binds reach the texts without fresh lookups; the item view handed to
     * RecyclerView is the binding's root ConstraintLayout.
     */
    public static final class CallLogViewHolder extends RecyclerView.ViewHolder {
        public final CallLogItemBinding binding;

        public CallLogViewHolder(CallLogItemBinding binding) {
            super((ConstraintLayout) binding.root);
            this.binding = binding;
        }
    }
}
