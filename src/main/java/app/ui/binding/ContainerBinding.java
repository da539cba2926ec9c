/*
 * Holds a root layout, an inner ConstraintLayout and a FrameLayout exactly as given; the two
 * layouts share a type, so the first two constructor arguments can be swapped without a compile
 * error.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final FrameLayout containerFrame;

    public ContainerBinding(ConstraintLayout root, ConstraintLayout contentLayout, FrameLayout containerFrame) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.containerFrame = containerFrame;
    }
}
