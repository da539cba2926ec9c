/*
 * Holds a row's root layout, divider and two text views as passed in; title and subtitle share a
 * type, so swapped arguments compile and bind the wrong widget without any error.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

public final class DividedTextRowBinding {
    public final ConstraintLayout root;
    public final MaterialDivider divider;
    public final MaterialTextView title;
    public final MaterialTextView subtitle;

    public DividedTextRowBinding(ConstraintLayout root, MaterialDivider divider, MaterialTextView title, MaterialTextView subtitle) {
        this.root = root;
        this.divider = divider;
        this.title = title;
        this.subtitle = subtitle;
    }
}
