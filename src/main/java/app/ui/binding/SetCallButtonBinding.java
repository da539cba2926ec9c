/*
 * Holds the views of the screen that previews call buttons over a wallpaper. It has a close
 * button, two button images with their labels, two Groups that can show or hide sets of views
 * together, a wallpaper image, an auto-fitting settings text and an extra text. All views are
 * passed in already found, and none can be swapped after construction.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.autofit.AutofitTextView;

public final class SetCallButtonBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton closeButton;
    public final AppCompatImageView firstButtonImage;
    public final AppCompatImageView secondButtonImage;
    /**
     * These two Groups can change visibility for many views at once. Toggling one affects every
     * view it references in the layout, not just one field here.
     */
    public final Group buttonsGroup;
    public final Group defaultGroup;
    /**
     * A Fresco SimpleDraweeView, so the wallpaper is loaded by setting a URI or controller on it
     * rather than a bitmap.
     */
    public final SimpleDraweeView wallpaperImage;
    public final MaterialTextView firstButtonLabel;
    public final MaterialTextView secondButtonLabel;
    public final AutofitTextView settingsText;
    public final MaterialTextView extraText;

    public SetCallButtonBinding(ConstraintLayout root, AppCompatImageButton closeButton, AppCompatImageView firstButtonImage, AppCompatImageView secondButtonImage, Group buttonsGroup, Group defaultGroup, SimpleDraweeView wallpaperImage, MaterialTextView firstButtonLabel, MaterialTextView secondButtonLabel, AutofitTextView settingsText, MaterialTextView extraText) {
        this.root = root;
        this.closeButton = closeButton;
        this.firstButtonImage = firstButtonImage;
        this.secondButtonImage = secondButtonImage;
        this.buttonsGroup = buttonsGroup;
        this.defaultGroup = defaultGroup;
        this.wallpaperImage = wallpaperImage;
        this.firstButtonLabel = firstButtonLabel;
        this.secondButtonLabel = secondButtonLabel;
        this.settingsText = settingsText;
        this.extraText = extraText;
    }

    /**
     * Returns the root ConstraintLayout given at construction.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
