/*
 * Holds the views of the quick-response list screen: a card and frame container for ads, a
 * floating action button and the RecyclerView of responses. The caller supplies every view already
 * found, and the fields cannot be reassigned.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class QuickResponseBinding {
    public final ConstraintLayout root;
    public final MaterialCardView placeholderCard;
    public final FrameLayout adContainer;
    public final FloatingActionButton fab;
    public final RecyclerView responseList;

    public QuickResponseBinding(ConstraintLayout root, MaterialCardView placeholderCard, FrameLayout adContainer, FloatingActionButton fab, RecyclerView responseList) {
        this.root = root;
        this.placeholderCard = placeholderCard;
        this.adContainer = adContainer;
        this.fab = fab;
        this.responseList = responseList;
    }

    /**
     * Returns the root ConstraintLayout given at construction.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
