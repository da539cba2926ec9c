/*
 * Builds and shows a dialog that lists the device's call-capable phone accounts. Tapping an entry
 * hands off to SimSelectClickListener, which places the call to number through that account. When
 * overlayWindow is set, the dialog is shown as a system overlay, and only if draw-over-apps
 * permission is granted. Otherwise it is shown as an ordinary dialog. The built dialog is kept in
 * the dialog field in every case.
 */
package app.contacts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;

import kotlin.collections.CollectionsKt;
import app.contacts.model.PhoneAccountInfo;
import app.ads2.AdsUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class SimPickerDialogTask implements Runnable {
    public final Context context;
    public final boolean overlayWindow;
    public final String number;
    public final boolean flag;
    /** The dialog run() built, for the activity that closes with it (PickSimActivity). */
    public Dialog dialog;

    public SimPickerDialogTask(Context context, String number, boolean overlayWindow, boolean flag) {
        this.context = context;
        this.overlayWindow = overlayWindow;
        this.number = number;
        this.flag = flag;
    }

    public final void run() {
        Context context = this.context;
        // The list order here sets the item order, and the listener relies on that same order to
        // map a tapped index back to an account.
        ArrayList callPhoneAccounts = DialerUtils.getCallPhoneAccounts(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(AdsUtilsKt.getStringRes(context, 2131952040));
        // Presized to the account count, using 10 when the size is unknown.
        Collection sims = new ArrayList(CollectionsKt.collectionSizeOrDefault(callPhoneAccounts, 10));
        int index = 0;

        for (Iterator it = callPhoneAccounts.iterator(); it.hasNext(); index++) {
            Object item = it.next();
            // Guards against int overflow of the running index, as Kotlin's indexed mapping does.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            PhoneAccountInfo info = (PhoneAccountInfo) item;
            String formattedDetail = !AdsUtilsKt.isBlank(info.detail) ? "(" + info.detail + ")" : "";
            sims.add((index + 1) + ".  " + info.name + " " + formattedDetail);
        }

        CharSequence[] items = (CharSequence[]) ((String[]) sims.toArray(new String[0]));
        // flag is passed through to the listener.
        builder.setItems(items, new SimSelectClickListener(context, callPhoneAccounts, this.number, this.flag));
        Dialog dialog = builder.create();
        this.dialog = dialog;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        boolean load = this.overlayWindow;
        // Overlay window type: TYPE_APPLICATION_OVERLAY on API 26+, TYPE_PHONE before
        int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 2038 : 2002;
        // With overlayWindow set but no overlay permission, the dialog is built and stored but
        // never shown.
        if (load && Settings.canDrawOverlays(context)) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setType(mode);
            }

            dialog.show();
        }

        // The non-overlay path shows the dialog without changing its window type.
        if (!load) {
            dialog.show();
        }
    }
}
