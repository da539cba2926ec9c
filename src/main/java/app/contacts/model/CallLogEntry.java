/*
 * Holds one call-log record (call type, start timestamp and duration) as an immutable value that
 * can travel in an Android Parcel. writeToParcel and the nested creator's createFromParcel must
 * agree on field order: an int, a long, then an int. Any new field has to be added at the same
 * spot in both. equals and hashCode cover the same three fields, so two entries built from the
 * same values compare equal.
 */
package app.contacts.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class CallLogEntry implements Parcelable {
    public static final Parcelable.Creator<CallLogEntry> CREATOR = new CallLogEntryCreator();
    public final int callType;
    public final int duration;
    public final long startTs;

    public static final class CallLogEntryCreator implements Parcelable.Creator<CallLogEntry> {
        public CallLogEntryCreator() {
        }

        @Override // Parcelable.Creator
        public CallLogEntry createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right, so the reads consume callType, startTs
            // and duration in the order writeToParcel wrote them, which is also the constructor's
            // parameter order.
            return new CallLogEntry(parcel.readInt(), parcel.readLong(), parcel.readInt());
        }

        @Override // Parcelable.Creator
        public CallLogEntry[] newArray(int i) {
            return new CallLogEntry[i];
        }
    }

    @Override // Object
    public String toString() {
        return "MyRecentCallLog(callType=" + this.callType + ", startTS=" + this.startTs + ", duration=" + this.duration + ')';
    }

    public int hashCode() {
        // Folds callType, startTs and duration in that order with multiplier 31: (hash(callType) *
        // 31 + hash(startTs)) * 31 + hash(duration).
        return Integer.hashCode(this.duration) + ((Long.hashCode(this.startTs) + (Integer.hashCode(this.callType) * 31)) * 31);
    }

    @Override // Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallLogEntry)) {
            return false;
        }
        CallLogEntry callLogEntry = (CallLogEntry) other;
        return this.callType == callLogEntry.callType && this.startTs == callLogEntry.startTs && this.duration == callLogEntry.duration;
    }

    public CallLogEntry(int i, long j, int i2) {
        this.callType = i;
        this.startTs = j;
        this.duration = i2;
    }

    @Override // Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.callType);
        parcel.writeLong(this.startTs);
        parcel.writeInt(this.duration);
    }
}
