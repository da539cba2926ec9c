/*
 * Holds a root FrameLayout, two cards and a RecyclerView exactly as passed in; the root here is a
 * FrameLayout, so code expecting a ConstraintLayout root cannot take it, and the two card
 * arguments can be swapped without a compile error.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class CardPairBinding {
    public final FrameLayout rootFrame;
    public final MaterialCardView firstCard;
    public final MaterialCardView secondCard;
    public final RecyclerView recyclerView;

    public CardPairBinding(FrameLayout rootFrame, MaterialCardView firstCard, MaterialCardView secondCard, RecyclerView recyclerView) {
        this.rootFrame = rootFrame;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.recyclerView = recyclerView;
    }
}
