/*
 * Handles four click actions by code. Codes 0 and 1 make the same call-screen and contact-screen
 * calls as ActivityClickListener. Code 2 asks the fragment's host MainActivity to show its caller
 * ID dialog, and any other code opens this app's store listing. target is cast per branch, so it
 * must match the code.
 */
package app.listeners;

import androidx.fragment.app.FragmentActivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.ads2.AdConfig;
import bundles.BundleUtils;
import app.dialer.fragments.RecentCallsFragment;
import app.dialer.fragments.SettingsFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;
import com.selmevo.contacts.dialer.activities.MainActivity;

public final class DialerClickListener2 implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DialerClickListener2(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        Object obj;
        switch (this.action) {
            case 0:
                int i = CallActivity.DEFAULT_INDEX;
                ((CallActivity) this.target).playDtmf('8');
                return;
            case 1:
                int i2 = ContactInfoActivity.DEFAULT_CODE;
                ((ContactInfoActivity) this.target).finishWithResult();
                return;
            case 2:
                FragmentActivity activity = ((RecentCallsFragment) this.target).getActivity();
                // If getActivity() returns null or a different activity class, obj stays null and
                // the click does nothing.
                if (activity instanceof MainActivity) {
                    obj = activity;
                } else {
                    obj = null;
                }
                MainActivity context = (MainActivity) obj;
                if (context != null) {
                    // true is passed straight through to checkCallerIdDialog.
                    context.checkCallerIdDialog(true);
                    return;
                }
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;

                // The static AdConfig flag is cleared on every rate click, before the store is
                // opened and whether or not that launch succeeds.
                AdConfig.adsEnabledByDefault = false;
                Context tempContext = settingsFragment.mContext;
                // Logs a "rate_app" event with item_name "rate_app" using the fragment's mContext.
                Bundle params = BundleUtils.bundleOf("item_name", "rate_app");
                FirebaseAnalytics.getInstance(tempContext).logEvent("rate_app", params);
                Context context2 = settingsFragment.mContext;
                // The market URI ends with this app's own package name, taken from
                // getPackageName(), so the link always points at the running app.
                Uri uri = Uri.parse("market://details?id=" + context2.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addFlags(1208483840);
                try {
                    context2.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No store app installed, open the store page in a browser instead
                    context2.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context2.getPackageName())));
                }
                return;
        }
    }
}
