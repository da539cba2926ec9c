/*
 * Click listener whose action code picks the target. Code 0 toggles the flash-on-call test for a
 * FlashOnCallActivity. Any other code requests a RecentCallsFragment's required permissions with a
 * localized rationale.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import app.ads2.AdsUtilsKt;
import app.dialer.fragments.RecentCallsFragment;
import com.selmevo.contacts.dialer.activities.FlashOnCallActivity;
import flash.FlashController;
import app.permissions.PermissionHelper;

import java.util.Arrays;

public final class ToggleOrPermissionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ToggleOrPermissionClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                FlashOnCallActivity activity = (FlashOnCallActivity) this.target;
                // isFlashing is a static field, so the toggle follows FlashController's own state
                // rather than anything kept by this listener.
                if (FlashController.isFlashing) {
                    FlashController.stop();
                    // The button label is switched to match the new state, with one string while
                    // stopped and another while running.
                    activity.getBinding().flashTestButton.setText(AdsUtilsKt.getLocalizedString(activity, 2131951837));
                } else {
                    FlashController.start(activity);
                    activity.getBinding().flashTestButton.setText(AdsUtilsKt.getLocalizedString(activity, 2131951838));
                }
                break;
            }
            default: {
                RecentCallsFragment fragment = (RecentCallsFragment) this.target;
                Context context = fragment.mContext;
                String rationale = AdsUtilsKt.getLocalizedString(context, 2131951986);
                String[] permissions = fragment.requiredPermissions;
                // The permissions are copied into a new array for the varargs call, so the helper
                // receives a copy rather than the fragment's own array.
                PermissionHelper.requestPermissions(fragment, rationale, Arrays.copyOf(permissions, permissions.length));
                break;
            }
        }
    }
}
