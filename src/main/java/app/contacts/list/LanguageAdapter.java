/*
 * Lists AppLanguage entries as selectable cards, each with a flag, a name and a check icon. Each
 * view holder attaches one LanguageClickListener when it is created. That listener moves the
 * selection by flipping the selected flags on the AppLanguage objects, updating selectedIndex, and
 * requesting partial rebinds with the "update" payload. The payload overload of onBindViewHolder
 * then refreshes only the check icon, while a bind without payloads sets the flag, name and check
 * icon together.
 */
package app.contacts.list;

import app.ads.LanguageRowBinding;

import app.listeners.LanguageSettingsHandler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.ads2.AdsUtilsKt;
import app.contacts.model.AppLanguage;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import app.util.StringUtils;

import java.util.Iterator;
import java.util.List;

public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    public final Context context;
    public final List<AppLanguage> languages;
    /**
     * Position of the row currently marked selected; LanguageClickListener reads it to clear the
     * old selection, so it must index a valid entry in languages.
     */
    public int selectedIndex;
    public final LanguageSettingsHandler listener;

    public LanguageAdapter(Context context, List languages, int selectedIndex, LanguageSettingsHandler listener) {
        super();
        this.context = context;
        this.languages = languages;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }

    @Override
    public LanguageAdapter.LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558512, parent, false);
        // missingId tracks the child view being looked up, for the error message
        int missingId = 2131362205;
        AppCompatImageView checkIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362205);
        if (checkIcon != null) {
            missingId = 2131362214;
            AppCompatImageView flagIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362214);
            if (flagIcon != null) {
                // The root is cast to MaterialCardView and passed twice, once as the binding root
                // and once as the card that receives the click listener.
                MaterialCardView card = (MaterialCardView) view;
                missingId = 2131362744;
                MaterialTextView languageName = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362744);
                if (languageName != null) {
                    LanguageRowBinding binding = new LanguageRowBinding(card, checkIcon, flagIcon, card, languageName);
                    return new LanguageViewHolder(binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(LanguageAdapter.LanguageViewHolder holder, int position, List payloads) {
        // Empty payloads mean a full rebind, which RecyclerView requests for a plain
        // notifyItemChanged or for a new row.
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        } else {
            Iterator iterator = payloads.iterator();

            while (iterator.hasNext()) {
                Object payload = iterator.next();
                // Only payloads that StringUtils.contains matches against "update" are acted on;
                // any other payload leaves the row unchanged.
                if (StringUtils.contains(payload.toString(), "update")) {
                    AppLanguage language = this.languages.get(position);
                    // The gone flag is the inverse of selected, read fresh from the list, so it
                    // reflects the flags LanguageClickListener has just changed.
                    AdsUtilsKt.setGone((AppCompatImageView) holder.binding.checkIcon, !language.selected);
                }
            }
        }

    }

    @Override
    public void onBindViewHolder(LanguageAdapter.LanguageViewHolder holder, int position) {
        AppLanguage language = this.languages.get(position);
        LanguageRowBinding binding = holder.binding;
        ((AppCompatImageView) binding.flagIcon).setImageDrawable(AdsUtilsKt.getDrawableCompat(this.context, language.flag));
        ((MaterialTextView) binding.languageName).setText(language.languageName);
        AdsUtilsKt.setGone((AppCompatImageView) binding.checkIcon, !language.selected);
    }

    /**
     * An inner class, so its constructor can pass the enclosing adapter to the click listener. The
     * listener is set once per holder, not once per bind, and finds its row through the binding
     * position at click time.
     */
    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final LanguageRowBinding binding;

        public LanguageViewHolder(LanguageRowBinding binding) {
            super((MaterialCardView) binding.root);
            this.binding = binding;
            ((MaterialCardView) binding.card).setOnClickListener(new LanguageClickListener(this, LanguageAdapter.this));
        }
    }
}
