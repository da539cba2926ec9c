/*
 * Called only when the Play update-info task succeeds, so a failed request reaches no listener
 * here. Each success builds a fresh MultiActionFunction with kind 1 and the activity, then invokes
 * it with the info.
 */
package listeners;

import app.listeners.MultiActionFunction;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.selmevo.contacts.dialer.activities.MainActivity;

/**
 * Hands the update info to MultiActionFunction's MainActivity branch, which starts UpdateCheckJob
 * when an immediate update is available.
 */
public final class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;

    public UpdateInfoListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        new MultiActionFunction(1, activity).invoke(info);
    }
}
