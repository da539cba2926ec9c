/*
 * Inflates activity_main and finds its three required views by id, failing at once if any is
 * absent, so callers only ever get non-null references. getRoot() gives the inflated root view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.selmevo.contacts.dialer.R;

public final class ActivityMainBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final MaterialCardView bannerContainer;
    public final BottomNavigationView bottomNav;

    public ActivityMainBinding(ConstraintLayout root, FrameLayout adContainer, MaterialCardView bannerContainer, BottomNavigationView bottomNav) {
        this.root = root;
        this.adContainer = adContainer;
        this.bannerContainer = bannerContainer;
        this.bottomNav = bottomNav;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        // There is no parent, so the root is not attached and its layout_ attributes are not
        // applied until the caller adds it.
        View root = layoutInflater.inflate(R.layout.activity_main, null, false);
        // i holds the id being looked up, so the error names the first missing view.
        int i = R.id.adContainer;
        // Searches the root's descendants for the id; null means the layout has no such view.
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(root, R.id.adContainer);
        if (adContainer != null) {
            i = R.id.bannerContainer;
            MaterialCardView bannerContainer = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.bannerContainer);
            if (bannerContainer != null) {
                i = R.id.bottomNav;
                BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(root, R.id.bottomNav);
                if (bottomNav != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws.
                    return new ActivityMainBinding((ConstraintLayout) root, adContainer, bannerContainer, bottomNav);
                }
            }
        }
        // Example: with adContainer present but no bannerContainer, i is bannerContainer and the
        // message gives its full resource name.
        String name = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
