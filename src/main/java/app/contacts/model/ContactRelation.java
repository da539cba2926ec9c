/*
 * Holds one relation entry of a contact (a name, the raw contact id it came from, and a type) and
 * moves it across a Parcel. CREATOR rebuilds what writeToParcel wrote. Equality covers all three
 * fields, so copies read from different parcels compare equal.
 */
package app.contacts.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable name entry of a contact, from its raw contact. The wire order is name, rawContactId,
 * type.
 */
public final class ContactRelation implements Parcelable {
    /**
     * The Parcelable contract looks up this static field by the name CREATOR, so it must stay
     * public, static and named exactly so.
     */
    public static final Parcelable.Creator<ContactRelation> CREATOR = new ContactRelationCreator();
    public final String name;
    public final int rawContactId;
    public final String type;

    public static final class ContactRelationCreator implements Parcelable.Creator<ContactRelation> {
        public ContactRelationCreator() {
        }

        @Override // Parcelable.Creator
        public ContactRelation createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads string, int, string in the order writeToParcel writes them, so swapping either
            // side would mix up name and type. A null string from the parcel fails the
            // constructor's checks.
            return new ContactRelation(parcel.readString(), parcel.readInt(), parcel.readString());
        }

        @Override // Parcelable.Creator
        public ContactRelation[] newArray(int i) {
            return new ContactRelation[i];
        }
    }

    public ContactRelation(String name, int rawContactId, String type) {
        // Both strings are checked here, so hashCode and equals can use them without null checks.
        // rawContactId has no range check.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        this.name = name;
        this.rawContactId = rawContactId;
        this.type = type;
    }

    @Override // Object
    public String toString() {
        return "MyRelation(name=" + this.name + ", rawContactId=" + this.rawContactId + ", type=" + this.type + ')';
    }

    public int hashCode() {
        // Works out to name.hashCode() times 961, plus rawContactId times 31, plus
        // type.hashCode(). Int overflow wraps silently, and objects that are equal always get
        // equal hashes.
        return (this.name.hashCode() * 31 + Integer.hashCode(this.rawContactId)) * 31 + this.type.hashCode();
    }

    @Override // Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactRelation)) {
            return false;
        }
        ContactRelation that = (ContactRelation) other;
        // The int comparison runs first and ends the check early on a mismatch. Both strings are
        // non-null, so areEqual acts as a plain equals here.
        return this.rawContactId == that.rawContactId && Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.type, that.type);
    }

    @Override // Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.name);
        parcel.writeInt(this.rawContactId);
        parcel.writeString(this.type);
    }
}
