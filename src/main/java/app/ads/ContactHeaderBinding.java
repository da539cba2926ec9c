/*
 * Holder pairing a contact header's ConstraintLayout root with its title text; it stores both
 * references and has no logic.
 */
package app.ads;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class ContactHeaderBinding {
    public final ConstraintLayout root;
    public final MaterialTextView title;

    public ContactHeaderBinding(ConstraintLayout root, MaterialTextView title) {
        this.root = root;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
