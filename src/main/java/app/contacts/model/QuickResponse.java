/*
 * Room maps this to one row per text. id may be null on a new row, and Room generates it on
 * insert.
 */
package app.contacts.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A quick-response SMS text (table quick_response of ContactDatabase). Default rows are seeded on
 * first run and cannot be deleted.
 */
@Entity(tableName = "quick_response")
public final class QuickResponse {
    @PrimaryKey(autoGenerate = true)
    public Integer id;
    public String message;
    /**
     * The column is stored as is_default while the Java field keeps the name isDefault.
     */
    @ColumnInfo(name = "is_default")
    public boolean isDefault;

    public QuickResponse(Integer id, String message, boolean isDefault) {
        this.id = id;
        this.message = message;
        this.isDefault = isDefault;
    }
}
