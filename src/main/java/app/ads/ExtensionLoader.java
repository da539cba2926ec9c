package app.ads;

import com.selmevo.contacts.dialer.activities.SplashActivity;

import java.lang.reflect.Constructor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads2.AdsUtilsKt;

public final class ExtensionLoader implements tasks.CompletionListener {
	public final Object provider;
	public final Object extensionMissing;

	public ExtensionLoader(ConstructorLookup extensionLoader) {
		provider = extensionLoader;
		extensionMissing = new AtomicBoolean(false);
	}

	public ExtensionLoader(Object obj, Object obj2) {
		provider = obj;
		extensionMissing = obj2;
	}

	public StreamExtractor createExtractor(Object... objArr) {
		Constructor constructor;
		synchronized ((AtomicBoolean) extensionMissing) {
			if (((AtomicBoolean) this.extensionMissing).get()) {
				constructor = null;
			} else {
				try {
					constructor = ((ConstructorLookup) provider).find();
				} catch (ClassNotFoundException e) {
					// Remember that the extension is absent so the lookup is not retried
					((AtomicBoolean) this.extensionMissing).set(true);
					constructor = null;
				} catch (Exception e) {
					throw new RuntimeException("Error instantiating extension", e);
				}
			}
		}
		if (constructor == null) return null;
		try {
			return (StreamExtractor) constructor.newInstance(objArr);
		} catch (Exception e) {
			throw new IllegalStateException("Unexpected error creating extractor", e);
		}
	}

	@Override
	public void onRemoteConfigComplete(tasks.PendingTask returnedTask) {
		SplashActivity splashActivity = (SplashActivity) provider;
		SplashActivity splashActivity2 = (SplashActivity) extensionMissing;
		if (returnedTask.isSuccessful()) {
			AdsUtilsKt.logMessage(splashActivity, "getRemoteConfigData:success");
			AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(splashActivity), "remote_pref", true);
			int defaultStep = SplashActivity.DEFAULT_STEP;
			flow.MutableValue resultEvent = splashActivity2.getViewModel().remoteConfigLoaded;
			resultEvent.update(null, true);
			return;
		}
		int defaultStep = SplashActivity.DEFAULT_STEP;
		splashActivity2.initMobileAdsSdk();
		splashActivity2.navigateNext(false);
	}
}
