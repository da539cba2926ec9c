/*
 * Holds one email address of a contact with its id, type label and primary flag, and carries it
 * through an Android Parcel. The parcel layout is id, email, type, then isPrimary as an int. That
 * differs from the constructor's (email, id, type, isPrimary) order, so the creator reads into
 * named locals first and only then calls the constructor.
 */
package app.contacts.model;

import kotlin.jvm.internal.Intrinsics;
import calls.CallNotificationManager;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactEmail implements Parcelable {
    public static final Parcelable.Creator<ContactEmail> CREATOR = new ContactEmailCreator();
    public final String email;
    public final int id;
    public final boolean isPrimary;
    public final String type;

    public static final class ContactEmailCreator implements Parcelable.Creator<ContactEmail> {
        public ContactEmailCreator() {
        }

        @Override // Parcelable.Creator
        public ContactEmail createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int id = parcel.readInt();
            String email = parcel.readString();
            String type = parcel.readString();
            // writeToParcel writes 1 for true and 0 for false; here any non-zero int becomes true.
            boolean isPrimary = parcel.readInt() != 0;
            return new ContactEmail(email, id, type, isPrimary);
        }

        @Override // Parcelable.Creator
        public ContactEmail[] newArray(int i) {
            return new ContactEmail[i];
        }
    }

    @Override // Object
    public String toString() {
        return "MyEmail(id=" + this.id + ", email=" + this.email + ", type=" + this.type + ", isPrimary=" + this.isPrimary + ')';
    }

    public int hashCode() {
        // Folds id, email and type with multiplier 31 and adds the primary flag's hash last,
        // matching the fields equals compares.
        return Boolean.hashCode(this.isPrimary) + CallNotificationManager.accumulateHash(this.type, CallNotificationManager.accumulateHash(this.email, Integer.hashCode(this.id) * 31, 31), 31);
    }

    @Override // Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactEmail)) {
            return false;
        }
        ContactEmail contactEmail = (ContactEmail) other;
        return this.id == contactEmail.id && Intrinsics.areEqual(this.email, contactEmail.email) && Intrinsics.areEqual(this.type, contactEmail.type) && this.isPrimary == contactEmail.isPrimary;
    }

    public ContactEmail(String str, int i, String str2, boolean z) {
        // email and type must be non-null or this check throws. A parcel holding a null string for
        // either therefore cannot be read back.
        Intrinsics.checkNotNullParameter(str, "email");
        Intrinsics.checkNotNullParameter(str2, "type");
        this.id = i;
        this.email = str;
        this.type = str2;
        this.isPrimary = z;
    }

    @Override // Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.id);
        parcel.writeString(this.email);
        parcel.writeString(this.type);
        parcel.writeInt(this.isPrimary ? 1 : 0);
    }
}
