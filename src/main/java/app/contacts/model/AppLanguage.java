/*
 * Holds one selectable app language (code, display name, an int flag and a mutable selected mark)
 * and moves it across Android parcels. writeToParcel and AppLanguageCreator.createFromParcel must
 * agree on field order: code, name, flag, then selected as an int. equals, hashCode and toString
 * all cover every field, selected included, so two entries that differ only in selection compare
 * unequal.
 */
package app.contacts.model;

import kotlin.jvm.internal.Intrinsics;
import calls.CallNotificationManager;
import text.ConcatHelper;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppLanguage implements Parcelable {
    /**
     * CREATOR is the static field Android looks up by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<AppLanguage> CREATOR = new AppLanguageCreator();
    public final String languageCode;
    public final String languageName;
    public final int flag;
    public boolean selected;

    public static final class AppLanguageCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String languageCode = parcel.readString();
            String languageName = parcel.readString();
            int flag = parcel.readInt();
            // Reads in the written order but passes flag before name, because the constructor
            // takes (code, flag, name, selected); a null string read here is rejected by the
            // constructor's not-null checks.
            boolean selected = parcel.readInt() != 0;
            return new AppLanguage(languageCode, flag, languageName, selected);
        }

        @Override
        public final Object[] newArray(int i) {
            return new AppLanguage[i];
        }
    }

    public AppLanguage(String languageCode, int flag, String languageName, boolean selected) {
        Intrinsics.checkNotNullParameter(languageCode, "code");
        Intrinsics.checkNotNullParameter(languageName, "name");
        this.languageCode = languageCode;
        this.languageName = languageName;
        this.flag = flag;
        this.selected = selected;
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
        if (!(obj instanceof AppLanguage)) {
            return false;
        }
        AppLanguage appLanguage = (AppLanguage) obj;
        return Intrinsics.areEqual(this.languageCode, appLanguage.languageCode) && Intrinsics.areEqual(this.languageName, appLanguage.languageName) && this.flag == appLanguage.flag && this.selected == appLanguage.selected;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Seeds with languageCode's hash times 31 and folds in languageName via accumulateHash. It
        // then multiplies by 31 before adding flag and again before adding selected, so field
        // order affects the result.
        return Boolean.hashCode(this.selected) + ((Integer.hashCode(this.flag) + CallNotificationManager.accumulateHash(this.languageName, this.languageCode.hashCode() * 31, 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        String str = this.languageCode;
        String str2 = this.languageName;
        int i = this.flag;
        boolean z = this.selected;
        StringBuilder sbStartBuilder = ConcatHelper.startBuilder("AppLanguage(code=", str, ", name=", str2, ", flag=");
        sbStartBuilder.append(i);
        sbStartBuilder.append(", isSelected=");
        sbStartBuilder.append(z);
        sbStartBuilder.append(")");
        return sbStartBuilder.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.languageCode);
        parcel.writeString(this.languageName);
        parcel.writeInt(this.flag);
        // The boolean is stored as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(this.selected ? 1 : 0);
    }
}
