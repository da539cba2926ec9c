/*
 * Holder for a quick-response editor: its root, save and cancel buttons and the text input. It
 * only keeps the references given to its constructor, so the caller must find the views first.
 */
package app.ads;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class QuickResponseBinding {
    public final ConstraintLayout root;
    public final MaterialButton saveButton;
    public final MaterialButton cancelButton;
    public final TextInputEditText input;

    public QuickResponseBinding(ConstraintLayout root, MaterialButton saveButton, MaterialButton cancelButton, TextInputEditText input) {
        this.root = root;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.input = input;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
