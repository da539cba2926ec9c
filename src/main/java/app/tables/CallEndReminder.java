/*
 * Room maps each instance to one row; because id is a boxed Integer, passing null lets Room
 * generate the key on insert.
 */
package app.tables;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.UUID;

/**
 * A call-back reminder set on the call-ended screen (table callend_reminder of CallEndDatabase);
 * workId names the WorkManager request that posts its notification.
 */
@Entity(tableName = "callend_reminder")
public final class CallEndReminder {
    @PrimaryKey(autoGenerate = true)
    public Integer id;
    public String title;
    public int color;
    public long timestamp;
    @ColumnInfo(name = "work_id")
    public UUID workId;

    /**
     * Public fields and a constructor whose parameter names match them let Room build instances
     * when reading rows.
     */
    public CallEndReminder(Integer id, String title, int color, long timestamp, UUID workId) {
        this.id = id;
        this.title = title;
        this.color = color;
        this.timestamp = timestamp;
        this.workId = workId;
    }
}
