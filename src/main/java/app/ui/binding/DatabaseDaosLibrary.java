// WorkManager internals (WorkDatabase_Impl and three of its generated DAO classes) that R8 merged into DatabaseDaos; not app code, kept out of the build.
package app.ui.binding;

import androidx.work.impl.WorkDatabase_Impl;

import app.data.DatabaseDaoFirst;
import app.data.DatabaseDaoSecond;
import app.data.DatabaseDaoThird;

/**
 * Only wraps the nested DatabaseDaos class and has no members of its own.
 */
final class DatabaseDaosLibrary {
    /** DatabaseDaos' WorkManager constructor with the fields it sets. */
    static final class DatabaseDaos {
    /**
     * All four fields are typed Object, so a user must cast to the concrete class before calling
     * anything on them.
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
        // The DAOs are built eagerly in this order; an exception from any of them means no
        // DatabaseDaos is produced.
        this.insertDao= new DatabaseDaoFirst(database);
        this.updateDao= new DatabaseDaoSecond(database);
        this.deleteDao= new DatabaseDaoThird(database);
    }
}
}
