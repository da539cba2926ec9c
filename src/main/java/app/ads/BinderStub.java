/*
 * Binder stub that answers transaction codes 1 and 2 with an empty no-exception reply and rejects
 * every other code; its success and failure callbacks do nothing.
 */
package app.ads;

import android.os.Parcel;

public final class BinderStub extends TransactionBinder implements StatusListener {
    public BinderStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean dispatchTransaction(int n, Parcel parcel, Parcel parcel2) {
        // Code 1 goes straight to the reply; code 2 first consumes one int and lets ParcelHelper
        // finish reading the request; any other code returns false so the transaction counts as
        // unhandled.
        if (n != 1) {
            if (n == 2) {
                parcel.readInt();
                ParcelHelper.finishRead(parcel);
            } else {
                return false;
            }
        }
        parcel2.writeNoException();
        return true;
    }

    @Override
    public final void onFailure(int n) {
    }

    @Override
    public final void onSuccess() {
    }
}
