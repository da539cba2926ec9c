/*
 * Stores one event of a contact as text plus a type label and an id, and serializes it through an
 * Android Parcel as id, event, type. The constructor takes (event, id, type), so the creator reads
 * the three values into locals in parcel order and then passes them in constructor order. Changing
 * either order alone would swap fields on the way back.
 */
package app.contacts.model;

import kotlin.jvm.internal.Intrinsics;
import calls.CallNotificationManager;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactEvent implements Parcelable {
    public static final Parcelable.Creator<ContactEvent> CREATOR = new ContactEventCreator();
    public final String event;
    public final int id;
    public final String type;

    public static final class ContactEventCreator implements Parcelable.Creator<ContactEvent> {
        public ContactEventCreator() {
        }

        @Override // Parcelable.Creator
        public ContactEvent createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int id = parcel.readInt();
            String event = parcel.readString();
            String type = parcel.readString();
            return new ContactEvent(event, id, type);
        }

        @Override // Parcelable.Creator
        public ContactEvent[] newArray(int i) {
            return new ContactEvent[i];
        }
    }

    @Override // Object
    public String toString() {
        return "MyEvent(id=" + this.id + ", event=" + this.event + ", type=" + this.type + ')';
    }

    public int hashCode() {
        // Combines id and event through CallNotificationManager.accumulateHash with multiplier 31,
        // then adds type's hash.
        return this.type.hashCode() + CallNotificationManager.accumulateHash(this.event, Integer.hashCode(this.id) * 31, 31);
    }

    @Override // Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactEvent)) {
            return false;
        }
        ContactEvent contactEvent = (ContactEvent) other;
        // Two events are equal only when id, event text and type all match.
        return this.id == contactEvent.id && Intrinsics.areEqual(this.event, contactEvent.event) && Intrinsics.areEqual(this.type, contactEvent.type);
    }

    public ContactEvent(String str, int i, String str2) {
        // Both strings must be non-null; if readString returns null for either, createFromParcel
        // throws here.
        Intrinsics.checkNotNullParameter(str, "event");
        Intrinsics.checkNotNullParameter(str2, "type");
        this.id = i;
        this.event = str;
        this.type = str2;
    }

    @Override // Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.id);
        parcel.writeString(this.event);
        parcel.writeString(this.type);
    }
}
