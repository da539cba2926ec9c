/*
 * Inflates the caller-ID dialog layout and returns its root together with the allow and close
 * buttons, so callers never look views up themselves. inflate checks each required view in turn
 * and throws at the first absent one rather than returning a partial binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selmevo.contacts.dialer.R;

public final class DialogCallerIdBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnAllow;
    public final AppCompatImageButton ibClose;

    public DialogCallerIdBinding(ConstraintLayout root, MaterialButton btnAllow, AppCompatImageButton ibClose) {
        this.root = root;
        this.btnAllow = btnAllow;
        this.ibClose = ibClose;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static DialogCallerIdBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false drops the root's layout_ attributes and adds the
        // view nowhere; the caller must attach it to a window or parent itself.
        View root = layoutInflater.inflate(R.layout.dialog_caller_id, null, false);
        // i holds the id being looked up, so the error names the first missing view.
        int i = R.id.btnAllow;
        MaterialButton btnAllow = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btnAllow);
        if (btnAllow != null) {
            i = R.id.ibClose;
            AppCompatImageButton ibClose = (AppCompatImageButton) ViewBindings.findChildViewById(root, R.id.ibClose);
            if (ibClose != null) {
                // The cast assumes the layout's root is a ConstraintLayout; any other root fails
                // here with ClassCastException.
                return new DialogCallerIdBinding((ConstraintLayout) root, btnAllow, ibClose);
            }
        }
        String name = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
