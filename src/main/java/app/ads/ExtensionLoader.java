package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.selmevo.contacts.dialer.activities.SplashActivity;

import app.ads2.AdsUtilsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The splash screen's remote-config completion: provider and extensionMissing are both the
 * SplashActivity. (The SDK's extractor loader merged into this class is ExtensionLoaderLibrary,
 * left out of the build.)
 */
public final class ExtensionLoader implements OnCompleteListener<Boolean> {
	public final Object provider;
	public final Object extensionMissing;

	public ExtensionLoader(Object obj, Object obj2) {
		provider = obj;
		extensionMissing = obj2;
	}

	@Override
	public void onComplete(Task<Boolean> returnedTask) {
		SplashActivity splashActivity = (SplashActivity) provider;
		SplashActivity splashActivity2 = (SplashActivity) extensionMissing;
		if (returnedTask.isSuccessful()) {
			AdsUtilsKt.logMessage(splashActivity, "getRemoteConfigData:success");
			AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(splashActivity), "remote_pref", true);
			int defaultStep = SplashActivity.DEFAULT_STEP;
			MutableStateFlow<Boolean> resultEvent = splashActivity2.getViewModel().remoteConfigLoaded;
			resultEvent.setValue(true);
			return;
		}
		int defaultStep = SplashActivity.DEFAULT_STEP;
		splashActivity2.initMobileAdsSdk();
		splashActivity2.navigateNext(false);
	}
}
