/*
 * Click handler with two actions chosen by id. Id 0 selects speed-dial slot "9" on a
 * SpeedDialActivity. Any other id asks the system to make this app the default dialer, starting
 * from a RecentCallsFragment. The request goes through the fragment's dialerResultLauncher, so the
 * answer returns to whatever callback registered that launcher. Exceptions raised while building
 * or launching the request end in a generic error toast.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.SpeedDialActivity;

import app.ads2.AdsUtilsKt;
import app.contacts.DialerUtils;
import app.dialer.fragments.RecentCallsFragment;
import app.roles.RoleIntentFactory;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResultLauncher;

public final class DefaultDialerClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public DefaultDialerClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.target;
        switch (i) {
            case 0:
                SpeedDialActivity speedDialActivity = (SpeedDialActivity) obj;
                speedDialActivity.selectSpeedDial("9");
                return;
            default:
                RecentCallsFragment recentCallsFragment = (RecentCallsFragment) obj;
                try {
                    // From API 29 the default dialer is a role requested through RoleManager.
                    // Older releases use the telecom CHANGE_DEFAULT_DIALER action, with a package
                    // name passed as an extra.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ActivityResultLauncher launcher = recentCallsFragment.dialerResultLauncher;
                        if (launcher != null) {
                            Context context = recentCallsFragment.mContext;
                            if (context != null) {
                                // Both the launcher and mContext must be set. If either is null,
                                // the uninitialized-property error is thrown inside the try and
                                // lands in the catch below.
                                launcher.launch(RoleIntentFactory.createRequestRoleIntent(DialerUtils.getRoleManager(context)));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dialerResultLauncher");
                            throw null;
                        }
                    } else {
                        Intent intent = new Intent("android.telecom.action.CHANGE_DEFAULT_DIALER");
                        // The extra names the package that the system should offer as the new
                        // default dialer.
                        intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", "com.example.contacts.dialer");
                        ActivityResultLauncher launcher2 = recentCallsFragment.dialerResultLauncher;
                        if (launcher2 != null) {
                            launcher2.launch(intent);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dialerResultLauncher");
                            throw null;
                        }
                    }
                    return;
                } catch (Exception e) {
                    Context context2 = recentCallsFragment.mContext;
                    if (context2 != null) {
                        AdsUtilsKt.showToastRes(context2, R.string.something_went_wrong);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                }
        }
    }
}
