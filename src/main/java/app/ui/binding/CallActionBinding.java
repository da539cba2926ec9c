/*
 * Holds one call action item's views, with a MaterialCardView rather than a ConstraintLayout as
 * its root.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CallActionBinding {
    public final MaterialCardView root;
    public final AppCompatImageView icon1;
    public final AppCompatImageView icon2;
    public final Group group1;
    public final Group group2;
    public final AppCompatImageView selectedMark;
    public final AppCompatImageView filteredMark;
    /**
     * clickArea is a separate argument from root even though both are cards; nothing here makes
     * them the same view.
     */
    public final MaterialCardView clickArea;
    public final MaterialTextView label1;
    public final MaterialTextView label2;

    /**
     * Several arguments share types, such as icon1 and icon2 or selectedMark and filteredMark, so
     * arguments in the wrong order still compile.
     */
    public CallActionBinding(MaterialCardView root, AppCompatImageView icon1, AppCompatImageView icon2, Group group1, Group group2, AppCompatImageView selectedMark, AppCompatImageView filteredMark, MaterialCardView clickArea, MaterialTextView label1, MaterialTextView label2) {
        this.root = root;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.group1 = group1;
        this.group2 = group2;
        this.selectedMark = selectedMark;
        this.filteredMark = filteredMark;
        this.clickArea = clickArea;
        this.label1 = label1;
        this.label2 = label2;
    }

    /**
     * Return type is MaterialCardView, matching the root field.
     */
    public MaterialCardView getRoot() {
        return root;
    }
}
