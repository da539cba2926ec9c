/*
 * Holds the views of a layout built around a RecyclerView, including a nested ItemStateBinding,
 * and exposes two of them under second names: loadingOverlay is overlayFrame and progressBar is
 * loadingIndicator. getRoot() hands back the top layout.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.ads3.ItemStateBinding;

public final class ListScreenBinding {
    public final ConstraintLayout root;
    public final MaterialCardView cardView;
    public final FrameLayout containerFrame;
    public final MaterialButton actionButton;
    public final FloatingActionButton fab;
    public final FrameLayout overlayFrame;
    /**
     * A nested binding object rather than a view; its own fields are whatever the code that built
     * it supplied.
     */
    public final ItemStateBinding stateBinding;
    public final Group contentGroup;
    public final CircularProgressIndicator loadingIndicator;
    public final RecyclerView recyclerView;
    public final MaterialTextView emptyText;
    public final FrameLayout loadingOverlay;
    public final CircularProgressIndicator progressBar;

    /**
     * loadingOverlay and progressBar have no parameters of their own; both are set from arguments
     * already stored, so a null overlayFrame also leaves loadingOverlay null.
     */
    public ListScreenBinding(ConstraintLayout root, MaterialCardView cardView, FrameLayout containerFrame, MaterialButton actionButton, FloatingActionButton fab, FrameLayout overlayFrame, ItemStateBinding stateBinding, Group contentGroup, CircularProgressIndicator loadingIndicator, RecyclerView recyclerView, MaterialTextView emptyText) {
        this.root = root;
        this.cardView = cardView;
        this.containerFrame = containerFrame;
        this.actionButton = actionButton;
        this.fab = fab;
        this.overlayFrame = overlayFrame;
        this.stateBinding = stateBinding;
        this.contentGroup = contentGroup;
        this.loadingIndicator = loadingIndicator;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.loadingOverlay = overlayFrame;
        this.progressBar = loadingIndicator;
    }

    /**
     * Returns the root field unchanged, which is the first constructor argument.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
