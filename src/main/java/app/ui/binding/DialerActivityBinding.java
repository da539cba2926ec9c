/*
 * Holds the dialer screen's views as given to the constructor.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.ads3.ItemStateBinding;
import com.google.android.material.button.MaterialButton;

public final class DialerActivityBinding {
    public final ConstraintLayout root;
    public final MaterialButton button;
    public final FrameLayout coordinator;
    /**
     * Typed as ItemStateBinding, not a View, so it is another binding object nested inside this
     * one.
     */
    public final ItemStateBinding itemState;
    /**
     * Despite its name, layout is a Group, which only toggles the visibility of the views it
     * references.
     */
    public final Group layout;

    public DialerActivityBinding(ConstraintLayout root, MaterialButton button, FrameLayout coordinator, ItemStateBinding itemState, Group layout) {
        this.root = root;
        this.button = button;
        this.coordinator = coordinator;
        this.itemState = itemState;
        this.layout = layout;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
