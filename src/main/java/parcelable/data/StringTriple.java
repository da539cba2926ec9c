package parcelable.data;

import android.os.Parcel;
import android.os.Parcelable;

import parcelutil.PermissionChecker;
import safeparcel.ParcelableBase;

public final class StringTriple extends ParcelableBase {
    public static final Parcelable.Creator<StringTriple> CREATOR = new StringTripleCreator();
    public final String first;
    public final String second;
    public final String third;

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field ids 1 to 3 must match the cases in StringTripleCreator. Unknown ids are skipped on
        // read, so new fields need fresh ids.
        int start = PermissionChecker.beginObject(dest, 20293);
        PermissionChecker.writeString(dest, 1, this.first);
        PermissionChecker.writeString(dest, 2, this.second);
        PermissionChecker.writeString(dest, 3, this.third);
        // endObject needs the position that beginObject returned.
        PermissionChecker.endObject(dest, start);
    }
}
