package parcelable.data;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class StringTripleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = ParcelReader.readObjectEnd(parcel);
        String s1 = null;
        String s2 = null;
        String s3 = null;
        while (parcel.dataPosition() < parcelEnd) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) header) {
                case '\u0001':
                    s1 = ParcelReader.readString(parcel, header);
                    break;
                case '\u0002':
                    s2 = ParcelReader.readString(parcel, header);
                    break;
                case '\u0003':
                    s3 = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skip(parcel, header);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, parcelEnd);
        return new StringTriple(s1, s2, s3);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringTriple[size];
    }
}
