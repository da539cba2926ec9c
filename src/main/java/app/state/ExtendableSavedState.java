/*
 * View saved state that carries the parent state plus a map of named Bundles, so several parts of
 * a view can save their own state under separate keys. writeToParcel writes the entry count, then
 * all keys, then all Bundles as parallel arrays. The Parcel constructor reads them back in that
 * same order and pairs them by index. CREATOR supplies the class loader when the system offers
 * one.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new SimpleArrayMap<>();
    }

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Reads must mirror writeToParcel exactly: count, then key array, then Bundle array. For
        // example, a map with two entries is written as 2, [a, b], [A, B] and rebuilt as a→A, b→B.
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        source.readTypedArray(states, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], states[i]);
        }
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        SimpleArrayMap<String, Bundle> map = this.states;
        int size = map.size();
        out.writeInt(size);
        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];
        // Using the same index for keyAt and valueAt keeps each key aligned with its Bundle across
        // the two arrays.
        for (int i2 = 0; i2 < size; i2++) {
            keys[i2] = map.keyAt(i2);
            states[i2] = map.valueAt(i2);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(states, 0);
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public final ExtendableSavedState createFromParcel(Parcel source, ClassLoader loader) {
            return new ExtendableSavedState(source, loader);
        }

        @Override
        public final ExtendableSavedState createFromParcel(Parcel source) {
            // Without a class loader, null is passed, so the parent state is read with the default
            // loader.
            return new ExtendableSavedState(source, null);
        }

        @Override
        public final ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
}
