/*
 * Inflates a layout holding a list and a header text, checks that both children exist and wraps
 * them with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.R;

public final class RecyclerTextBinding {
    public final ConstraintLayout root;
    /**
     * Typed as ViewGroup although inflate() supplies a RecyclerView, so callers needing adapter
     * methods must cast.
     */
    public final ViewGroup listContainer;
    public final MaterialTextView headerText;

    public RecyclerTextBinding(ConstraintLayout root, ViewGroup listContainer, MaterialTextView headerText) {
        this.root = root;
        this.listContainer = listContainer;
        this.headerText = headerText;
    }

    public static RecyclerTextBinding inflate(LayoutInflater layoutInflater) {
        // Null parent and attachToRoot false leave the root detached for the caller to add to a
        // container.
        View root = layoutInflater.inflate(R.layout.widget_list_text, null, false);
        // i tracks the ID being looked up so the error below names the first child not found,
        // checking listContainer before headerText.
        int i = R.id.listContainer;
        RecyclerView listContainer = (RecyclerView) ViewBindings.findChildViewById(root, R.id.listContainer);
        if (listContainer != null) {
            i = R.id.headerText;
            MaterialTextView headerText = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.headerText);
            if (headerText != null) {
                return new RecyclerTextBinding((ConstraintLayout) root, listContainer, headerText);
            }
        }
        String name = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
