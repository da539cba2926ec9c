/*
 * Carries one website entry of a contact (its url, the raw contact id and a label) across a
 * Parcel. Value equality covers all three fields, so equal entries from different parcels compare
 * equal. CREATOR reads back exactly what writeToParcel wrote.
 */
package app.contacts.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable url entry of a contact, from its raw contact. The wire order is url, rawContactId,
 * label.
 */
public final class ContactWebsite implements Parcelable {
    /**
     * The Parcelable contract finds this static field by its exact name CREATOR, so it must stay
     * public and static.
     */
    public static final Parcelable.Creator<ContactWebsite> CREATOR = new ContactWebsiteCreator();
    public final String url;
    public final int rawContactId;
    public final String label;

    public static final class ContactWebsiteCreator implements Parcelable.Creator<ContactWebsite> {
        public ContactWebsiteCreator() {
        }

        @Override // Parcelable.Creator
        public ContactWebsite createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the two strings around the int in the order writeToParcel writes them;
            // swapping the reads would put the label into url. A null string read here makes the
            // constructor throw.
            return new ContactWebsite(parcel.readString(), parcel.readInt(), parcel.readString());
        }

        @Override // Parcelable.Creator
        public ContactWebsite[] newArray(int i) {
            return new ContactWebsite[i];
        }
    }

    public ContactWebsite(String url, int rawContactId, String label) {
        // A null url or label throws NullPointerException at once, so every instance holds two
        // non-null strings for hashCode and equals.
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(label, "label");
        this.url = url;
        this.rawContactId = rawContactId;
        this.label = label;
    }

    @Override // Object
    public String toString() {
        return "MyWebsite(url=" + this.url + ", rawContactId=" + this.rawContactId + ", label=" + this.label + ')';
    }

    public int hashCode() {
        // Equals url.hashCode() times 961, plus rawContactId times 31, plus label.hashCode(), with
        // int overflow wrapping.
        return (this.url.hashCode() * 31 + Integer.hashCode(this.rawContactId)) * 31 + this.label.hashCode();
    }

    @Override // Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactWebsite)) {
            return false;
        }
        ContactWebsite that = (ContactWebsite) other;
        return this.rawContactId == that.rawContactId && Intrinsics.areEqual(this.url, that.url) && Intrinsics.areEqual(this.label, that.label);
    }

    @Override // Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.url);
        parcel.writeInt(this.rawContactId);
        parcel.writeString(this.label);
    }
}
