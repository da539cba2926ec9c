/*
 * Holds the favorites screen's views from seven arguments, plus two alias fields that point at the
 * progress indicator and the list already given.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FavoriteBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton plus;
    public final MaterialButton settingButton;
    public final Group emptyContact;
    public final CircularProgressIndicator syncProgressFavorite;
    public final RecyclerView recyclerViewFavorite;
    /**
     * Unlike in ContactBinding, emptyMessage here is its own argument, not an alias.
     */
    public final AppCompatTextView emptyMessage;
    public final CircularProgressIndicator progressBar;
    public final RecyclerView recyclerView;

    /**
     * progressBar is the same view as syncProgressFavorite. recyclerView is the same view as recyclerViewFavorite.
     */
    public FavoriteBinding(ConstraintLayout root, AppCompatImageButton plus, MaterialButton settingButton, Group emptyContact, CircularProgressIndicator syncProgressFavorite, RecyclerView recyclerViewFavorite, AppCompatTextView emptyMessage) {
        this.root = root;
        this.plus = plus;
        this.settingButton = settingButton;
        this.emptyContact = emptyContact;
        this.syncProgressFavorite = syncProgressFavorite;
        this.recyclerViewFavorite = recyclerViewFavorite;
        this.emptyMessage = emptyMessage;
        // Aliases come from the parameters, so they always stay the same objects as their source
        // fields, which are final.
        this.progressBar = syncProgressFavorite;
        this.recyclerView = recyclerViewFavorite;
    }

    /**
     * Returns the root given at construction.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
