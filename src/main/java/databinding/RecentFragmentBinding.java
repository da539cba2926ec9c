/*
 * Holds the recent-calls screen's views as public final fields for direct access. Instances come
 * only from the constructor, which stores every reference exactly as passed and checks none for
 * null, so a caller building one must supply each view itself.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.ads3.ItemStateBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.autofit.AutofitTextView;

public final class RecentFragmentBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnToggle;
    public final MaterialButton btnDefault;
    public final AppCompatImageView btnSettings;
    public final FrameLayout frameLayout;
    public final Group showBtnGroup;
    /**
     * Stored as the ItemStateBinding the caller passed; this class reaches none of its members.
     */
    public final ItemStateBinding itemState;
    /**
     * These are ConstraintLayout Groups: changing a Group's visibility changes that of every view
     * it references, so one call shows or hides a whole set.
     */
    public final Group permissionGroup;
    public final Group contentContainer;
    public final Group emptyView;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;
    public final MaterialTextView btnAll;
    public final MaterialTextView txtClear;
    public final AutofitTextView txtFilter;
    public final MaterialTextView btnMissed;
    public final MaterialTextView titleText;
    /**
     * These three are declared like the others but get no constructor parameters of their own.
     */
    public final Group emptyPlaceholder;
    public final CircularProgressIndicator loadingView;
    public final RecyclerView recentCallsList;

    /**
     * emptyPlaceholder is the same view as emptyView. loadingView is the same view as progressIndicator. recentCallsList is the same view as recyclerView.
     */
    public RecentFragmentBinding(ConstraintLayout root, MaterialButton btnToggle, MaterialButton btnDefault, AppCompatImageView btnSettings, FrameLayout frameLayout, Group showBtnGroup, ItemStateBinding itemState, Group permissionGroup, Group contentContainer, Group emptyView, CircularProgressIndicator progressIndicator, RecyclerView recyclerView, MaterialTextView btnAll, MaterialTextView txtClear, AutofitTextView txtFilter, MaterialTextView btnMissed, MaterialTextView titleText) {
        this.root = root;
        this.btnToggle = btnToggle;
        this.btnDefault = btnDefault;
        this.btnSettings = btnSettings;
        this.frameLayout = frameLayout;
        this.showBtnGroup = showBtnGroup;
        this.itemState = itemState;
        this.permissionGroup = permissionGroup;
        this.contentContainer = contentContainer;
        this.emptyView = emptyView;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
        this.btnAll = btnAll;
        this.txtClear = txtClear;
        this.txtFilter = txtFilter;
        this.btnMissed = btnMissed;
        this.titleText = titleText;
        // The aliases are assigned from the same parameters as their originals, so each pair holds
        // one reference and, being final, can never diverge.
        this.emptyPlaceholder = emptyView;
        this.loadingView = progressIndicator;
        this.recentCallsList = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
