/*
 * Caches the contact details looked up for a call-log entry (name, lookup key, type and photo URI)
 * as four mutable strings that can also cross Android parcels. Every constructor path ends in the
 * four-string constructor, which rejects null, so the fields start non-null. The no-argument and
 * int constructors both produce four empty strings. The parcel layout is the four strings in
 * declaration order, read back in the same order by MyCallLogCacheCreator.
 */
package app.contacts.model;

import kotlin.jvm.internal.Intrinsics;
import calls.CallNotificationManager;
import text.ConcatHelper;

import android.os.Parcel;
import android.os.Parcelable;

public final class MyCallLogCache implements Parcelable {
    public static final Parcelable.Creator<MyCallLogCache> CREATOR = new MyCallLogCacheCreator();
    public String name;
    public String lookupKey;
    public String type;
    public String photoUri;

    public static final class MyCallLogCacheCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in the order writeToParcel writes them; arguments are evaluated left to right,
            // so swapping any two writes would swap fields on the way back.
            return new MyCallLogCache(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new MyCallLogCache[i];
        }
    }

    public MyCallLogCache() {
        this(0);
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
        if (!(obj instanceof MyCallLogCache)) {
            return false;
        }
        MyCallLogCache myCallLogCache = (MyCallLogCache) obj;
        // All four fields must match; since they are mutable, equality and hash can change after
        // an instance is stored.
        return Intrinsics.areEqual(this.name, myCallLogCache.name) && Intrinsics.areEqual(this.lookupKey, myCallLogCache.lookupKey) && Intrinsics.areEqual(this.type, myCallLogCache.type) && Intrinsics.areEqual(this.photoUri, myCallLogCache.photoUri);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Seeds with name's hash times 31, folds lookupKey and type through accumulateHash, then
        // adds photoUri's hash unmultiplied.
        return this.photoUri.hashCode() + CallNotificationManager.accumulateHash(this.type, CallNotificationManager.accumulateHash(this.lookupKey, this.name.hashCode() * 31, 31), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        String str = this.name;
        String str2 = this.lookupKey;
        String str3 = this.type;
        String str4 = this.photoUri;
        StringBuilder sbStartBuilder = ConcatHelper.startBuilder("MyCallLogCache(name=", str, ", lookupKey=", str2, ", type=");
        sbStartBuilder.append(str3);
        sbStartBuilder.append(", photoUri=");
        sbStartBuilder.append(str4);
        sbStartBuilder.append(")");
        return sbStartBuilder.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.name);
        parcel.writeString(this.lookupKey);
        parcel.writeString(this.type);
        parcel.writeString(this.photoUri);
    }

    /**
     * The int argument is not read; any value gives the same empty instance.
     */
    public MyCallLogCache(int i) {
        this("", "", "", "");
    }

    public MyCallLogCache(String name, String lookupKey, String type, String photoUri) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(lookupKey, "lookupKey");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(photoUri, "photoUri");
        this.name = name;
        this.lookupKey = lookupKey;
        this.type = type;
        this.photoUri = photoUri;
    }
}
