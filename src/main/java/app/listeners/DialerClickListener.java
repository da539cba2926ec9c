/*
 * Click handler with four actions chosen by id, each casting target to its own host type. Id 0
 * plays the DTMF tone for digit 5 on a CallActivity. Id 1 closes an OverlayHintActivity. Id 2
 * forwards to SetDefaultActivity's primary button. Any other id opens the system
 * call-accessibility settings from a SettingsFragment, so id and target must be created together.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.activities.OverlayHintActivity;
import com.selmevo.contacts.dialer.activities.SetDefaultActivity;

import app.ads2.AdConfig;
import app.ads2.AdsUtilsKt;
import app.contacts.DialerUtils;
import app.dialer.fragments.SettingsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DialerClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public DialerClickListener(int i, Object obj) {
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
                callActivity.playDtmf('5');
                return;
            case 1:
                OverlayHintActivity overlayHintActivity = (OverlayHintActivity) obj;
                overlayHintActivity.finish();
                return;
            case 2:
                SetDefaultActivity setDefaultActivity = (SetDefaultActivity) obj;
                setDefaultActivity.onPrimaryClick();
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                Intent intent = new Intent("android.telecom.action.SHOW_CALL_ACCESSIBILITY_SETTINGS");
                Context context = settingsFragment.mContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                // resolveActivity checks that some activity handles the settings action before it
                // is started. Without this check, a device lacking that screen would throw
                // ActivityNotFoundException instead of showing the not-available toast.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    settingsFragment.startActivity(intent);
                    SharedPreferences preferences = AdConfig.adPrefs;
                    // Overwrites the global AdConfig.adsEnabledByDefault with the result of
                    // isAppOpenAction for "accessibility". When the settings screen cannot be
                    // resolved, the flag is left unchanged.
                    AdConfig.adsEnabledByDefault = DialerUtils.isAppOpenAction("accessibility");
                    return;
                }
                Context context2 = settingsFragment.mContext;
                if (context2 != null) {
                    AdsUtilsKt.showToastRes(context2, R.string.feature_is_not_available_on_this_device);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
        }
    }
}
