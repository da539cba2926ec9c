/*
 * Shows RecentCall rows in a RecyclerView in one of two row forms, chosen by swipeEnabled when the
 * adapter is built. viewType is ignored, so every holder of one adapter has the same class.
 * onCreateViewHolder inflates a layout, verifies its required children and wraps them in a binding
 * inside PlainViewHolder or SwipeViewHolder. onBindViewHolder branches on the holder class to fill
 * name, number line, time and icons, and to attach click listeners that capture the adapter and
 * the bound call. Swipe rows all register with one SwipeStateManager keyed by call id.
 * CallsDiffCallback lets DiffUtil compare two call lists by id and by equality.
 */
package app.contacts.list;

import android.content.Context;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.swipe.SwipeRevealLayout;
import com.selmevo.contacts.dialer.swipe.SwipeStateManager;

import app.ads2.AdsUtilsKt;
import app.contacts.DialerUtils;
import app.contacts.model.RecentCall;
import app.ui.binding.RecentCallPlainBinding;
import app.ui.binding.RecentCallSwipeBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import app.util.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RecentCallsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Function1<RecentCall, Unit> onCallClick;
    public final Function1<RecentCall, Unit> onDeleteClick;
    /**
     * Created once per adapter in the constructor and shared by every swipe row; rows are
     * registered in it under String.valueOf(call.id), so two calls with the same id share one
     * entry.
     */
    public final SwipeStateManager swipeState;
    public final Function1<RecentCall, Unit> onEditClick;
    public final Context context;

    /**
     * Not final and read directly by getItemCount and onBindViewHolder; the constructor stores the
     * caller's list without copying it.
     */
    public List<RecentCall> calls;
    /**
     * Read only during binding, so a change reaches visible rows only when they are bound again.
     * While true, typeIcon is not shown, removeIcon gets false for setGone, and callButton or
     * shareButton gets true.
     */
    public boolean selectionMode;
    /**
     * Fixed at construction; it alone picks which layout onCreateViewHolder inflates for every
     * row.
     */
    public final boolean swipeEnabled;



    public RecentCallsAdapter(Context context, List<RecentCall> calls, boolean swipeEnabled, Function1<? super RecentCall, Unit> onCallClick, Function1<? super RecentCall, Unit> onEditClick, Function1<? super RecentCall, Unit> onDeleteClick) {

        this.context = context;
        this.calls = calls;
        this.swipeEnabled = swipeEnabled;
        // Unchecked casts from ? super RecentCall to the exact field type; a function that takes a
        // supertype of RecentCall still accepts a RecentCall argument.
        this.onCallClick = (Function1<RecentCall, Unit>) onCallClick;
        this.onEditClick = (Function1<RecentCall, Unit>) onEditClick;
        this.onDeleteClick = (Function1<RecentCall, Unit>) onDeleteClick;
        this.swipeState = new SwipeStateManager();
    }

    @Override
    public int getItemCount() {
        return this.calls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        // Receives the result of getColorCompat and is passed to setTextColor, so it holds a color
        // value rather than a resource id despite its name.
        int colorRes;


        RecentCall call = (RecentCall) this.calls.get(index);

        if (viewHolder instanceof SwipeViewHolder) {
            // Set on the shared manager during every swipe bind, not per row, so it applies to all
            // rows registered there.
            swipeState.exclusiveMode = true;

            SwipeViewHolder holder = (SwipeViewHolder) viewHolder;

            // Links this row's SwipeRevealLayout to the current call's id and then calls closeItem
            // for that id. A recycled view is therefore re-keyed to its new call on each bind.
            swipeState.bindLayout(holder.binding.swipeLayout, String.valueOf(call.id));
            swipeState.closeItem(String.valueOf(call.id));


            RecentCallSwipeBinding binding = holder.binding;

            // True only for OUTGOING_TYPE; showVideo also needs selection mode off, so an outgoing
            // call in selection mode gives false.
            boolean hasLink2 = call.callType == CallLog.Calls.OUTGOING_TYPE;

            boolean showVideo = hasLink2 && !selectionMode;


                AdsUtilsKt.setVisible(binding.typeIcon, showVideo);

                // removeIcon and callButton get opposite setGone flags, so one action is offered
                // per mode: removeIcon in selection mode, callButton otherwise.
                AdsUtilsKt.setGone(binding.removeIcon, !selectionMode);

                AdsUtilsKt.setGone(binding.callButton, selectionMode);

            // Missed calls, as judged by isMissedCallType, get rt_error_color on the name; all
            // other types get rt_primary_color.
            if (DialerUtils.isMissedCallType(call.callType)) {
                colorRes = AdsUtilsKt.getColorCompat(this.context, R.color.rt_error_color);
            } else {
                colorRes = AdsUtilsKt.getColorCompat(this.context, R.color.rt_primary_color);
            }

            // Grouped calls show the group size including this call: with two neighbourIds the
            // name "Ann" becomes "Ann (3)", and with none it is the bare name.
            String displayName = !call.neighbourIds.isEmpty()
                    ? call.name + " (" + (call.neighbourIds.size() + 1) + ")"
                    : call.name;

            binding.nameText.setTextColor(colorRes);
            binding.nameText.setText(displayName);
            // Picks the second line: both simName and region blank gives the number; only region
            // set gives region; only simName set gives simName; both set gives e.g. "SIM 1 -
            // Home". The raw number appears only when both are blank.
            String number = AdsUtilsKt.isBlank(call.simName)
                    ? (AdsUtilsKt.isBlank(call.region) ? call.number : call.region)
                    : (AdsUtilsKt.isBlank(call.region) ? call.simName :
                            StringUtils.concat(call.simName, " - ", call.region));

            binding.numberText.setText(number);

            binding.timeText.setText(DialerUtils.formatCallDate(call.startTs, this.context, false));

            // New listeners are created on each bind and capture this call object. A click
            // therefore acts on the call bound last, not on whatever now sits at the row's
            // position.
            binding.callLayout.setOnClickListener(new GuardedCallClickListener(this, call));
            binding.callButton.setOnClickListener(new CallClickListener(this, call));
            binding.deleteLayout.setOnClickListener(new DeleteClickListener(this, call));
            binding.removeIcon.setOnClickListener(new RemoveClickListener(this, call));

        } else if (viewHolder instanceof RecentCallsAdapter.PlainViewHolder) {
            RecentCallPlainBinding binding = ((RecentCallsAdapter.PlainViewHolder) viewHolder).binding;

            boolean hasLink2 = call.callType == CallLog.Calls.OUTGOING_TYPE;

            boolean showVideo = hasLink2 && !selectionMode;


                AdsUtilsKt.setVisible(binding.typeIcon, showVideo);

                AdsUtilsKt.setGone(binding.shareButton, selectionMode);

            if (DialerUtils.isMissedCallType(call.callType)) {
                colorRes = AdsUtilsKt.getColorCompat(this.context, R.color.rt_error_color);
            } else {
                colorRes = AdsUtilsKt.getColorCompat(this.context, R.color.rt_primary_color);
            }

            String displayName = !call.neighbourIds.isEmpty()
                    ? call.name + " (" + (call.neighbourIds.size() + 1) + ")"
                    : call.name;

            binding.nameText.setTextColor(colorRes);
            binding.nameText.setText(displayName);
            String number = AdsUtilsKt.isBlank(call.simName)
                    ? (AdsUtilsKt.isBlank(call.region) ? call.number : call.region)
                    : (AdsUtilsKt.isBlank(call.region) ? call.simName :
                            StringUtils.concat(call.simName, " - ", call.region));

            binding.numberText.setText(number);

            binding.timeText.setText(DialerUtils.formatCallDate(call.startTs, this.context, false));

            // Only two click targets exist in this form, and both capture the adapter and the
            // bound call like the swipe listeners.
            binding.messageLayout.setOnClickListener(new GuardedMessageClickListener(this, call));
            binding.shareButton.setOnClickListener(new ShareClickListener(this, call));
        }

    }
    /**
     * Holder for the plain binding; its item view is binding.root.
     */
    public static final class PlainViewHolder extends RecyclerView.ViewHolder {
        public final RecentCallPlainBinding binding;

        public PlainViewHolder(RecentCallPlainBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * Holder for the swipe binding; its item view is binding.root, which onBindViewHolder
     * registers with swipeState through binding.swipeLayout.
     */
    public static final class SwipeViewHolder extends RecyclerView.ViewHolder {
        public final RecentCallSwipeBinding binding;

        public SwipeViewHolder(RecentCallSwipeBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With swipeEnabled true, recent_call_swipe is inflated and wrapped in a
        // RecentCallPlainBinding and PlainViewHolder. Otherwise recent_call_plain is inflated,
        // cast to SwipeRevealLayout and wrapped as a SwipeViewHolder. onBindViewHolder branches on
        // holder class, not on this flag.
        if (this.swipeEnabled) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_call_swipe, parent, false);

            // i always holds the id of the view being looked up, so the exception after the nested
            // checks names the first child that was missing.
            int i = R.id.actions_barrier;
            Barrier actionsBarrier = (Barrier) ViewBindings.findChildViewById(view, R.id.actions_barrier);
            if (actionsBarrier != null) {

                i = R.id.avatar_barrier;
                Barrier avatarBarrier = (Barrier) ViewBindings.findChildViewById(view, R.id.avatar_barrier);
                if (avatarBarrier != null) {

                    i = R.id.call_button;
                    AppCompatImageButton callButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.call_button);
                    if (callButton != null) {

                        i = R.id.divider;
                        MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(view, R.id.divider);
                        if (divider != null) {

                            i = R.id.type_icon;
                            AppCompatImageView typeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.type_icon);
                            if (typeIcon != null) {

                                // The inflated root itself, cast without a lookup; a different
                                // root class fails here with ClassCastException rather than the
                                // missing-view exception.
                                ConstraintLayout content = (ConstraintLayout) view;

                                i = R.id.name_text;
                                MaterialTextView nameText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.name_text);
                                if (nameText != null) {

                                    i = R.id.number_text;
                                    MaterialTextView numberText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.number_text);
                                    if (numberText != null) {

                                        i = R.id.time_text;
                                        MaterialTextView timeText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.time_text);
                                        if (timeText != null) {


                                            // content is passed twice, as root and as the layout
                                            // argument. The barriers and divider are required to
                                            // exist but are not kept in the binding.
                                            RecentCallPlainBinding binding = new RecentCallPlainBinding(content, callButton, typeIcon, content, nameText, numberText, timeText);

                                            return new RecentCallsAdapter.PlainViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any required child lookup returns null; the resource name of i makes
            // the message readable.
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_call_plain, parent, false);

            int i = R.id.actions_barrier;
            Barrier actionsBarrier = (Barrier) ViewBindings.findChildViewById(view, R.id.actions_barrier);

            if (actionsBarrier != null) {

                i = R.id.avatar_barrier;
                Barrier avatarBarrier = (Barrier) ViewBindings.findChildViewById(view, R.id.avatar_barrier);

                if (avatarBarrier != null) {

                    // Looked up by a plain integer resource id; i gets the same number first so a
                    // miss is still reported by resource name.
                    i = 2131361934;
                    FrameLayout deleteLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131361934);
                    if (deleteLayout != null) {

                        i = R.id.call_button;
                        AppCompatImageButton callButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.call_button);
                        if (callButton != null) {

                            i = R.id.divider;
                            MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(view, R.id.divider);
                            if (divider != null) {

                                i = 2131362209;
                                AppCompatImageView removeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362209);
                                if (removeIcon != null) {

                                    i = R.id.type_icon;
                                    AppCompatImageView typeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.type_icon);
                                    if (typeIcon != null) {

                                        i = 2131362363;
                                        ConstraintLayout callLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362363);
                                        if (callLayout != null) {

                                            // The inflated root is cast directly, so this layout
                                            // must have a SwipeRevealLayout root or creation fails
                                            // with ClassCastException.
                                            SwipeRevealLayout swipeLayout = (SwipeRevealLayout) view;

                                            i = R.id.name_text;
                                            MaterialTextView nameText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.name_text);
                                            if (nameText != null) {

                                                i = R.id.number_text;
                                                MaterialTextView numberText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.number_text);
                                                if (numberText != null) {

                                                    i = R.id.time_text;
                                                    MaterialTextView timeText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.time_text);
                                                    if (timeText != null) {


                                                        // swipeLayout is passed both as root and as the
                                                        // swipe layout, so bind-time swipe registration acts
                                                        // on the row's root view.
                                                        RecentCallSwipeBinding binding = new RecentCallSwipeBinding(swipeLayout, deleteLayout, callButton, removeIcon, typeIcon, callLayout, swipeLayout, nameText, numberText, timeText);

                                                        return new RecentCallsAdapter.SwipeViewHolder(binding);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }

            }
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }


    }

    /**
     * Compares an old and new call list so DiffUtil can dispatch fine-grained updates instead of a
     * full refresh; both lists are stored by reference.
     */
    public static final class CallsDiffCallback extends DiffUtil.Callback {
        public final List<RecentCall> oldItems;
        public final List<RecentCall> newItems;

        public CallsDiffCallback(List<RecentCall> oldItems, List<RecentCall> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return this.oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Items match by id alone, so a call whose fields change while its id stays the same
            // is treated as updated, not as removed and reinserted.
            return this.oldItems.get(oldItemPosition).id == newItems.get(newItemPosition).id;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

            // Intrinsics.areEqual is a null-safe equals, so whether contents match depends
            // entirely on RecentCall's equals.
            return Intrinsics.areEqual(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
        }
    }
}
