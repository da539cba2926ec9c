/*
 * Represents one participant row of a conference: display name, photo, number, whether the
 * participant can be split off or ended, and the telecom Call object behind it. All fields are
 * final, and the reference fields are checked non-null. The parcel layout is the three strings,
 * then two booleans written as ints, then the Call written through writeValue;
 * ConferenceCallCreator reads the same sequence back. equals, hashCode and toString include the
 * Call, so two rows are equal only when their Call objects compare equal.
 */
package app.contacts.model;

import kotlin.jvm.internal.Intrinsics;
import calls.CallNotificationManager;
import text.ConcatHelper;

import android.os.Parcel;
import android.os.Parcelable;
import android.telecom.Call;

public final class ConferenceCall implements Parcelable {
    public static final Parcelable.Creator<ConferenceCall> CREATOR = new ConferenceCallCreator();
    public final String name;
    public final String photoUri;
    public final String number;
    public final boolean canSplit;
    public final boolean canEnd;
    public final Call call;

    public static final class ConferenceCallCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the Call last, using readValue with this class's loader, then casts it; a null
            // value read here fails the constructor's check on call.
            return new ConferenceCall(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, (Call) parcel.readValue(ConferenceCall.class.getClassLoader()));
        }

        @Override
        public final Object[] newArray(int i) {
            return new ConferenceCall[i];
        }
    }

    public ConferenceCall(String name, String photoUri, String number, boolean canSplit, boolean canEnd, Call call) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(photoUri, "photoUri");
        Intrinsics.checkNotNullParameter(number, "number");
        // call is required non-null like the three strings; the two booleans need no check.
        Intrinsics.checkNotNullParameter(call, "call");
        this.name = name;
        this.photoUri = photoUri;
        this.number = number;
        this.canSplit = canSplit;
        this.canEnd = canEnd;
        this.call = call;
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
        if (!(obj instanceof ConferenceCall)) {
            return false;
        }
        ConferenceCall conferenceCall = (ConferenceCall) obj;
        // Compares the Call through its own equals, reached via the null-safe areEqual.
        return Intrinsics.areEqual(this.name, conferenceCall.name) && Intrinsics.areEqual(this.photoUri, conferenceCall.photoUri) && Intrinsics.areEqual(this.number, conferenceCall.number) && this.canSplit == conferenceCall.canSplit && this.canEnd == conferenceCall.canEnd && Intrinsics.areEqual(this.call, conferenceCall.call);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Seeds with name's hash times 31 and folds photoUri and number through accumulateHash. It
        // then alternately multiplies by 31 and adds the canSplit, canEnd and call hashes.
        return this.call.hashCode() + ((Boolean.hashCode(this.canEnd) + ((Boolean.hashCode(this.canSplit) + CallNotificationManager.accumulateHash(this.number, CallNotificationManager.accumulateHash(this.photoUri, this.name.hashCode() * 31, 31), 31)) * 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        String str = this.name;
        String str2 = this.photoUri;
        String str3 = this.number;
        boolean z = this.canSplit;
        boolean z2 = this.canEnd;
        Call call = this.call;
        StringBuilder sbStartBuilder = ConcatHelper.startBuilder("ConferenceCall(name=", str, ", photoUri=", str2, ", number=");
        sbStartBuilder.append(str3);
        sbStartBuilder.append(", canSplit=");
        sbStartBuilder.append(z);
        sbStartBuilder.append(", canEnd=");
        sbStartBuilder.append(z2);
        sbStartBuilder.append(", call=");
        sbStartBuilder.append(call);
        sbStartBuilder.append(")");
        return sbStartBuilder.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.name);
        parcel.writeString(this.photoUri);
        parcel.writeString(this.number);
        parcel.writeInt(this.canSplit ? 1 : 0);
        parcel.writeInt(this.canEnd ? 1 : 0);
        // Must stay the final write, since the creator reads the Call after the two boolean ints.
        parcel.writeValue(this.call);
    }
}
