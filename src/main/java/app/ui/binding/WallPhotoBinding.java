/*
 * Holds the views of one wallpaper thumbnail: a checkmark image, a preview overlay, a Fresco photo
 * view and an inner card. The root is a MaterialCardView rather than a ConstraintLayout. The
 * caller supplies every view, and none can be replaced afterwards.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

public final class WallPhotoBinding {
    public final MaterialCardView root;
    public final AppCompatImageView wallpaperPhotoCheckmark;
    public final AppCompatImageView wallpaperPreviewOverlay;
    public final SimpleDraweeView wallpaperPhoto;
    public final MaterialCardView wallpaperPhotoContainer;

    public WallPhotoBinding(MaterialCardView root, AppCompatImageView wallpaperPhotoCheckmark, AppCompatImageView wallpaperPreviewOverlay, SimpleDraweeView wallpaperPhoto, MaterialCardView wallpaperPhotoContainer) {
        this.root = root;
        this.wallpaperPhotoCheckmark = wallpaperPhotoCheckmark;
        this.wallpaperPreviewOverlay = wallpaperPreviewOverlay;
        this.wallpaperPhoto = wallpaperPhoto;
        this.wallpaperPhotoContainer = wallpaperPhotoContainer;
    }

    /**
     * The return type is MaterialCardView, so callers can set card properties on the item without
     * a cast.
     */
    public MaterialCardView getRoot() {
        return root;
    }
}
