/*
 * Holds the views of one recent-call row without swipe actions: a share button, a call-type icon,
 * an inner layout, and name, number and time texts. Every view comes from the constructor, and no
 * field can change afterwards. A list adapter can keep one of these per row so it can rebind the
 * texts without finding the views again.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class RecentCallPlainBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton shareButton;
    public final AppCompatImageView typeIcon;
    public final ConstraintLayout messageLayout;
    public final MaterialTextView nameText;
    public final MaterialTextView numberText;
    public final MaterialTextView timeText;

    public RecentCallPlainBinding(ConstraintLayout root, AppCompatImageButton shareButton, AppCompatImageView typeIcon, ConstraintLayout messageLayout, MaterialTextView nameText, MaterialTextView numberText, MaterialTextView timeText) {
        this.root = root;
        this.shareButton = shareButton;
        this.typeIcon = typeIcon;
        this.messageLayout = messageLayout;
        this.nameText = nameText;
        this.numberText = numberText;
        this.timeText = timeText;
    }

    /**
     * The row's outer ConstraintLayout, used as the item view.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
