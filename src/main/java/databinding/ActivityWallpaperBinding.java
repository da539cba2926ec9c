/*
 * Holds references to the wallpaper screen's views: three option rows (default, alternate and
 * storage), each with its check icon, the storage Group, the ad card and container, and the
 * wallpaper list. The constructor only stores what it is given.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class ActivityWallpaperBinding {
    public final ConstraintLayout rootView;
    public final MaterialCardView adCard;
    public final FrameLayout adContainer;
    /**
     * A ConstraintLayout Group applies its visibility setting to every view it references.
     */
    public final Group storageGroup;
    public final AppCompatImageView defaultCheckIcon;
    public final AppCompatImageView alternateCheckIcon;
    public final AppCompatImageView storageCheckIcon;
    public final ConstraintLayout defaultLayout;
    public final ConstraintLayout alternateLayout;
    public final ConstraintLayout storageLayout;
    public final RecyclerView wallpaperRecycler;
    public final RecyclerView recyclerView;

    /**
     * recyclerView is the same view as wallpaperRecycler.
     */
    public ActivityWallpaperBinding(ConstraintLayout rootView, MaterialCardView adCard, FrameLayout adContainer, Group storageGroup, AppCompatImageView defaultCheckIcon, AppCompatImageView alternateCheckIcon, AppCompatImageView storageCheckIcon, ConstraintLayout defaultLayout, ConstraintLayout alternateLayout, ConstraintLayout storageLayout, RecyclerView wallpaperRecycler) {
        // The references are stored as given, with no null checks.
        this.rootView = rootView;
        this.adCard = adCard;
        this.adContainer = adContainer;
        this.storageGroup = storageGroup;
        this.defaultCheckIcon = defaultCheckIcon;
        this.alternateCheckIcon = alternateCheckIcon;
        this.storageCheckIcon = storageCheckIcon;
        this.defaultLayout = defaultLayout;
        this.alternateLayout = alternateLayout;
        this.storageLayout = storageLayout;
        this.wallpaperRecycler = wallpaperRecycler;
        // Both fields point at one RecyclerView, so an adapter or layout manager set through
        // either is seen through the other.
        this.recyclerView = wallpaperRecycler;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
