/*
 * Hides the navigation bar on each resume unless remote config says otherwise for this screen. The
 * hideNavigationActivities value is parsed as a JSON object and looked up by the activity's simple
 * class name through DialerUtils.optBoolean. A blank value, or any parse or lookup failure, keeps
 * the default of hiding. Subclasses get this by extending this class and calling super.onResume.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import app.ads.WindowInsetsHelper;
import app.ads2.AdsUtilsKt;
import config.RemoteConfig;
import app.contacts.DialerUtils;
import org.json.JSONObject;

public class FullscreenActivity extends compat.BaseActivity {

    @Override
    public void onResume() {
        super.onResume();

        // getClass returns the runtime subclass, so each screen is looked up under its own simple
        // name, such as "SpeedDialActivity".
        String screenName = getClass().getSimpleName();
        boolean hideNavigation = true;
        try {
            String jsonArrayString = RemoteConfig.getInstance().getString("hideNavigationActivities");
            if (!AdsUtilsKt.isBlank(jsonArrayString)) {
                hideNavigation = DialerUtils.optBoolean(screenName, new JSONObject(jsonArrayString));
            }
        } catch (Exception ignore) {
        }
        if (!hideNavigation)
            return;

        // API 30 and later use WindowInsetsController; older versions set the system UI visibility
        // flags on the decor view instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.navigationBars());
            }

            insetsController = getWindow().getDecorView().getWindowInsetsController();
            if (insetsController != null) {
                WindowInsetsHelper.applyBehavior(insetsController);
            }
        } else {
            if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }
}
