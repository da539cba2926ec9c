/*
 * Describes one party of a call (contact id, name, photo, number and its label, the SIM used, and
 * unknown/favorite marks) and lets it travel through Android parcels. Most fields are mutable so
 * the object can be filled in after creation; only numberLabel is fixed. The shorter constructors
 * build a placeholder marked unknown, with empty strings and zero ids. The parcel creator passes
 * values straight into the full constructor in the order writeToParcel writes them. equals and
 * hashCode cover all nine fields, so mutating a field changes both.
 */
package app.contacts.model;

import kotlin.jvm.internal.Intrinsics;
import app.ads.TextAppender;
import builders.BuilderHelper;
import calls.CallNotificationManager;

import android.os.Parcel;
import android.os.Parcelable;

public final class CallContact implements Parcelable {
    public static final Parcelable.Creator<CallContact> CREATOR = new CallContactCreator();
    public int contactId;
    public String name;
    public String photoUri;
    public String number;
    public final String numberLabel;
    public int simId;
    public String simName;
    public boolean unknown;
    public boolean favorite;

    public static final class CallContactCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // These reads run left to right, so their order must equal writeToParcel: contactId,
            // name, photoUri, number, numberLabel, simId, simName, then the two booleans as ints
            // where non-zero means true.
            return new CallContact(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int i) {
            return new CallContact[i];
        }
    }

    public CallContact() {
        // 511 has the 2 bit set, so the two-argument constructor ignores the null name and uses an
        // empty string.
        this(null, 511);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallContact)) {
            return false;
        }
        CallContact callContact = (CallContact) obj;
        return this.contactId == callContact.contactId && Intrinsics.areEqual(this.name, callContact.name) && Intrinsics.areEqual(this.photoUri, callContact.photoUri) && Intrinsics.areEqual(this.number, callContact.number) && Intrinsics.areEqual(this.numberLabel, callContact.numberLabel) && this.simId == callContact.simId && Intrinsics.areEqual(this.simName, callContact.simName) && this.unknown == callContact.unknown && this.favorite == callContact.favorite;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Starts from contactId's hash times 31 and folds each following field in declaration
        // order through accumulateHash or a multiply-by-31-and-add step. It ends with favorite's
        // hash added unmultiplied.
        return Boolean.hashCode(this.favorite) + ((Boolean.hashCode(this.unknown) + CallNotificationManager.accumulateHash(this.simName, (Integer.hashCode(this.simId) + CallNotificationManager.accumulateHash(this.numberLabel, CallNotificationManager.accumulateHash(this.number, CallNotificationManager.accumulateHash(this.photoUri, CallNotificationManager.accumulateHash(this.name, Integer.hashCode(this.contactId) * 31, 31), 31), 31), 31)) * 31, 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        int i = this.contactId;
        String str = this.name;
        String str2 = this.photoUri;
        String str3 = this.number;
        String str4 = this.numberLabel;
        int i2 = this.simId;
        String str5 = this.simName;
        boolean z = this.unknown;
        boolean z2 = this.favorite;
        StringBuilder builder = BuilderHelper.startBuilder(i, "CallContact(contactId=", ", name=", str, ", photoUri=");
        TextAppender.appendAll(builder, str2, ", number=", str3, ", numberLabel=");
        builder.append(str4);
        builder.append(", simId=");
        builder.append(i2);
        builder.append(", simName=");
        builder.append(str5);
        builder.append(", isUnknown=");
        builder.append(z);
        builder.append(", isFavorite=");
        builder.append(z2);
        builder.append(")");
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.contactId);
        parcel.writeString(this.name);
        parcel.writeString(this.photoUri);
        parcel.writeString(this.number);
        parcel.writeString(this.numberLabel);
        parcel.writeInt(this.simId);
        parcel.writeString(this.simName);
        parcel.writeInt(this.unknown ? 1 : 0);
        parcel.writeInt(this.favorite ? 1 : 0);
    }

    public CallContact(int contactId, String name, String photoUri, String number, String numberLabel, int simId, String simName, boolean unknown, boolean favorite) {
        // Every string parameter is checked for null, so a parcel holding a null string fails here
        // instead of yielding a partly null contact.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(photoUri, "photoUri");
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(numberLabel, "numberLabel");
        Intrinsics.checkNotNullParameter(simName, "simName");
        this.contactId = contactId;
        this.name = name;
        this.photoUri = photoUri;
        this.number = number;
        this.numberLabel = numberLabel;
        this.simId = simId;
        this.simName = simName;
        this.unknown = unknown;
        this.favorite = favorite;
    }

    public CallContact(String str, int i) {
        // Bit 2 of i chooses between the given name and "": CallContact("Ann", 0) keeps "Ann",
        // while CallContact("Ann", 2), or any value with that bit set, gets "". All other fields
        // default to zero, empty strings, unknown true and favorite false.
        this(0, (i & 2) != 0 ? "" : str, "", "", "", 0, "", true, false);
    }
}
