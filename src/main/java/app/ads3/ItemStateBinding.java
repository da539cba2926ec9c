/*
 * Wraps an inflated item-state view for its callers; bind passes one view as both root and
 * subtitle, so text set through either lands on the same view.
 */
package app.ads3;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

public final class ItemStateBinding {
    public final MaterialTextView root;
    public final MaterialTextView subtitle;

    public ItemStateBinding(MaterialTextView root, MaterialTextView subtitle) {
        this.root = root;
        this.subtitle = subtitle;
    }

    public MaterialTextView getRoot() {
        return root;
    }

    /**
     * The layout is a single text view, so the root and subtitle are the same view.
     */
    public static ItemStateBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // A view that is not a MaterialTextView throws ClassCastException here.
        MaterialTextView subtitle = (MaterialTextView) view;
        return new ItemStateBinding(subtitle, subtitle);
    }
}
