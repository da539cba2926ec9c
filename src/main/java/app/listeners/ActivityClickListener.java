/*
 * Routes a view click to one of four activities, picked by the action code fixed at construction.
 * Each branch casts target without checking, so target must be the activity class that code
 * expects. Codes 0 to 2 each forward to a single activity method. Every other code runs the
 * wallpaper flow, which branches on the activity's stored wallpaperPosition.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.ads2.AdsUtilsKt;
import app.dialogs.DialogHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;
import com.selmevo.contacts.dialer.activities.PermissionsActivity;
import com.selmevo.contacts.dialer.activities.SetWallpaperActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int action;
    public final AppCompatActivity target;

    public ActivityClickListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // A target of the wrong class for its action throws ClassCastException when clicked, not
        // when the listener is built.
        switch (this.action) {
            case 0:
                int i4 = CallActivity.DEFAULT_INDEX;
                ((CallActivity) this.target).playDtmf('9');
                return;
            case 1:
                int i5 = ContactInfoActivity.DEFAULT_CODE;
                ((ContactInfoActivity) this.target).finishWithResult();
                return;
            case 2:
                int i6 = PermissionsActivity.DEFAULT_INDEX;
                ((PermissionsActivity) this.target).routeNext();
                return;
            default:
                SetWallpaperActivity activity = (SetWallpaperActivity) this.target;
                int position = activity.wallpaperPosition;
                // With position -1 the source is the activity intent's "selected_path" string
                // extra, parsed to a Uri, and the work is launched as a coroutine on the IO
                // dispatcher so it stays off the main thread.
                if (position == -1) {
                    Uri uri = AdsUtilsKt.parseUri(AdsUtilsKt.getStringExtra(activity, "selected_path"));
                    // Progress is shown before the launch, so it is already visible while the
                    // background coroutine runs with the activity and uri.
                    activity.showProgress();
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetWallpaperActivity.SetWallpaperActivityApplyCoroutine(activity, uri, null));
                } else if (position >= 0) {
                    // Any non-negative position, such as 0, only opens a dialog with a string
                    // resource and a callback holding the activity; this branch applies nothing
                    // itself.
                    new DialogHelper(activity)
                            .show("SetWallpaperActivity", AdsUtilsKt.getStringRes(activity, 2131952057), new SetWallpaperDialogCallback(activity));
                } else {
                    // The remaining case is any position below -1, for example -2: progress is
                    // shown, a "set_wallpaper" analytics event is logged, and the selection is
                    // applied at once.
                    activity.showProgress();
                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", "set_wallpaper");
                    FirebaseAnalytics.getInstance(activity).logEvent("set_wallpaper", bundle);
                    activity.applySelectedWallpaper();
                }
                return;
        }
    }
}
