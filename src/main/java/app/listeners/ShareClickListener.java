/*
 * Click handler with four actions chosen by id, each casting target to its own host type. The
 * actions are: DTMF digit 7 on a call screen, adding a recent call's number as a new contact from
 * ContactInfoActivity, and requesting the contacts permission from FavoriteFragment. Any other id
 * logs a share event and opens the system share sheet from SettingsFragment.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;

import java.util.Arrays;

import app.ads2.AdConfig;
import app.ads2.AdsUtilsKt;
import bundles.BundleUtils;
import app.contacts.DialerUtils;
import app.contacts.model.RecentCall;
import app.dialer.fragments.FavoriteFragment;
import app.dialer.fragments.SettingsFragment;
import app.permissions.PermissionHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ShareClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ShareClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.target;
        switch (i) {
            case 0:
                CallActivity callActivity = (CallActivity) obj;
                callActivity.playDtmf('7');
                return;
            case 1:
                ContactInfoActivity contactInfoActivity = (ContactInfoActivity) obj;
                RecentCall recentCall = contactInfoActivity.recentCall;
                // With no recentCall set, the click does nothing, because the number comes only
                // from that field.
                if (recentCall != null) {
                    DialerUtils.addContact(contactInfoActivity, recentCall.number);
                    return;
                }
                return;
            case 2:
                FavoriteFragment favoriteFragment = (FavoriteFragment) obj;
                Context context = favoriteFragment.mContext;
                if (context != null) {
                    String[] permissions = favoriteFragment.permissions;
                    // The permission list is passed as a copy, so the helper cannot alter the
                    // fragment's own array. The read_contacts string goes along with the request.
                    PermissionHelper.requestPermissions(favoriteFragment, AdsUtilsKt.getStringRes(context, R.string.read_contacts), Arrays.copyOf(permissions, permissions.length));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            default:
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                // The global ads flag is cleared first, so it stays false even if the share sheet
                // later fails to open.
                AdConfig.adsEnabledByDefault = false;
                Context context2 = settingsFragment.mContext;
                if (context2 != null) {
                    // The analytics event is logged before the share intent starts, so a click
                    // still counts even when the chooser cannot be shown.
                    Bundle b = BundleUtils.bundleOf("item_name", "share_app");
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context2);
                    firebaseAnalytics.logEvent("share_app", b);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                Context context3 = settingsFragment.mContext;
                if (context3 != null) {
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.SUBJECT", context3.getResources().getString(R.string.app_name));
                        // The shared text holds the app name and a store link built from this
                        // package's id, so the link points at whichever build is running.
                        intent.putExtra("android.intent.extra.TEXT", "\nDownload " + AdsUtilsKt.getStringRes(context3, R.string.app_name) + " app\n\n" + ("http://play.google.com/store/apps/details?id=" + context3.getPackageName()) + "\n\n ");
                        context3.startActivity(Intent.createChooser(intent, "Choose One"));
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
        }
    }
}
