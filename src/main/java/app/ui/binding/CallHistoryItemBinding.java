/*
 * Holds one call history row's views; actionButton is filled from the button argument rather than
 * an argument of its own.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

public final class CallHistoryItemBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton button;
    public final SimpleDraweeView avatar;
    public final MaterialTextView nameText;
    public final MaterialTextView numberText;
    /**
     * Since it is button itself, a click listener set through actionButton replaces one set
     * through button, and hiding either hides both.
     */
    public final AppCompatImageButton actionButton;

    /**
     * actionButton is the same view as button.
     */
    public CallHistoryItemBinding(ConstraintLayout root, AppCompatImageButton button, SimpleDraweeView avatar, MaterialTextView nameText, MaterialTextView numberText) {
        this.root = root;
        this.button = button;
        this.avatar = avatar;
        this.nameText = nameText;
        this.numberText = numberText;
        this.actionButton = button;
    }

    /**
     * Returns the row's root as given.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
