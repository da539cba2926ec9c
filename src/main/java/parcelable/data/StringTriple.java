/*
 * Three-string value that writes itself to a Parcel in SafeParcel format under field ids 1, 2 and
 * 3; StringTripleCreator reads it back by the same ids, and CREATOR links the two.
 */
package parcelable.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringTriple extends AbstractSafeParcelable {
    /**
     * Android locates the reader through this static CREATOR field when rebuilding the object.
     */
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
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // With the false flag a null string is left out rather than written as a null entry, so
        // the creator keeps that field null.
        SafeParcelWriter.writeString(dest, 1, this.first, false);
        SafeParcelWriter.writeString(dest, 2, this.second, false);
        SafeParcelWriter.writeString(dest, 3, this.third, false);
        // finishObjectHeader needs the position that beginObjectHeader returned.
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
