/*
 * Pairs a root layout with a LinearProgressIndicator exactly as the caller passes them, with no
 * lookup or check.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressRowBinding {
    public final ConstraintLayout root;
    public final LinearProgressIndicator progressBar;

    public ProgressRowBinding(ConstraintLayout root, LinearProgressIndicator progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }
}
