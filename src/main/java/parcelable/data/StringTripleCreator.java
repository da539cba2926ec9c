package parcelable.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringTripleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.validateObjectHeader(parcel);
        String s1 = null;
        String s2 = null;
        String s3 = null;
        while (parcel.dataPosition() < parcelEnd) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) header) {
                case '\u0001':
                    s1 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0002':
                    s2 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0003':
                    s3 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, parcelEnd);
        return new StringTriple(s1, s2, s3);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringTriple[size];
    }
}
