/*
 * Builds a holder for an input layout: inflate() creates the layout, finds four required children
 * by ID and passes them to the constructor, failing fast if any is absent. titleText is not looked
 * up separately; it refers to the same text view as messageText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.R;

public final class InputDialogBinding {
    public final ConstraintLayout root;
    public final MaterialButton cancelButton;
    public final MaterialButton confirmButton;
    public final TextInputEditText inputField;
    public final MaterialTextView messageText;
    public final MaterialTextView titleText;

    /**
     * Direct construction skips the lookups done in inflate(), so arguments are stored as given,
     * null included.
     */
    public InputDialogBinding(ConstraintLayout root, MaterialButton cancelButton, MaterialButton confirmButton, TextInputEditText inputField, MaterialTextView messageText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.inputField = inputField;
        this.messageText = messageText;
        // titleText aliases messageText, so text set through either field shows in one widget.
        this.titleText = messageText;
    }


    /**
     * Inflates with a null parent and attachToRoot false, so the returned root is not attached
     * anywhere and the root's XML layout params are not applied until a caller adds it to a
     * container.
     */
    public static InputDialogBinding inflate(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.widget_input_edit, null, false);
        // i holds the ID being searched and is updated before each lookup, so when one returns
        // null the exception below names exactly that view; a missing inputField, for example,
        // reports the inputField resource name even though both buttons were found.
        int i = R.id.cancelButton;
        MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.cancelButton);
        if (cancelButton != null) {
            i = R.id.confirmButton;
            MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.confirmButton);
            if (confirmButton != null) {
                i = R.id.inputField;
                TextInputEditText inputField = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.inputField);
                if (inputField != null) {
                    i = R.id.messageText;
                    MaterialTextView messageText = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.messageText);
                    if (messageText != null) {
                        // Reached only when all four lookups succeed; the cast throws
                        // ClassCastException if the layout's root view is not a ConstraintLayout.
                        return new InputDialogBinding((ConstraintLayout) root, cancelButton, confirmButton, inputField, messageText);
                    }
                }
            }
        }
        // Resolves the failed ID to its full resource name for the exception message.
        String name = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
