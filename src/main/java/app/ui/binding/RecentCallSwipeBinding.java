/*
 * Holds the views of one recent-call row that can be swiped to reveal a delete area. The row has a
 * call button, a remove icon, a type icon, an inner call layout, and name, number and time texts.
 * Unlike the other bindings, its root is a SwipeRevealLayout, and a second SwipeRevealLayout field
 * is stored as well. All views are passed in already found and stay final.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.swipe.SwipeRevealLayout;

public final class RecentCallSwipeBinding {
    public final SwipeRevealLayout root;
    public final FrameLayout deleteLayout;
    public final AppCompatImageButton callButton;
    public final AppCompatImageView removeIcon;
    public final AppCompatImageView typeIcon;
    public final ConstraintLayout callLayout;
    /**
     * Kept apart from root because it comes from its own constructor argument. Code that opens or
     * closes the swipe should use whichever of the two the caller passed for that role.
     */
    public final SwipeRevealLayout swipeLayout;
    public final MaterialTextView nameText;
    public final MaterialTextView numberText;
    public final MaterialTextView timeText;

    public RecentCallSwipeBinding(SwipeRevealLayout root, FrameLayout deleteLayout, AppCompatImageButton callButton, AppCompatImageView removeIcon, AppCompatImageView typeIcon, ConstraintLayout callLayout, SwipeRevealLayout swipeLayout, MaterialTextView nameText, MaterialTextView numberText, MaterialTextView timeText) {
        this.root = root;
        this.deleteLayout = deleteLayout;
        this.callButton = callButton;
        this.removeIcon = removeIcon;
        this.typeIcon = typeIcon;
        this.callLayout = callLayout;
        this.swipeLayout = swipeLayout;
        this.nameText = nameText;
        this.numberText = numberText;
        this.timeText = timeText;
    }

    /**
     * Returns the SwipeRevealLayout type instead of a plain ConstraintLayout, so callers can use
     * its swipe methods without a cast.
     */
    public SwipeRevealLayout getRoot() {
        return root;
    }
}
