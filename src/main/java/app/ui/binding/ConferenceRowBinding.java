/*
 * Holds the views of one conference row, exactly as given to the constructor.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

public final class ConferenceRowBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton endButton;
    public final AppCompatImageButton splitButton;
    public final SimpleDraweeView avatar;
    public final MaterialTextView name;

    /**
     * endButton and splitButton share a type, so swapping those two arguments compiles but binds
     * each name to the other's button.
     */
    public ConferenceRowBinding(ConstraintLayout root, AppCompatImageButton endButton, AppCompatImageButton splitButton, SimpleDraweeView avatar, MaterialTextView name) {
        this.root = root;
        this.endButton = endButton;
        this.splitButton = splitButton;
        this.avatar = avatar;
        this.name = name;
    }

    /**
     * Returns the root given at construction.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
