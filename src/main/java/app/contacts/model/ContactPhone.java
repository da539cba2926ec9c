/*
 * Represents one phone number of a contact, both as entered and in normalized form, with its type
 * label and its primary and blocked flags, as a Parcelable value. writeToParcel emits id, number,
 * normalNumber, type, isPrimary and isBlocked, the two flags as 1 or 0. The creator reads them
 * back in that order directly into the constructor. isBlocked is the one mutable field, yet it
 * takes part in equals and hashCode.
 */
package app.contacts.model;

import kotlin.jvm.internal.Intrinsics;
import calls.CallNotificationManager;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactPhone implements Parcelable {
    public static final Parcelable.Creator<ContactPhone> CREATOR = new ContactPhoneCreator();
    public final int id;
    /**
     * Changing isBlocked on a phone held in a hash-based set or map changes its hash code. It
     * should therefore be updated before insertion or after removal.
     */
    public boolean isBlocked;
    public final boolean isPrimary;
    public final String normalNumber;
    public final String number;
    public final String type;

    public static final class ContactPhoneCreator implements Parcelable.Creator<ContactPhone> {
        public ContactPhoneCreator() {
        }

        @Override // Parcelable.Creator
        public ContactPhone createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the six reads follow the written order.
            // The first int read as a flag is isPrimary and the second is isBlocked, and any
            // non-zero value counts as true.
            return new ContactPhone(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override // Parcelable.Creator
        public ContactPhone[] newArray(int i) {
            return new ContactPhone[i];
        }
    }

    @Override // Object
    public String toString() {
        return "MyPhone(id=" + this.id + ", number=" + this.number + ", normalNumber=" + this.normalNumber + ", type=" + this.type + ", isPrimary=" + this.isPrimary + ", isBlocked=" + this.isBlocked + ')';
    }

    public int hashCode() {
        // Folds id, number, normalNumber and type with multiplier 31, then isPrimary, then adds
        // isBlocked's hash last.
        return Boolean.hashCode(this.isBlocked) + ((Boolean.hashCode(this.isPrimary) + CallNotificationManager.accumulateHash(this.type, CallNotificationManager.accumulateHash(this.normalNumber, CallNotificationManager.accumulateHash(this.number, Integer.hashCode(this.id) * 31, 31), 31), 31)) * 31);
    }

    @Override // Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactPhone)) {
            return false;
        }
        ContactPhone contactPhone = (ContactPhone) other;
        return this.id == contactPhone.id && Intrinsics.areEqual(this.number, contactPhone.number) && Intrinsics.areEqual(this.normalNumber, contactPhone.normalNumber) && Intrinsics.areEqual(this.type, contactPhone.type) && this.isPrimary == contactPhone.isPrimary && this.isBlocked == contactPhone.isBlocked;
    }

    public ContactPhone(int i, String str, String str2, String str3, boolean z, boolean z2) {
        Intrinsics.checkNotNullParameter(str, "number");
        Intrinsics.checkNotNullParameter(str2, "normalNumber");
        Intrinsics.checkNotNullParameter(str3, "type");
        this.id = i;
        this.number = str;
        this.normalNumber = str2;
        this.type = str3;
        this.isPrimary = z;
        this.isBlocked = z2;
    }

    @Override // Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.id);
        parcel.writeString(this.number);
        parcel.writeString(this.normalNumber);
        parcel.writeString(this.type);
        parcel.writeInt(this.isPrimary ? 1 : 0);
        parcel.writeInt(this.isBlocked ? 1 : 0);
    }
}
