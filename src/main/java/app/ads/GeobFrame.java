/*
 * Tag frame created under the GEOB identifier that carries a MIME type, file name, description and
 * raw byte payload, with value equality over all four.
 */
package app.ads;

import java.util.Arrays;
import java.util.Objects;

public final class GeobFrame extends TagFrame {
    public final String mimeType;
    public final String filename;
    public final String description;
    public final byte[] data;

    public GeobFrame(String mimeType, String filename, String description, byte[] data) {
        super("GEOB");
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
        this.data = data;
    }

    /**
     * Frames are equal only with the same class, equal strings and byte arrays of identical
     * contents, not merely the same array reference.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GeobFrame other = (GeobFrame) obj;
        return Objects.equals(this.mimeType, other.mimeType) && Objects.equals(this.filename, other.filename) && Objects.equals(this.description, other.description) && Arrays.equals(this.data, other.data);
    }

    @Override
    public final int hashCode() {
        // Hashing runs a 31-multiplier chain seeded with 17 (17 * 31 = 527) over MIME type, file
        // name, description and data, treating a null MIME type as 0; Arrays.hashCode makes
        // content-equal arrays hash alike, matching equals.
        String str = this.mimeType;
        int mimeHash = str != null ? str.hashCode() : 0;
        int result = (mimeHash + 527) * 31;
        return Arrays.hashCode(this.data) + ((this.description.hashCode() + ((this.filename.hashCode() + result) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return this.id + ": mimeType=" + this.mimeType + ", filename=" + this.filename + ", description=" + this.description;
    }
}
