/*
 * Holds final references to the views of the dialer keypad so callers reach each view through a
 * field instead of looking it up. It has no inflate method, so whoever builds it must already have
 * found every view and pass them all to the constructor. Besides the eighteen views passed in,
 * five more fields are filled from those same arguments, so the object never holds more views than
 * it is given. Nothing changes after construction because every field is final.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.autofit.AutofitTextView;

public final class KeypadBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton backspace;
    public final AppCompatImageView callButton;
    /**
     * The twelve key images for 0 to 9, star and pound are kept as separate fields, so a caller
     * that wires key presses must handle each field itself.
     */
    public final AppCompatImageView key0;
    public final AppCompatImageView key1;
    public final AppCompatImageView key2;
    public final AppCompatImageView key3;
    public final AppCompatImageView key4;
    public final AppCompatImageView key5;
    public final AppCompatImageView key6;
    public final AppCompatImageView key7;
    public final AppCompatImageView key8;
    public final AppCompatImageView key9;
    public final AppCompatImageView keyStar;
    public final AppCompatImageView keyPound;
    public final MaterialTextView addContactButton;
    public final MaterialTextView speedDialButton;
    /**
     * An auto-fitting text view. Because three fields refer to this same object, text set through
     * any one of them shows here.
     */
    public final AutofitTextView display;
    public final MaterialTextView actionButton;
    public final AutofitTextView numberField;
    public final AutofitTextView numberInput;
    public final MaterialTextView nameText;
    public final MaterialTextView moreText;

    /**
     * actionButton is the same view as addContactButton. numberField is the same view as display. numberInput is the same view as display. nameText is the same view as addContactButton. moreText is the same view as speedDialButton.
     */
    public KeypadBinding(ConstraintLayout root, AppCompatImageButton backspace, AppCompatImageView callButton, AppCompatImageView key0, AppCompatImageView key1, AppCompatImageView key2, AppCompatImageView key3, AppCompatImageView key4, AppCompatImageView key5, AppCompatImageView key6, AppCompatImageView key7, AppCompatImageView key8, AppCompatImageView key9, AppCompatImageView keyStar, AppCompatImageView keyPound, MaterialTextView addContactButton, MaterialTextView speedDialButton, AutofitTextView display) {
        this.root = root;
        this.backspace = backspace;
        this.callButton = callButton;
        this.key0 = key0;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;
        this.key5 = key5;
        this.key6 = key6;
        this.key7 = key7;
        this.key8 = key8;
        this.key9 = key9;
        this.keyStar = keyStar;
        this.keyPound = keyPound;
        this.addContactButton = addContactButton;
        this.speedDialButton = speedDialButton;
        this.display = display;
        // These alias assignments must keep reading the constructor arguments. If one were given
        // its own view instead, code that writes through the alias and code that reads through the
        // original name would stop seeing the same text.
        this.actionButton = addContactButton;
        this.numberField = display;
        this.numberInput = display;
        this.nameText = addContactButton;
        this.moreText = speedDialButton;
    }

    /**
     * Returns the ConstraintLayout passed as the first constructor argument. It is the view a
     * screen attaches to show this layout.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
