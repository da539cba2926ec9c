/*
 * Holds a row's root layout, an image button, a divider and a label exactly as passed, with no
 * lookup or null check, so each field is only as valid as the view the caller supplied.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

public final class IconButtonRowBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton iconButton;
    public final MaterialDivider divider;
    public final MaterialTextView label;

    public IconButtonRowBinding(ConstraintLayout root, AppCompatImageButton iconButton, MaterialDivider divider, MaterialTextView label) {
        this.root = root;
        this.iconButton = iconButton;
        this.divider = divider;
        this.label = label;
    }
}
