/*
 * Holds a root layout, a card, a frame, a RecyclerView and a MaterialSwitch exactly as passed;
 * getRoot() returns root, the first constructor argument, unchanged.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class SwitchListBinding {
    public final ConstraintLayout root;
    public final MaterialCardView cardView;
    public final FrameLayout containerFrame;
    public final RecyclerView recyclerView;
    /**
     * Its checked state and listener are set by callers; nothing in this holder reacts to the
     * switch.
     */
    public final MaterialSwitch toggleSwitch;

    public SwitchListBinding(ConstraintLayout root, MaterialCardView cardView, FrameLayout containerFrame, RecyclerView recyclerView, MaterialSwitch toggleSwitch) {
        this.root = root;
        this.cardView = cardView;
        this.containerFrame = containerFrame;
        this.recyclerView = recyclerView;
        this.toggleSwitch = toggleSwitch;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
