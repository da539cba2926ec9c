/*
 * Binding for call_ended_layout. inflate() inflates the layout, finds its four required
 * FrameLayouts in a fixed order and builds the binding. It throws when any of them is absent, and
 * the root itself must be a FrameLayout or the final cast fails.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.selmevo.contacts.dialer.R;

public final class CallEndedLayoutBinding {
    public final FrameLayout root;
    public final FrameLayout adFrame;
    public final FrameLayout adContainer;
    public final FrameLayout placeholder;
    public final FrameLayout adView;

    public CallEndedLayoutBinding(FrameLayout root, FrameLayout adFrame, FrameLayout adContainer, FrameLayout placeholder, FrameLayout adView) {
        this.root = root;
        this.adFrame = adFrame;
        this.adContainer = adContainer;
        this.placeholder = placeholder;
        this.adView = adView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The parent only supplies layout params. The root is not attached to it.
     */
    public static CallEndedLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        View root = layoutInflater.inflate(R.layout.call_ended_layout, parent, false);
        // i holds the id being looked up, so the error names the first missing view.
        int i = R.id.adFrame;
        // The lookups are nested, so each id is tried only after the one before it is found.
        FrameLayout adFrame = (FrameLayout) ViewBindings.findChildViewById(root, R.id.adFrame);
        if (adFrame != null) {
            i = R.id.adContainer;
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(root, R.id.adContainer);
            if (adContainer != null) {
                i = R.id.placeholder;
                FrameLayout placeholder = (FrameLayout) ViewBindings.findChildViewById(root, R.id.placeholder);
                if (placeholder != null) {
                    i = R.id.adView;
                    FrameLayout adView = (FrameLayout) ViewBindings.findChildViewById(root, R.id.adView);
                    if (adView != null) {
                        return new CallEndedLayoutBinding((FrameLayout) root, adFrame, adContainer, placeholder, adView);
                    }
                }
            }
        }
        // Reached on the first null. For example, if adFrame and adContainer are found but
        // placeholder is missing, i is R.id.placeholder and the message names that resource.
        String name = root.getResources().getResourceName(i);
        // The exception type is NullPointerException, and its message joins the fixed text with
        // the full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
