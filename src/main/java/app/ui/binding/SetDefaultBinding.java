/*
 * Holds the views of the screen that asks to set the app as the default dialer. It has an ad frame
 * inside a card, a continue button, skip and cancel texts, an image and a help text. The caller
 * passes every view, and the fields are final.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class SetDefaultBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final MaterialCardView adCard;
    public final MaterialButton continueButton;
    /**
     * A text rather than a button, so taps reach it only through a click listener the caller sets.
     */
    public final MaterialTextView skipText;
    public final AppCompatImageView dialerImage;
    public final MaterialTextView cancelText;
    public final MaterialTextView helpText;

    /**
     * Stores each argument as given. Argument order matters because several arguments share the
     * type MaterialTextView and would compile if swapped.
     */
    public SetDefaultBinding(ConstraintLayout root, FrameLayout adContainer, MaterialCardView adCard, MaterialButton continueButton, MaterialTextView skipText, AppCompatImageView dialerImage, MaterialTextView cancelText, MaterialTextView helpText) {
        this.root = root;
        this.adContainer = adContainer;
        this.adCard = adCard;
        this.continueButton = continueButton;
        this.skipText = skipText;
        this.dialerImage = dialerImage;
        this.cancelText = cancelText;
        this.helpText = helpText;
    }

    /**
     * Returns the root ConstraintLayout given at construction.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
