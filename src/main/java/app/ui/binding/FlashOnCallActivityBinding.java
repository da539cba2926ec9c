/*
 * Holds the flash-on-call screen's views from fourteen arguments. It then sets flashTestButton and
 * groupOptions to the button and group already stored, so those names reach the same objects.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

public final class FlashOnCallActivityBinding {
    public final ConstraintLayout root;
    public final MaterialCardView card;
    public final FrameLayout coordinator;
    public final MaterialButton button;
    public final FloatingActionButton fab;
    /**
     * A Group draws nothing itself; hiding group, or groupOptions, which is the same object, hides
     * every view it references.
     */
    public final Group group;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    /**
     * offTimeSlider comes before onTimeSlider in the argument list; both are Slider, so swapping
     * them compiles but exchanges the two settings.
     */
    public final Slider offTimeSlider;
    public final Slider onTimeSlider;
    /**
     * The four switches arrive in the order all, favorites, flashEnabled, unknown, and all are
     * typed MaterialSwitch, so the compiler cannot catch a misordered call.
     */
    public final MaterialSwitch allSwitch;
    public final MaterialSwitch favoritesSwitch;
    public final MaterialSwitch flashEnabledSwitch;
    public final MaterialSwitch unknownSwitch;
    public final MaterialButton flashTestButton;
    public final Group groupOptions;

    /**
     * flashTestButton is the same view as button. groupOptions is the same view as group.
     */
    public FlashOnCallActivityBinding(ConstraintLayout root, MaterialCardView card, FrameLayout coordinator, MaterialButton button, FloatingActionButton fab, Group group, RecyclerView recyclerView, NestedScrollView scrollView, Slider offTimeSlider, Slider onTimeSlider, MaterialSwitch allSwitch, MaterialSwitch favoritesSwitch, MaterialSwitch flashEnabledSwitch, MaterialSwitch unknownSwitch) {
        this.root = root;
        this.card = card;
        this.coordinator = coordinator;
        this.button = button;
        this.fab = fab;
        this.group = group;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.offTimeSlider = offTimeSlider;
        this.onTimeSlider = onTimeSlider;
        this.allSwitch = allSwitch;
        this.favoritesSwitch = favoritesSwitch;
        this.flashEnabledSwitch = flashEnabledSwitch;
        this.unknownSwitch = unknownSwitch;
        // A click listener set through flashTestButton replaces one set through button, since a
        // view keeps only one.
        this.flashTestButton = button;
        this.groupOptions = group;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
