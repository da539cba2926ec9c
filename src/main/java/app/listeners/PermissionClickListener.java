/*
 * Handles three click actions. Code 0 answers or ends a call on the call screen, code 1 steps the
 * permissions screen through default-dialer and overlay requests, and any other code closes the
 * wallpaper screen. For code 1 the listener keeps at most one overlay watcher registered with
 * AppOpsManager, replacing it on each click. It then opens the overlay settings and posts a
 * delayed runnable to the main looper.
 */
package app.listeners;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import android.app.role.RoleManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Call;
import android.view.View;

import app.ads2.AdsUtilsKt;
import app.answer.CallAnswerHandler;
import app.callnotify.CallHolder;
import app.contacts.DialerUtils;
import app.roles.RoleIntentFactory;
import app.util.ConfigStore;

import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.activities.PermissionsActivity;
import com.selmevo.contacts.dialer.activities.SetWallpaperActivity;

import org.json.JSONObject;

public final class PermissionClickListener implements View.OnClickListener {
    public final int action;
    public final AppCompatActivity target;
    /**
     * Holds the watcher this listener last registered, so the next click can unregister it before
     * adding another and repeated clicks do not stack watchers.
     */
    private OverlayPermissionWatcher overlayWatcher;

    /**
     * The int parameter named target sets action, and the AppCompatActivity parameter named
     * activity becomes target.
     */
    public PermissionClickListener(AppCompatActivity activity, int target) {
        this.action = target;
        this.target = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                CallActivity callActivity = (CallActivity) this.target;
                // When swapButtons is true, this click calls stopCallService and returns without
                // answering.
                if (callActivity.swapButtons) {
                    CallActivity.stopCallService(callActivity);
                    return;
                }
                Call call = CallHolder.call;
                if (call != null) {
                    // 0 is the audio-only video state. With no held call the answer is skipped,
                    // but onCallAnswered below still runs.
                    call.answer(0);
                }
                CallAnswerHandler.onCallAnswered();
                return;
            case 1:
                PermissionsActivity permissionsActivity = (PermissionsActivity) this.target;

                // Check if step is 0 (need to grant default dialer first)
                if (permissionsActivity.permissionState == 0) {
                    // Check the app config to see if we should ask for default dialer
                    JSONObject appConfig = ConfigStore.getConfig();
                    boolean shouldAskDefault;
                    try {
                        // A missing key, a value that isn't a boolean, or a null config all throw
                        // here. The catch turns each of these into true, so the default-dialer
                        // prompt is the fallback.
                        shouldAskDefault = appConfig.getBoolean("askSetDefaultOnPermissions");
                    } catch (Exception e) {
                        shouldAskDefault = true;
                    }

                    if (shouldAskDefault) {
                        // Check if app is already the default dialer
                        if (DialerUtils.isDefaultDialer(permissionsActivity)) {
                            // Already the default dialer, move on
                            permissionsActivity.routeNext();
                        } else {
                            // Request to become default dialer
                            try {
                                // On API 29 and later the dialer role is requested through
                                // RoleManager; older versions use the telecom
                                // change-default-dialer intent. Both go through settingsLauncher,
                                // so the result returns to that launcher's callback on the
                                // activity.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    ActivityResultLauncher launcher = permissionsActivity.settingsLauncher;
                                    RoleManager roleManager = DialerUtils.getRoleManager(permissionsActivity);
                                    Intent roleIntent = RoleIntentFactory.createRequestRoleIntent(roleManager);
                                    launcher.launch(roleIntent);
                                } else {
                                    Intent intent = new Intent("android.telecom.action.CHANGE_DEFAULT_DIALER");
                                    intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", "com.example.contacts.dialer");
                                    ActivityResultLauncher launcher2 = permissionsActivity.settingsLauncher;
                                    launcher2.launch(intent);
                                }
                            } catch (Exception e) {
                                // If either launch throws, for example when no activity handles
                                // the intent, a toast is shown and routeNext is not called.
                                AdsUtilsKt.showToastRes(permissionsActivity, R.string.no_app_to_open_action);
                            }
                        }
                    } else {
                        // Skip the default dialer request
                        permissionsActivity.routeNext();
                    }
                } else {
                    // Otherwise request the overlay permission and watch for its changes
                    if (this.overlayWatcher != null) {
                        // The previous watcher is unregistered first, so only the newest one
                        // reacts to overlay changes.
                        AdsUtilsKt.getAppOpsManager(permissionsActivity).stopWatchingMode(this.overlayWatcher);
                    }
                    this.overlayWatcher = new OverlayPermissionWatcher(permissionsActivity);
                    // Registers the watcher for the "android:system_alert_window" op, so it is
                    // notified when the overlay permission changes in settings.
                    AdsUtilsKt.getAppOpsManager(permissionsActivity).startWatchingMode("android:system_alert_window", "com.example.contacts.dialer", this.overlayWatcher);

                    // Open overlay permission settings
                    Intent intent2 = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:com.example.contacts.dialer"));
                    ActivityResultLauncher overlayLauncher = permissionsActivity.overlayLauncher;
                    overlayLauncher.launch(intent2);
                    // 500 ms after the settings screen is launched, a MultiTaskRunnable with code
                    // 0 runs on the main thread for this activity.
                    new Handler(Looper.getMainLooper()).postDelayed(new MultiTaskRunnable(0, permissionsActivity), 500L);
                }
                return;
            default:
                // Closes the wallpaper screen, the same as ClickActionListener code 2.
                SetWallpaperActivity wallpaperActivity = (SetWallpaperActivity) this.target;
                int i5 = SetWallpaperActivity.DEFAULT_POSITION;
                wallpaperActivity.finish();
                return;
        }
    }
}
