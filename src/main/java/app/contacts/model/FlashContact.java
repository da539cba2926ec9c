/*
 * Room stores each public field as a column of the same name. A new row can leave id null, and
 * Room then generates the key on insert.
 */
package app.contacts.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A contact whose incoming calls flash the torch (table flash_contacts of ContactDatabase).
 */
@Entity(tableName = "flash_contacts")
public final class FlashContact {
    @PrimaryKey(autoGenerate = true)
    public Integer id;
    public int contactId;
    public String nameOrNumber;
    public String photoUri;

    public FlashContact(Integer id, int contactId, String nameOrNumber, String photoUri) {
        this.id = id;
        this.contactId = contactId;
        this.nameOrNumber = nameOrNumber;
        this.photoUri = photoUri;
    }
}
