/*
 * Describes one data row of a contact (an id, a name, a MIME type and the account it belongs to)
 * as a Parcelable value. writeToParcel emits id, name, mimeType, accountName and accountType, and
 * the creator reads them back in that order straight into the constructor. equals and hashCode use
 * those same five fields. The extra mimetype and packageName fields take no part in equality and
 * are not written to a parcel.
 */
package app.contacts.model;

import kotlin.jvm.internal.Intrinsics;
import calls.CallNotificationManager;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactDetail implements Parcelable {
    public static final Parcelable.Creator<ContactDetail> CREATOR = new ContactDetailCreator();
    public final String accountName;
    public final String accountType;
    /**
     * id is the only mutable field among the five compared in equals, so reassigning it changes
     * both equality and hash code.
     */
    public int id;
    public final String mimeType;
    public final String name;

    public static final class ContactDetailCreator implements Parcelable.Creator<ContactDetail> {
        public ContactDetailCreator() {
        }

        @Override // Parcelable.Creator
        public ContactDetail createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right, so the reads happen in the written order
            // and match the constructor's (id, name, mimeType, accountName, accountType)
            // parameters.
            return new ContactDetail(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override // Parcelable.Creator
        public ContactDetail[] newArray(int i) {
            return new ContactDetail[i];
        }
    }

    @Override // Object
    public String toString() {
        return "MyDetail(id=" + this.id + ", name=" + this.name + ", mimeType=" + this.mimeType + ", accountName=" + this.accountName + ", accountType=" + this.accountType + ')';
    }

    public int hashCode() {
        // Folds id, name, mimeType and accountName through CallNotificationManager.accumulateHash
        // with multiplier 31, then adds accountType's hash last.
        return this.accountType.hashCode() + CallNotificationManager.accumulateHash(this.accountName, CallNotificationManager.accumulateHash(this.mimeType, CallNotificationManager.accumulateHash(this.name, Integer.hashCode(this.id) * 31, 31), 31), 31);
    }

    @Override // Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactDetail)) {
            return false;
        }
        ContactDetail contactDetail = (ContactDetail) other;
        return this.id == contactDetail.id && Intrinsics.areEqual(this.name, contactDetail.name) && Intrinsics.areEqual(this.mimeType, contactDetail.mimeType) && Intrinsics.areEqual(this.accountName, contactDetail.accountName) && Intrinsics.areEqual(this.accountType, contactDetail.accountType);
    }

    public ContactDetail(int i, String str, String str2, String str3, String str4) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(str2, "mimeType");
        Intrinsics.checkNotNullParameter(str3, "accountName");
        Intrinsics.checkNotNullParameter(str4, "accountType");
        this.id = i;
        this.name = str;
        this.mimeType = str2;
        this.accountName = str3;
        this.accountType = str4;
    }

    @Override // Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.accountName);
        parcel.writeString(this.accountType);
    }

    // The WhatsApp rows of getWhatsAppDetails: the row's mimetype and the account type that
    // openContactDetail sends the intent to.
    public String mimetype = "";
    public String packageName = "";

    public ContactDetail() {
        // Builds a blank detail with id 0 and four empty strings, which passes the constructor's
        // non-null checks.
        this(0, "", "", "", "");
    }
}
