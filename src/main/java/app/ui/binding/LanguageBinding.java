/*
 * Holds the views of the language-choice screen: a card placeholder and a frame container shown
 * while ads load, a next arrow, a circular progress indicator and the RecyclerView listing
 * languages. All are passed in already found and stay fixed because the fields are final.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LanguageBinding {
    public final ConstraintLayout root;
    public final MaterialCardView placeholderView;
    public final FrameLayout adContainer;
    public final AppCompatImageView nextButton;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView languageList;

    /**
     * Each argument is stored unchanged, and nothing here checks for null.
     */
    public LanguageBinding(ConstraintLayout root, MaterialCardView placeholderView, FrameLayout adContainer, AppCompatImageView nextButton, CircularProgressIndicator progressIndicator, RecyclerView languageList) {
        this.root = root;
        this.placeholderView = placeholderView;
        this.adContainer = adContainer;
        this.nextButton = nextButton;
        this.progressIndicator = progressIndicator;
        this.languageList = languageList;
    }

    /**
     * The root ConstraintLayout is what callers pass on to be shown as the screen.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
