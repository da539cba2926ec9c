/*
 * Holds one row's views in the flash contact list, stored exactly as passed to the constructor.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

public final class FlashContactRowBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton button;
    public final MaterialDivider divider;
    public final SimpleDraweeView photo;
    public final MaterialTextView name;

    /**
     * Only stores the five references. No argument is checked for null, so a missing view surfaces
     * later as a null field.
     */
    public FlashContactRowBinding(ConstraintLayout root, AppCompatImageButton button, MaterialDivider divider, SimpleDraweeView photo, MaterialTextView name) {
        this.root = root;
        this.button = button;
        this.divider = divider;
        this.photo = photo;
        this.name = name;
    }

    /**
     * Returns the root passed in.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
