/*
 * Runs the first-launch gate: onCreate sets the layout and view model, launches SplashNextTask,
 * then starts the remote config fetch and the consent request, whose results come back through
 * helpers that are each handed this activity. Those helpers and the ad callbacks act on the
 * activity's public fields, so remainingOrders, navigated and the appOpenAd job are shared state.
 * Routing happens in navigateNext, which consumes one digit per call and finishes the activity
 * once it starts a screen. AppOpenAdLoader keeps its place in the id list between retries and
 * keeps the ad on ContactsApp's shared manager.
 */
package com.selmevo.contacts.dialer.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.ConsentManager;
import ads.SplashConsentHolder;
import ads.preload.LanguageAdPreloader;
import app.ads.ExtensionLoader;
import app.ads2.AdConfig;
import app.ads2.AdUnitIds;
import app.ads2.AdsUtilsKt;
import app.ads2.PermissionsKt;
import app.contacts.DialerUtils;
import app.listeners.ConsentRequestHandler;
import app.listeners.OpenLanguageTask;
import app.listeners.SplashConsentCallback;
import app.listeners.SplashNextTask;
import com.selmevo.contacts.dialer.ads.app.ContactsApp;
import app.listeners.FullscreenActivity;
import config.RemoteConfig;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import listeners.SplashAdCallback;

/**
 * The launcher. Consent (UMP) and the remote config fetch run side by side; consent that allows
 * ads starts the ads (initializeAds). Once both are done SplashNextTask reads the remote
 * "screenFlow" order (default "132") into remainingOrders and either shows an app-open ad first
 * (AppOpenLoader, with SplashAppOpenAdJob as its time limit) or routes on at once. navigateNext
 * then walks remainingOrders: 1 LanguageActivity, 2 PermissionsActivity, 3 SetDefaultActivity,
 * each skipped when already done, and MainActivity when the order is used up.
 */
public final class SplashActivity extends FullscreenActivity {
    /** Class-init reads by the ad callbacks (decompiler artefacts). */
    public static final int COMPANION = 0;
    public static final int DEFAULT_STEP = 0;
    /** How long the splash waits for its app-open ad before moving on without it. */
    public static final long APP_OPEN_TIMEOUT_MS = 10000L;

    public final AtomicBoolean consentGathered = new AtomicBoolean(false);
    /**
     * Guards initMobileAdsSdk: getAndSet(true) returns false only to the first caller, from any
     * thread, so every later call returns at once.
     */
    public final AtomicBoolean mobileAdsInitialized = new AtomicBoolean(false);
    /**
     * Set by gatherConsent to the process-wide ConsentManager.instance, which it creates on first
     * use.
     */
    public ConsentManager googleMobileAdsConsentManager;
    /**
     * Both handlers are built fresh on each gatherConsent call.
     */
    public ConsentRequestHandler consentRequestHandler;
    public SplashConsentCallback consentCallback;
    /** Screens still to show, one digit each; SplashNextTask sets it from the remote config. */
    public String remainingOrders = "132";
    /** True when the app-open ad of the day named by pref appopen_in_days_pref is still due. */
    public boolean startupDone;
    /** The app-open ad's time-limit job (SplashAppOpenAdJob); cancelled when the ad arrives. */
    public Job appOpenAd;
    /** Set once the splash has routed on, so a late ad result does not route a second time. */
    public boolean navigated;
    /**
     * Null until onCreate asks ViewModelProvider for it; the same SplashViewModel comes back when
     * the activity is recreated after a configuration change.
     */
    private SplashViewModel viewModel;

    public final SplashViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.selmevo.contacts.dialer.R.layout.activity_splash);
        viewModel = new ViewModelProvider(this).get(SplashViewModel.class);

        // The lambda ignores its scope and runs SplashNextTask.invokeSuspend with the launch's
        // continuation; the lifecycle scope cancels it when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new SplashNextTask(this).invokeSuspend(continuation));

        fetchRemoteConfig();
        gatherConsent();
    }

    /**
     * Fetch and activate; ExtensionLoader completes it: success stores remote_pref and marks the
     * config loaded, failure starts the ads SDK and routes on with the default order.
     */
    public final void fetchRemoteConfig() {
        // Registered with this activity, so the Tasks API removes the listener when the activity
        // stops, and a result that arrives later is not delivered.
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(this, new ExtensionLoader(this, this));
    }

    /**
     * Updates the UMP consent information and shows the consent form when one is required. The
     * outcome goes to ConsentRequestHandler (ads) and SplashConsentCallback (flow).
     */
    public final void gatherConsent() {
        // Double-checked: the unlocked read skips the lock once an instance exists, and the second
        // read under ConsentManager.LOCK keeps two threads from each creating one.
        ConsentManager manager = ConsentManager.instance;
        if (manager == null) {
            synchronized (ConsentManager.LOCK) {
                manager = ConsentManager.instance;
                if (manager == null) {
                    manager = new ConsentManager(this);
                    ConsentManager.instance = manager;
                }
            }
        }
        googleMobileAdsConsentManager = manager;
        consentRequestHandler = new ConsentRequestHandler(this);
        consentCallback = new SplashConsentCallback(this);
        SplashConsentHolder holder = new SplashConsentHolder(manager, this, consentRequestHandler);
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        // On success the form is loaded and shown only if required; on failure the form step is
        // skipped. Both paths end in onConsentResult, with a null FormError when the form step
        // raised none.
        manager.consentInformation.requestConsentInfoUpdate(this, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(holder.splashActivity,
                        formError -> onConsentResult(holder, formError)),
                formError -> onConsentResult(holder, formError));
        // Consent given in an earlier session allows ads at once.
        if (manager.consentInformation.canRequestAds()) {
            initializeAds();
        }
    }

    /**
     * The holder's callback gets the FormError first, then SplashConsentCallback is told the
     * consent step is over, whatever the error was.
     */
    private void onConsentResult(SplashConsentHolder holder, FormError formError) {
        holder.consentCallback.onConsentUpdated(formError);
        consentCallback.onConsentComplete();
    }

    /** Called when consent allows ad requests. */
    public final void initializeAds() {
        initMobileAdsSdk();
    }

    /** Starts the Mobile Ads SDK once per process run of the splash. */
    public final void initMobileAdsSdk() {
        if (mobileAdsInitialized.getAndSet(true)) {
            return;
        }
        AdsUtilsKt.logMessage(this, "---ADS---:initMobileAdsSdk");
    }

    /**
     * Preloads the language screen's native ad while the splash waits, when that screen comes
     * next and shows a native ad.
     */
    public final void prepareLanguageNative() {
        // Once the language screen has been shown, navigateNext skips step 1, so no language ad is
        // preloaded.
        if (AdsUtilsKt.getPrefs(this).getBoolean("language_shown", false)) {
            return;
        }
        if (AdConfig.AdGate.isNativeEnabled(this, "NewLanguageActivity")) {
            // The ids come from the remote languageNativeId value, so they follow whichever config
            // is active when this runs.
            LanguageAdPreloader.adUnitIds = AdUnitIds.parseIds(RemoteConfig.getInstance().getString("languageNativeId"));
            LanguageAdPreloader.instance.loadGoogleAd(this, false);
        }
    }

    /** Routes on after the app-open ad step; the same walk as navigateNext. */
    public final void goToNextScreen(boolean waitForLanguageAd) {
        navigateNext(waitForLanguageAd);
    }

    /**
     * Takes the first digit of remainingOrders and opens its screen, skipping screens already
     * done; with none left, MainActivity. waitForLanguageAd opens the language screen through
     * OpenLanguageTask, which gives the preloaded native ad 3 s first.
     */
    public final void navigateNext(boolean waitForLanguageAd) {
        // Once any path has routed, later calls from any path do nothing, so at most one screen is
        // started.
        if (navigated) {
            return;
        }
        // Trace with "132": the first character is '1', so step is 1 and remainingOrders becomes
        // "32". An empty string gives null and step 0, and a non-digit gives Character.digit's -1;
        // both fall through to MainActivity.
        Character first = StringsKt.firstOrNull(remainingOrders);
        int step = first == null ? 0 : Character.digit(first.charValue(), 10);
        remainingOrders = StringsKt.drop(remainingOrders, 1);
        Intent intent;
        switch (step) {
            case 1:
                if (AdsUtilsKt.getPrefs(this).getBoolean("language_shown", false)) {
                    // Each skip has already dropped one digit, so the recursion ends no later than
                    // the empty string, where step 0 opens MainActivity.
                    navigateNext(waitForLanguageAd);
                    return;
                }
                // Set before the task branch, which returns without reaching the navigated = true
                // below; OpenLanguageTask opens the screen later.
                navigated = true;
                if (waitForLanguageAd) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new OpenLanguageTask(this).invokeSuspend(continuation));
                    return;
                }
                intent = new Intent(this, LanguageActivity.class);
                // Carries the digits after this step, e.g. "32" out of "132", so the next screen
                // receives the rest of the order.
                intent.putExtra("remaining_orders", remainingOrders);
                break;
            case 2:
                // Skipped when overlay access is already granted or the permission_screen pref is
                // set.
                if (PermissionsKt.hasOverlayAccess(this) || AdsUtilsKt.getPrefs(this).getBoolean("permission_screen", false)) {
                    navigateNext(waitForLanguageAd);
                    return;
                }
                intent = new Intent(this, PermissionsActivity.class);
                intent.putExtra("remaining_orders", remainingOrders);
                break;
            case 3:
                // Skipped when this app is already the default dialer or is_set_default_shown is
                // set.
                if (DialerUtils.isDefaultDialer(this) || AdsUtilsKt.getPrefs(this).getBoolean("is_set_default_shown", false)) {
                    navigateNext(waitForLanguageAd);
                    return;
                }
                intent = new Intent(this, SetDefaultActivity.class);
                intent.putExtra("remaining_orders", remainingOrders);
                break;
            default:
                intent = new Intent(this, MainActivity.class);
                break;
        }
        navigated = true;
        startActivity(intent);
        // finish() takes the splash off the back stack, so Back from the next screen does not come
        // here.
        finish();
    }

    /**
     * Loads the splash app-open ad along the remote "appOpenIds" list, one id after another on
     * failure, and shows it once loaded; the result callback hears whether an ad was shown.
     */
    public class AppOpenAdLoader {
        /**
         * Position in the appOpenIds list: load resets it to 0 on a first try and adds 1 on each
         * retry.
         */
        public int index;
        /**
         * The id being loaded, or "" when the list has no entry at index.
         */
        public String adUnitId = "";

        public final void load(boolean isRetry, Function1<Object, Unit> onResult) {
            load(isRetry, (SplashAdCallback) shown -> onResult.invoke(shown));
        }

        public final void load(boolean isRetry, SplashAdCallback callback) {
            // Parsed on every call, so each retry reads the config as it is at that moment.
            List<String> ids = AdUnitIds.parseIds(RemoteConfig.getInstance().getString("appOpenIds"));
            // Example with two ids: the first load uses index 0, the first retry 1 and the second
            // retry 2. getOrNull gives null there, adUnitId becomes "" and the chain ends through
            // onAdFailed(false).
            index = isRetry ? index + 1 : 0;
            String id = (String) CollectionsKt.getOrNull(ids, index);
            adUnitId = id == null ? "" : id;
            // No id, or the config gate is off: no request is made and the no-ad path runs.
            if (adUnitId.length() == 0 || !AdConfig.AdGate.isConfigEnabled(SplashActivity.this)) {
                onAdFailed(false, callback);
                return;
            }
            // The splash may come before any loadAppOpenAd(); its ad slot lives on the app's manager.
            if (ContactsApp.appOpenAdManager == null) {
                ContactsApp.appOpenAdManager = ((ContactsApp) getApplication()).new AppOpenAdManager();
            }
            ContactsApp.appOpenAdManager.isLoading = true;
            AppOpenAd.load(SplashActivity.this, adUnitId, new AdRequest.Builder().build(),
                    new SplashAdLoadCallback(adUnitId, SplashActivity.this, this, callback));
        }

        /** retry moves on to the next id; otherwise the splash goes on without an ad. */
        public final void onAdFailed(boolean retry, SplashAdCallback callback) {
            if (retry) {
                // load(true, ...) advances index, so each failure tries the next id.
                load(true, callback);
                return;
            }
            // Null when no time-limit job was set; cancel(null) cancels it with the default
            // CancellationException.
            if (appOpenAd != null) {
                appOpenAd.cancel((CancellationException) null);
            }
            callback.g(Boolean.FALSE);
        }

        public final void onAdLoaded(SplashAdCallback callback) {
            AppOpenAd ad = ContactsApp.appOpenAdManager.appOpenAd;
            // No ad, or the splash has already routed (for example the time limit ran out first):
            // nothing is shown.
            if (ad == null || navigated) {
                return;
            }
            ad.setFullScreenContentCallback(new SplashFullScreenCallback(SplashActivity.this, callback));
            // The paid-event listener is attached only while the ad gate allows ads.
            if (AdConfig.AdGate.isAdsAllowed()) {
                // As ContactsApp does: the listener gets the ad's source and reads the unit id
                // from the holder of this ad, ContactsApp.appOpenAdManager.
                ResponseInfo info = ad.getResponseInfo();
                AdapterResponseInfo loaded = info == null ? null : info.getLoadedAdapterResponseInfo();
                ad.setOnPaidEventListener(new app.listeners.AppOpenAdLoader(SplashActivity.this, loaded == null ? null : loaded.getAdSourceName()));
            }
            ad.show(SplashActivity.this);
        }
    }

    /** The name SplashNextTask creates the loader under. */
    public class AppOpenLoader extends AppOpenAdLoader {
    }
}
