/*
 * Holds references to the permissions screen's views, all passed in already found; it inflates and
 * looks up nothing itself.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityPermissionsBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final MaterialCardView card;
    public final MaterialButton button;
    public final MaterialTextView skipButton;
    /**
     * A ConstraintLayout Group draws nothing; setting its visibility shows or hides every view it
     * references together.
     */
    public final Group groupA;
    public final Group groupB;
    public final AppCompatImageView iconA;
    public final AppCompatImageView iconB;
    public final AppCompatImageView iconC;
    public final FrameLayout layoutB;
    public final MaterialTextView continueText;

    /**
     * Only stores the twelve references, and nulls are not checked. Several arguments share a
     * type, so swapping two of them compiles but binds the wrong views.
     */
    public ActivityPermissionsBinding(ConstraintLayout root, FrameLayout adContainer, MaterialCardView card, MaterialButton button, MaterialTextView skipButton, Group groupA, Group groupB, AppCompatImageView iconA, AppCompatImageView iconB, AppCompatImageView iconC, FrameLayout layoutB, MaterialTextView continueText) {
        this.root = root;
        this.adContainer = adContainer;
        this.card = card;
        this.button = button;
        this.skipButton = skipButton;
        this.groupA = groupA;
        this.groupB = groupB;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.layoutB = layoutB;
        this.continueText = continueText;
    }

    /**
     * Returns the same root passed to the constructor.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
