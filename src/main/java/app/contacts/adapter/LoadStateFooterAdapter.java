/*
 * Shows a single footer row for a paged list's load state: a spinner while loading, and an error
 * message with a retry button after a failure. onCreateViewHolder inflates the row and checks its
 * three children. LoadStateViewHolder wires the shared retry action to the button, and
 * onBindViewHolder sets visibility for the state it is given.
 */
package app.contacts.adapter;

import app.listeners.DeferredAction;

import app.listeners.ShortcutClickListener;

import app.ui.binding.LoadingButtonBinding;

import androidx.viewbinding.ViewBindings;

import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class LoadStateFooterAdapter extends LoadStateAdapter {
    /**
     * One retry action is shared by every footer row this adapter creates.
     */
    public final DeferredAction retry;

    public LoadStateFooterAdapter(@NonNull DeferredAction retry) {
        // The adapter starts in NotLoading with the end not reached. LoadStateAdapter by default
        // shows a row only for Loading or Error, so no footer appears until a load begins or
        // fails.
        setLoadState(new LoadState.NotLoading(false));
        this.retry = retry;
    }

    public static final class LoadStateViewHolder extends RecyclerView.ViewHolder {
        public final LoadingButtonBinding binding;

        public LoadStateViewHolder(@NonNull LoadingButtonBinding binding,
                                   @NonNull DeferredAction retry) {
            super(binding.root);

            this.binding = binding;
            // The listener is set once per holder, because the retry action does not change
            // between binds.
            binding.retryButton.setOnClickListener(new ShortcutClickListener(3, retry));
        }
    }


    @NonNull
    @Override
    public final LoadStateViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                        @NonNull LoadState loadState) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558513, parent, false);
        // missingId advances before each lookup, so the thrown message names the first child that
        // is absent.
        int missingId = 2131361951;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, 2131361951);
        if (button != null) {
            missingId = 2131362488;
            CircularProgressIndicator indicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, 2131362488);
            if (indicator != null) {
                missingId = 2131362724;
                MaterialTextView errorText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362724);
                if (errorText != null) {
                    LoadingButtonBinding binding = new LoadingButtonBinding((ConstraintLayout) view, button,
                            indicator, errorText);
                    return new LoadStateViewHolder(binding, retry);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                       @NonNull LoadState loadState) {
        LoadStateViewHolder viewHolder = (LoadStateViewHolder) holder;

        LoadingButtonBinding binding = viewHolder.binding;

        View progress = binding.progressIndicator;
        var errorMessage = binding.errorText;
        View retryBtn = binding.retryButton;
        // Each state gets one layout: Loading shows only the spinner, Error shows the text and
        // retry button, and NotLoading hides all three.
        var isError = loadState instanceof LoadState.Error;

        progress.setVisibility(loadState instanceof LoadState.Loading ? View.VISIBLE : View.GONE);
        retryBtn.setVisibility(isError ? View.VISIBLE : View.GONE);
        errorMessage.setVisibility(isError ? View.VISIBLE : View.GONE);

        if (isError) {
            // Only errors set the text; other states leave the old message in place but hidden.
            errorMessage.setText(((LoadState.Error) loadState).getError().getLocalizedMessage());
        }
    }

}
