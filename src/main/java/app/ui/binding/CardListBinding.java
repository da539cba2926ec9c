/*
 * Bundles the root, a card, a frame and a RecyclerView of one layout, exposing the card under two
 * names.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class CardListBinding {
    public final ConstraintLayout root;
    public final MaterialCardView cardView;
    public final FrameLayout containerFrame;
    public final RecyclerView recyclerView;
    public final MaterialCardView adCard;

    public CardListBinding(ConstraintLayout root, MaterialCardView cardView, FrameLayout containerFrame, RecyclerView recyclerView) {
        this.root = root;
        this.cardView = cardView;
        this.containerFrame = containerFrame;
        this.recyclerView = recyclerView;
        // adCard is the same MaterialCardView object as cardView, so changes made through either
        // field show on one widget.
        this.adCard = cardView;
    }
}
