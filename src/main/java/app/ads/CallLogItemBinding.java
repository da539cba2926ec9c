/*
 * Holder for one call-log row: its root plus the duration, time and type texts. It stores the
 * references it is given and looks nothing up, so callers must pass views already found.
 */
package app.ads;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class CallLogItemBinding {
    public final ConstraintLayout root;
    public final MaterialTextView durationText;
    public final MaterialTextView timeText;
    public final MaterialTextView typeText;

    public CallLogItemBinding(ConstraintLayout root, MaterialTextView durationText, MaterialTextView timeText, MaterialTextView typeText) {
        this.root = root;
        this.durationText = durationText;
        this.timeText = timeText;
        this.typeText = typeText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
