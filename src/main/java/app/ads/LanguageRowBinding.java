/*
 * Holder for one language row: a card root with a check icon, a flag icon, an inner card and the
 * language name. It only stores the references passed to its constructor and looks up or checks
 * nothing.
 */
package app.ads;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class LanguageRowBinding {
    public final MaterialCardView root;
    public final AppCompatImageView checkIcon;
    public final AppCompatImageView flagIcon;
    public final MaterialCardView card;
    public final MaterialTextView languageName;

    public LanguageRowBinding(MaterialCardView root, AppCompatImageView checkIcon, AppCompatImageView flagIcon, MaterialCardView card, MaterialTextView languageName) {
        this.root = root;
        this.checkIcon = checkIcon;
        this.flagIcon = flagIcon;
        this.card = card;
        this.languageName = languageName;
    }

    public MaterialCardView getRoot() {
        return root;
    }
}
