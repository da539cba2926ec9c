/*
 * Reads typed values from a Bundle on any API level. Api wraps the getters that take a Class
 * argument, which exist only on newer platform releases. getParcelable uses them from API 34 on.
 * Below that it falls back to the untyped getter plus a runtime instance check, in both cases for
 * ParcelableResult.
 */
package compat;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;

import results.ParcelableResult;

public final class BundleCompat {

    /**
     * Each method calls a platform overload that exists only on newer API levels, so callers must
     * guard it with a version check, as getParcelable does.
     */
    public static final class Api {
        public static <T> T getParcelable(Bundle bundle, String key, Class<T> clazz) {
            return (T) bundle.getParcelable(key, clazz);
        }

        public static <T> T[] getParcelableArray(Bundle bundle, String key, Class<T> clazz) {
            return (T[]) bundle.getParcelableArray(key, clazz);
        }

        public static <T> ArrayList<T> getParcelableArrayList(Bundle bundle, String key, Class<? extends T> clazz) {
            return bundle.getParcelableArrayList(key, clazz);
        }

        public static <T extends Serializable> T getSerializable(Bundle bundle, String key, Class<T> clazz) {
            return (T) bundle.getSerializable(key, clazz);
        }

        public static <T> SparseArray<T> getSparseParcelableArray(Bundle bundle, String key, Class<? extends T> clazz) {
            return bundle.getSparseParcelableArray(key, clazz);
        }
    }

    public static Object getParcelable(String key, Bundle bundle) {
        if (Build.VERSION.SDK_INT >= 34) {
            return Api.getParcelable(bundle, key, ParcelableResult.class);
        }
        Class<ParcelableResult> clazz = ParcelableResult.class;
        Parcelable parcelable = bundle.getParcelable(key);
        // A value of another type, or a missing key (null), fails isInstance and yields null
        // instead of a ClassCastException.
        if (clazz.isInstance(parcelable)) {
            return parcelable;
        }
        return null;
    }
}
