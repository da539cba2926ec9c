/*
 * Pairs a blocked phone number with the contact details shown for it and carries both through
 * Android parcels. The outer writeToParcel writes the number and then has the nested
 * BlockedContact append its two strings to the same parcel. CallBlockerCreator reads the number
 * and hands the rest of the parcel straight to BlockedContact.CREATOR, so the nested fields sit
 * inline with no type marker and both sides must stay in step. Both classes implement equals and
 * hashCode over all of their fields, and CallBlocker's equality delegates to BlockedContact's.
 */
package app.contacts.model;

import kotlin.jvm.internal.Intrinsics;
import app.ads.TextJoiner;

import android.os.Parcel;
import android.os.Parcelable;

public final class CallBlocker implements Parcelable {
    public static final Parcelable.Creator<CallBlocker> CREATOR = new CallBlockerCreator();
    public final String number;
    /**
     * Never null after construction; the no-argument BlockedContact gives an empty placeholder for
     * a number with no contact details.
     */
    public final BlockedContact blockedContact;

    public static final class BlockedContact implements Parcelable {
        public static final Parcelable.Creator<BlockedContact> CREATOR = new BlockedContactCreator();
        public final String name;
        public final String photoUri;

        public static final class BlockedContactCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Arguments are evaluated left to right, so the first string read becomes name and
                // the second photoUri, matching writeToParcel.
                return new BlockedContact(parcel.readString(), parcel.readString());
            }

            @Override
            public final Object[] newArray(int i) {
                return new BlockedContact[i];
            }
        }

        public BlockedContact() {
            // Uses empty strings rather than null because the main constructor rejects null for
            // both fields.
            this("", "");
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
            if (!(obj instanceof BlockedContact)) {
                return false;
            }
            BlockedContact blockedContact = (BlockedContact) obj;
            return Intrinsics.areEqual(this.name, blockedContact.name) && Intrinsics.areEqual(this.photoUri, blockedContact.photoUri);
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // Example: name "a" (hash 97) and photoUri "" (hash 0) give 97 * 31 + 0 = 3007.
            return this.photoUri.hashCode() + (this.name.hashCode() * 31);
        }

        @Override // java.lang.Object
        public final String toString() {
            String str = this.name;
            String str2 = this.photoUri;
            return TextJoiner.concat("BlockedContact(name=", str, ", photoUri=", str2, ")");
        }

        @Override // android.os.Parcelable
        public final void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "dest");
            parcel.writeString(this.name);
            parcel.writeString(this.photoUri);
        }

        public BlockedContact(String name, String photoUri) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(photoUri, "photoUri");
            this.name = name;
            this.photoUri = photoUri;
        }
    }

    public static final class CallBlockerCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the nested contact from the current parcel position, right after the number,
            // rather than as a separately marked Parcelable.
            return new CallBlocker(parcel.readString(), BlockedContact.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final Object[] newArray(int i) {
            return new CallBlocker[i];
        }
    }

    public CallBlocker(String number, BlockedContact blockedContact) {
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(blockedContact, "blockedContact");
        this.number = number;
        this.blockedContact = blockedContact;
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
        if (!(obj instanceof CallBlocker)) {
            return false;
        }
        CallBlocker callBlocker = (CallBlocker) obj;
        return Intrinsics.areEqual(this.number, callBlocker.number) && Intrinsics.areEqual(this.blockedContact, callBlocker.blockedContact);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.blockedContact.hashCode() + (this.number.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "CallBlocker(number=" + this.number + ", blockedContact=" + this.blockedContact + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.number);
        // Passes the same flags through; this writes name and photoUri directly after the number,
        // which is where the creator expects them.
        this.blockedContact.writeToParcel(parcel, i);
    }
}
