/*
 * Dispatches a click by action code to a call screen, a permissions screen or a wallpaper screen.
 * Every code above 2 goes to a keypad fragment instead. target is typed as Object and cast
 * separately in each branch, so the object passed in must match the code.
 */
package app.listeners;

import android.view.View;

import app.ads2.AdsUtilsKt;
import app.dialer.fragments.KeypadFragment;
import app.ui.binding.CallScreenBinding;

import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.activities.PermissionsActivity;
import com.selmevo.contacts.dialer.activities.SetWallpaperActivity;

public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickActionListener(int action, Object target) {
        this.action = action;

        this.target = target;
    }

    @Override
    public final void onClick(View viewIn) {
        switch (this.action) {
            case 0:
                CallActivity activity = (CallActivity) this.target;
                // Sets the activity's flashPressed flag to true before the layout is switched.
                activity.flashPressed = true;

                CallScreenBinding callScreenBinding = activity.getBinding();

                // Hides fourteen views of the call screen binding; a view added to that layout
                // stays visible in this state unless it is added here.
                AdsUtilsKt.hideViews(callScreenBinding.labelText, callScreenBinding.durationTimer, callScreenBinding.nameText, callScreenBinding.speakerIcon, callScreenBinding.holdGroup, callScreenBinding.timerGroup, callScreenBinding.primaryGroup, callScreenBinding.speakerGroup, callScreenBinding.muteGroup, callScreenBinding.numberGroup, callScreenBinding.callerGroup, callScreenBinding.tertiaryGroup, callScreenBinding.infoGroup, callScreenBinding.recordingGroup);

                // Only the video icon and the secondary group are made visible after the hide.
                AdsUtilsKt.showViews(callScreenBinding.videoIcon, callScreenBinding.secondaryGroup);

                return;
            case 1:
                PermissionsActivity permissionsActivity = (PermissionsActivity) this.target;
                // Opens the activity's privacyLink in a custom tab.
                AdsUtilsKt.openCustomTab(permissionsActivity, permissionsActivity.privacyLink);
                return;
            case 2:
                SetWallpaperActivity wallpaperActivity = (SetWallpaperActivity) this.target;
                int i17 = SetWallpaperActivity.DEFAULT_POSITION;
                // Code 2 only closes the wallpaper screen, the same as PermissionClickListener's
                // default branch.
                wallpaperActivity.finish();
                return;
            default:
                KeypadFragment keypadFragment = (KeypadFragment) this.target;
                // Plays tone 0, then appends "0" to the keypad's digits, passing true through
                // unchanged.
                keypadFragment.playTone(0);
                keypadFragment.appendDigits("0", true);
                return;
        }
    }
}
