/*
 * Holds the views of one ringtone row: a download button, a divider, an icon, an inner row layout
 * and a title. The caller supplies all of them, and the fields are final so a recycled row keeps
 * the same views.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

public final class RingtoneRowBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton downloadButton;
    public final MaterialDivider divider;
    public final AppCompatImageView icon;
    public final ConstraintLayout row;
    public final MaterialTextView title;

    public RingtoneRowBinding(ConstraintLayout root, AppCompatImageButton downloadButton, MaterialDivider divider, AppCompatImageView icon, ConstraintLayout row, MaterialTextView title) {
        this.root = root;
        this.downloadButton = downloadButton;
        this.divider = divider;
        this.icon = icon;
        this.row = row;
        this.title = title;
    }

    /**
     * Returns the outer ConstraintLayout used as the row's item view.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
