package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import app.data.DatabaseDaoFirst;
import app.data.DatabaseDaoSecond;
import app.data.DatabaseDaoThird;

public final class DatabaseDaos {

    /**
     * Every field is typed Object, so callers must cast to the concrete type before calling any
     * DAO method.
     */
    public final Object database;
    public final Object insertDao;
    public final Object updateDao;
    public final Object deleteDao;

    /**
     * All three DAOs are built from the single database instance passed in here.
     */
    public DatabaseDaos(WorkDatabase_Impl database) {
        this.database= database;
        this.insertDao= new DatabaseDaoFirst(database);
        this.updateDao= new DatabaseDaoSecond(database);
        this.deleteDao= new DatabaseDaoThird(database);
    }

    public DatabaseDaos(ConstraintLayout root, MaterialDivider divider, MaterialTextView title, MaterialTextView subtitle) {
        this.database = root;
        this.insertDao = divider;
        this.updateDao = title;
        this.deleteDao = subtitle;
    }
}
