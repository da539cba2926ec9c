/*
 * Holds the speed dial screen's views as given to the constructor: a root, a video card, a banner
 * frame and twelve image views.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class ActivitySpeedDialBinding {
    public final ConstraintLayout root;
    public final MaterialCardView cardVideo;
    public final FrameLayout frameBanner;
    /**
     * The twelve images are separate fields, not an array, so code that loops over slots must list
     * img1 through img12 by name.
     */
    public final AppCompatImageView img1;
    public final AppCompatImageView img2;
    public final AppCompatImageView img3;
    public final AppCompatImageView img4;
    public final AppCompatImageView img5;
    public final AppCompatImageView img6;
    public final AppCompatImageView img7;
    public final AppCompatImageView img8;
    public final AppCompatImageView img9;
    public final AppCompatImageView img10;
    public final AppCompatImageView img11;
    public final AppCompatImageView img12;

    /**
     * Arguments go root, cardVideo, frameBanner, then img1 to img12 in order. All twelve images
     * share one type, so passing two in swapped order compiles and silently swaps those slots.
     */
    public ActivitySpeedDialBinding(ConstraintLayout root, MaterialCardView cardVideo, FrameLayout frameBanner, AppCompatImageView img1, AppCompatImageView img2, AppCompatImageView img3, AppCompatImageView img4, AppCompatImageView img5, AppCompatImageView img6, AppCompatImageView img7, AppCompatImageView img8, AppCompatImageView img9, AppCompatImageView img10, AppCompatImageView img11, AppCompatImageView img12) {
        this.root = root;
        this.cardVideo = cardVideo;
        this.frameBanner = frameBanner;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;
        this.img5 = img5;
        this.img6 = img6;
        this.img7 = img7;
        this.img8 = img8;
        this.img9 = img9;
        this.img10 = img10;
        this.img11 = img11;
        this.img12 = img12;
    }

    /**
     * Returns the root given at construction, unchanged.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
