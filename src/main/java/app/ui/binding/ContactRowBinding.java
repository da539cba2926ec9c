/*
 * Holds one contact row's views, with a SwipeRevealLayout as the root instead of a
 * ConstraintLayout.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.swipe.SwipeRevealLayout;

public final class ContactRowBinding {
    public final SwipeRevealLayout root;
    public final AppCompatImageButton actionButton;
    public final FrameLayout contentLayout;
    public final SimpleDraweeView photo;
    public final ConstraintLayout actionLayout;
    /**
     * swipeLayout comes from its own argument, separate from root; nothing here checks whether the
     * two are the same view.
     */
    public final SwipeRevealLayout swipeLayout;
    public final MaterialTextView name;

    /**
     * Only stores the seven references. contentLayout is a FrameLayout and actionLayout a
     * ConstraintLayout, so those two cannot be swapped by mistake, but root and swipeLayout can.
     */
    public ContactRowBinding(SwipeRevealLayout root, AppCompatImageButton actionButton, FrameLayout contentLayout, SimpleDraweeView photo, ConstraintLayout actionLayout, SwipeRevealLayout swipeLayout, MaterialTextView name) {
        this.root = root;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.photo = photo;
        this.actionLayout = actionLayout;
        this.swipeLayout = swipeLayout;
        this.name = name;
    }

    public SwipeRevealLayout getRoot() {
        return root;
    }
}
