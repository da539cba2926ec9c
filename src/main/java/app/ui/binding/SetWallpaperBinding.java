/*
 * Holds the views of the wallpaper-setting screen: a back button, two call icons with labels, a
 * blur switch, two Groups, the wallpaper image, an auto-fitting set button and a cancel text.
 * Every view is passed in already found and stays fixed. The switch and the two Groups are the
 * parts whose state the screen changes, while the rest mostly receive text, images or click
 * listeners.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.autofit.AutofitTextView;

public final class SetWallpaperBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton backButton;
    public final AppCompatImageView firstCallIcon;
    public final AppCompatImageView secondCallIcon;
    /**
     * A MaterialSwitch whose checked state the screen can read to decide on blur. Listeners are
     * not set here.
     */
    public final MaterialSwitch blurSwitch;
    public final Group group;
    /**
     * group and group1 are two separate Group objects. Changing the visibility of one does not
     * affect the views listed only in the other.
     */
    public final Group group1;
    public final SimpleDraweeView wallpaperImage;
    public final MaterialTextView firstCallLabel;
    public final MaterialTextView secondCallLabel;
    public final AutofitTextView setButton;
    public final MaterialTextView cancelButton;

    /**
     * Arguments of the same type are easy to swap by mistake here: two Groups, two image views and
     * two MaterialTextViews compile in any order.
     */
    public SetWallpaperBinding(ConstraintLayout root, AppCompatImageButton backButton, AppCompatImageView firstCallIcon, AppCompatImageView secondCallIcon, MaterialSwitch blurSwitch, Group group, Group group1, SimpleDraweeView wallpaperImage, MaterialTextView firstCallLabel, MaterialTextView secondCallLabel, AutofitTextView setButton, MaterialTextView cancelButton) {
        this.root = root;
        this.backButton = backButton;
        this.firstCallIcon = firstCallIcon;
        this.secondCallIcon = secondCallIcon;
        this.blurSwitch = blurSwitch;
        this.group = group;
        this.group1 = group1;
        this.wallpaperImage = wallpaperImage;
        this.firstCallLabel = firstCallLabel;
        this.secondCallLabel = secondCallLabel;
        this.setButton = setButton;
        this.cancelButton = cancelButton;
    }

    /**
     * Returns the root ConstraintLayout given at construction.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
