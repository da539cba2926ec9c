/*
 * Stores a layout, a divider and two text views in four fields typed Object, in constructor order,
 * so any use of them needs a cast back to the view type that was passed in.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;


public final class DatabaseDaos {

    public final Object database;
    public final Object insertDao;
    public final Object updateDao;
    public final Object deleteDao;

    public DatabaseDaos(ConstraintLayout root, MaterialDivider divider, MaterialTextView title, MaterialTextView subtitle) {
        this.database = root;
        this.insertDao = divider;
        this.updateDao = title;
        this.deleteDao = subtitle;
    }
}
