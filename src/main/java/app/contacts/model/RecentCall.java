/*
 * Models one entry of the recent-calls list. It holds a lookup key, name, country ISO, number and
 * photo URI; the call's start time, duration and type; the SIM id and name; a list of neighbouring
 * ids; a region; and a flag for whether a name is known. The whole record moves through an Android
 * Parcel, with writeToParcel and the creator agreeing on one fixed field order and the neighbour
 * list encoded as a count followed by that many ints. equals and hashCode cover all fourteen
 * fields, which are final, though the neighbour list itself stays modifiable.
 */
package app.contacts.model;

import kotlin.jvm.internal.Intrinsics;
import calls.CallNotificationManager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

public final class RecentCall implements Parcelable {
    public static final Parcelable.Creator<RecentCall> CREATOR = new RecentCallCreator();
    public final int callType;
    public final int duration;
    public final int id;
    public final boolean hasName;
    public final String lookupKey;
    public final String name;

    public final int simId;
    public final String simName;
    public final long startTs;
    public final String photoUri;
    public final String countryIso;
    public final String number;
    public final String region;
    /**
     * The list is kept by reference as passed to the constructor, which does not check it for
     * null. Its elements are unboxed when written, so each must be a non-null Integer.
     */
    public final ArrayList<Integer> neighbourIds;

    public static final class RecentCallCreator implements Parcelable.Creator<RecentCall> {
        public RecentCallCreator() {
        }

        @Override // Parcelable.Creator
        public RecentCall createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int id = parcel.readInt();
            String lookupKey = parcel.readString();
            String name = parcel.readString();
            String countryIso = parcel.readString();
            String number = parcel.readString();
            String photoUri = parcel.readString();
            long startTs = parcel.readLong();
            int duration = parcel.readInt();
            int callType = parcel.readInt();
            int simId = parcel.readInt();
            String simName = parcel.readString();
            // A count of zero gives an empty list; otherwise exactly that many ints are consumed
            // before region is read.
            int size = parcel.readInt();
            ArrayList<Integer> neighbourIds = new ArrayList<>(size);
            for (int i = 0; i != size; i++) {
                neighbourIds.add(parcel.readInt());
            }
            // region and hasName are read inside the argument list. Left-to-right evaluation reads
            // region before the flag and after the neighbour ints, matching writeToParcel. Any
            // non-zero int gives hasName true.
            return new RecentCall(id, lookupKey, name, countryIso, number, photoUri, startTs, duration, callType, simId, simName, neighbourIds, parcel.readString(), parcel.readInt() != 0);
        }

        @Override // Parcelable.Creator
        public RecentCall[] newArray(int i) {
            return new RecentCall[i];
        }
    }

    @Override // Object
    public String toString() {
        return "MyRecentCall(id=" + this.id + ", lookupKey=" + this.lookupKey + ", name=" + this.name + ", countryIso=" + this.countryIso + ", number=" + this.number + ", photoUri=" + this.photoUri + ", startTS=" + this.startTs + ", duration=" + this.duration + ", callType=" + this.callType + ", simId=" + this.simId + ", simName=" + this.simName + ", neighbourIDs=" + this.neighbourIds + ", region=" + this.region + ", hasName=" + this.hasName + ')';
    }

    public int hashCode() {
        // Seeds with hash(id) * 31 and folds lookupKey, name, countryIso, number and photoUri, in
        // that order, through CallNotificationManager.accumulateHash with multiplier 31.
        int result = CallNotificationManager.accumulateHash(this.photoUri, CallNotificationManager.accumulateHash(this.number, CallNotificationManager.accumulateHash(this.countryIso, CallNotificationManager.accumulateHash(this.name, CallNotificationManager.accumulateHash(this.lookupKey, Integer.hashCode(this.id) * 31, 31), 31), 31), 31), 31);
        // Continues the chain with startTs, duration, callType and simId, each step multiplying
        // the running value by 31 before the next field is added.
        result = (Integer.hashCode(this.simId) + ((Integer.hashCode(this.callType) + ((Integer.hashCode(this.duration) + ((Long.hashCode(this.startTs) + result) * 31)) * 31)) * 31)) * 31;
        // Finishes with simName, the neighbour list's hash, region and finally hasName, so the
        // field order matches both equals and the parcel layout.
        return Boolean.hashCode(this.hasName) + CallNotificationManager.accumulateHash(this.region, (this.neighbourIds.hashCode() + CallNotificationManager.accumulateHash(this.simName, result, 31)) * 31, 31);
    }

    @Override // Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecentCall)) {
            return false;
        }
        RecentCall recentCall = (RecentCall) other;
        // neighbourIds.equals compares element by element in order, so the same ids in a different
        // order make two calls unequal.
        return this.id == recentCall.id && Intrinsics.areEqual(this.lookupKey, recentCall.lookupKey) && Intrinsics.areEqual(this.name, recentCall.name) && Intrinsics.areEqual(this.countryIso, recentCall.countryIso) && Intrinsics.areEqual(this.number, recentCall.number) && Intrinsics.areEqual(this.photoUri, recentCall.photoUri) && this.startTs == recentCall.startTs && this.duration == recentCall.duration && this.callType == recentCall.callType && this.simId == recentCall.simId && Intrinsics.areEqual(this.simName, recentCall.simName) && this.neighbourIds.equals(recentCall.neighbourIds) && Intrinsics.areEqual(this.region, recentCall.region) && this.hasName == recentCall.hasName;
    }

    public RecentCall(int i, String str, String str2, String str3, String str4, String str5, long j, int i2, int i3, int i4, String str6, ArrayList<Integer> arrayList, String str7, boolean z) {
        // Seven strings are checked; a null from readString for any of them makes createFromParcel
        // throw here.
        Intrinsics.checkNotNullParameter(str, "lookupKey");
        Intrinsics.checkNotNullParameter(str2, "name");
        Intrinsics.checkNotNullParameter(str3, "countryIso");
        Intrinsics.checkNotNullParameter(str4, "number");
        Intrinsics.checkNotNullParameter(str5, "photoUri");
        Intrinsics.checkNotNullParameter(str6, "simName");
        Intrinsics.checkNotNullParameter(str7, "region");
        this.id = i;
        this.lookupKey = str;
        this.name = str2;
        this.countryIso = str3;
        this.number = str4;
        this.photoUri = str5;
        this.startTs = j;
        this.duration = i2;
        this.callType = i3;
        this.simId = i4;
        this.simName = str6;
        this.neighbourIds = arrayList;
        this.region = str7;
        this.hasName = z;
    }

    @Override // Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.id);
        parcel.writeString(this.lookupKey);
        parcel.writeString(this.name);
        parcel.writeString(this.countryIso);
        parcel.writeString(this.number);
        parcel.writeString(this.photoUri);
        parcel.writeLong(this.startTs);
        parcel.writeInt(this.duration);
        parcel.writeInt(this.callType);
        parcel.writeInt(this.simId);
        parcel.writeString(this.simName);
        // The creator uses the size written here to know how many ints belong to the list before
        // region.
        parcel.writeInt(this.neighbourIds.size());
        Iterator<Integer> it = this.neighbourIds.iterator();
        while (it.hasNext()) {
            parcel.writeInt(it.next().intValue());
        }
        parcel.writeString(this.region);
        parcel.writeInt(this.hasName ? 1 : 0);
    }
}
