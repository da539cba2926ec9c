package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds a button, a circular progress indicator and a text view, each under two names:
 * retryButton, progressIndicator and errorText are the same objects as actionButton, progress and
 * message, so state set through one name, such as visibility or text, shows through the other.
 */
public final class LoadingButtonBinding {
    public final ConstraintLayout root;
    public final MaterialButton actionButton;
    public final CircularProgressIndicator progress;
    public final MaterialTextView message;
    public final MaterialButton retryButton;
    public final CircularProgressIndicator progressIndicator;
    public final MaterialTextView errorText;

    public LoadingButtonBinding(ConstraintLayout root, MaterialButton actionButton, CircularProgressIndicator progress, MaterialTextView message) {
        this.root = root;
        this.actionButton = actionButton;
        this.progress = progress;
        this.message = message;
        this.retryButton = actionButton;
        this.progressIndicator = progress;
        this.errorText = message;
    }
}
