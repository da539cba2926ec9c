/*
 * Binding for ringtone_dialog. inflate() inflates it with no parent and looks up blockButton, then
 * cancelButton. It builds the binding only if both exist and otherwise throws with the first
 * missing id.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.R;

public final class RingtoneDialogBinding {
    public final ConstraintLayout root;
    public final MaterialTextView blockButton;
    public final MaterialTextView cancelButton;

    public RingtoneDialogBinding(ConstraintLayout root, MaterialTextView blockButton, MaterialTextView cancelButton) {
        this.root = root;
        this.blockButton = blockButton;
        this.cancelButton = cancelButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static RingtoneDialogBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the root's XML layout params are not applied, so whatever hosts the
        // view decides its size.
        View root = layoutInflater.inflate(R.layout.ringtone_dialog, null, false);
        // i holds the id being looked up, so the error names the first missing view.
        int i = R.id.blockButton;
        MaterialTextView blockButton = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.blockButton);
        if (blockButton != null) {
            i = R.id.cancelButton;
            MaterialTextView cancelButton = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.cancelButton);
            if (cancelButton != null) {
                // The root cast assumes that ringtone_dialog's top element is a ConstraintLayout.
                return new RingtoneDialogBinding((ConstraintLayout) root, blockButton, cancelButton);
            }
        }
        // Example: if blockButton is found but cancelButton is not, i is R.id.cancelButton and the
        // message names that resource.
        String name = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
