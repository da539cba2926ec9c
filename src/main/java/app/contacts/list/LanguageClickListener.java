/*
 * Handles taps on a language card by moving the single selection from the adapter's selectedIndex
 * to the tapped row, then reporting the new AppLanguage to the adapter's listener.
 */
package app.contacts.list;

import android.view.View;

import app.contacts.model.AppLanguage;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageAdapter.LanguageViewHolder holder;
    public final LanguageAdapter adapter;

    public LanguageClickListener(LanguageAdapter.LanguageViewHolder holder, LanguageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Move the selection to the clicked row and report the newly selected language
        if (this.holder.getBindingAdapterPosition() > -1 && this.holder.getBindingAdapterPosition() < this.adapter.languages.size() && this.adapter.selectedIndex != this.holder.getBindingAdapterPosition()) {
            ((AppLanguage) this.adapter.languages.get(this.holder.getBindingAdapterPosition())).selected = true;
            this.adapter.notifyItemChanged(this.holder.getBindingAdapterPosition(), (String)"update");
            ((AppLanguage)this.adapter.languages.get(this.adapter.selectedIndex)).selected = false;
            this.adapter.notifyItemChanged(this.adapter.selectedIndex, (String)"update");
            // This is set only after the old index has cleared its flag; setting it first would
            // clear the new row instead. Example: with selectedIndex 0 and a tap on row 2, row 2
            // becomes true, row 0 becomes false, and the index becomes 2.
            adapter.selectedIndex = holder.getBindingAdapterPosition();
            adapter.listener.invoke(this.adapter.languages.get(this.holder.getBindingAdapterPosition()));
        }

    }
}
