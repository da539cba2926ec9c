/*
 * View-binding holder for a ConstraintLayout root and five MaterialCardViews. It only stores the
 * references it is given and looks up no views itself. The caller must therefore pass views
 * already found in the inflated layout, and getRoot() returns the same root as the field.
 */
package app.ads;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class CallEndCardsBinding {
    public final ConstraintLayout root;
    public final MaterialCardView cvBusyGallery;
    public final MaterialCardView cvBusyShortcut;
    public final MaterialCardView cvBusyWallpaper;
    public final MaterialCardView cvExtra;
    public final MaterialCardView cvReminder;

    public CallEndCardsBinding(ConstraintLayout root, MaterialCardView cvBusyGallery, MaterialCardView cvBusyShortcut, MaterialCardView cvBusyWallpaper, MaterialCardView cvExtra, MaterialCardView cvReminder) {
        this.root = root;
        this.cvBusyGallery = cvBusyGallery;
        this.cvBusyShortcut = cvBusyShortcut;
        this.cvBusyWallpaper = cvBusyWallpaper;
        this.cvExtra = cvExtra;
        this.cvReminder = cvReminder;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
