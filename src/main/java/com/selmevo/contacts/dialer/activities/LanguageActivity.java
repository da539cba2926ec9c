/*
 * Shows the app-language picker, loads one ad format into its ad slot, and applies the chosen
 * language when the user moves on. onCreate inflates the layout through the lazy binding, picks an
 * ad path in loadAd, reads the settings and remaining_orders extras, then wires the Next button
 * and back handling. Both the Next button and back lead to continueWithLanguage, which throws if
 * selectedLanguage was never set. Opened from settings, the screen either restarts the app at
 * SplashActivity or hands off to AdHelper.showAdThen. Otherwise it records that the picker was
 * shown and walks the one-digit screen codes in remainingOrders through navigateNext.
 */
package com.selmevo.contacts.dialer.activities;

import kotlin.LazyKt;

import bundles.BundleUtils;

import app.listeners.ActivityActionClickListener;
import app.listeners.BannerLanguageLogger;
import app.listeners.FullscreenActivity;
import app.listeners.LanguageInitJob;
import ads.NativeAdCallback;

import callbacks.ContinueCallback;
import callbacks.LoadCallback;

import app.contacts.list.LanguageAdapter;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.ads2.AdConfig;
import app.ads2.AdsUtilsKt;
import app.ads2.PermissionsKt;

import interstitial.AdHelper;

import ads.preload.NativeAdController;
import ads.preload.SmallNativeAd;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import tasks.AppTasks;

import navigation.DelayedNavigation;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.autofit.AutofitTextView;

import app.ui.binding.LanguageBinding;

import java.util.ArrayList;
import java.util.List;

import app.contacts.DialerUtils;

import config.RemoteConfig;

import app.contacts.model.AppLanguage;

import ads.inline.InlineBannerAds;

public final class LanguageActivity extends FullscreenActivity {
    public static final int $stable = 0;
    public LanguageAdapter languageAdapter;
    /**
     * Must be assigned before continueWithLanguage runs; reading it while null throws
     * UninitializedPropertyAccessException.
     */
    public AppLanguage selectedLanguage;
    /**
     * True when the screen was opened with the settings extra; it switches both back handling and
     * continueWithLanguage to the settings path.
     */
    public boolean fromSettings;

    /**
     * Inflates the layout on the first getBinding call and caches the result, so every later
     * access returns the same views; a missing required view fails with a NullPointerException
     * naming its resource.
     */
    public final Object binding$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            LayoutInflater layoutInflater = LanguageActivity.this.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
            View rootView = layoutInflater.inflate(2131558437, null, false);
            // Each lookup records its id so that a missing view can be reported below.
            int missingId = 2131361873;
            MaterialCardView placeholderView = (MaterialCardView) ViewBindings.findChildViewById(rootView, 2131361873);
            if (placeholderView != null) {
                missingId = 2131361893;
                FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131361893);
                if (adContainer != null) {
                    missingId = 2131361936;
                    AppCompatImageView nextButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131361936);
                    if (nextButton != null) {
                        // The root is cast without a lookup, so a layout whose root is not a
                        // ConstraintLayout fails here with ClassCastException.
                        ConstraintLayout root = (ConstraintLayout) rootView;
                        missingId = 2131362488;
                        CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, 2131362488);
                        if (progressIndicator != null) {
                            missingId = 2131362511;
                            RecyclerView languageList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131362511);
                            if (languageList != null) {
                                missingId = 2131362798;
                                // This text view is required but only checked for presence; it is
                                // not kept in the binding.
                                if ((AutofitTextView) ViewBindings.findChildViewById(rootView, 2131362798) != null) {
                                    return new LanguageBinding(root, placeholderView, adContainer, nextButton, progressIndicator, languageList);
                                }
                            }
                        }
                    }
                }
            }
            // missingId still holds the id of the first lookup that returned null, so the message
            // names exactly that view.
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    });

    public List<AppLanguage> languages = new ArrayList<>();
    public int selectedIndex = -1;
    /**
     * One-digit screen codes consumed left to right by navigateNext and forwarded to the next
     * screen as the remaining_orders extra.
     */
    public String remainingOrders = "";

    public final LanguageBinding getBinding() {
        return (LanguageBinding) ((Lazy) binding$delegate).getValue();
    }

    /**
     * Picks exactly one ad path: an inline banner when the interstitial gate passes for the
     * LanguageActivity key; otherwise a full or small native ad using the id read from the
     * languageNativeId remote key. If no gate passes, the placeholder is hidden so no empty ad
     * card stays on screen.
     */
    public final void loadAd() {
        SharedPreferences sharedPreferences = AdConfig.adPrefs;
        if (AdConfig.AdGate.isInterstitialEnabled(this, "LanguageActivity")) {
            new InlineBannerAds(
                    this,
                    getBinding().adContainer,
                    getBinding().placeholderView,
                    new BannerLanguageLogger(this),
                    null,
                    208
            ).loadConfig("LanguageActivity");
        } else {
            String xString = RemoteConfig.getInstance().getString("languageNativeId");
            // Checked before the splash-native gate, so when both pass, NativeAdController is the
            // one used.
            if (AdConfig.AdGate.isNativeEnabled(this, "NewLanguageActivity")) {
                new NativeAdController(
                        this,
                        getBinding().adContainer,
                        getBinding().placeholderView,
                        xString,
                        new NativeAdCallback(0, this),
                        null,
                        1280
                ).showAdForPlacement("NewLanguageActivity");
            } else if (AdConfig.AdGate.isSplashNativeEnabled(this, "NewLanguageActivity")) {
                new SmallNativeAd(
                        this,
                        getBinding().adContainer,
                        getBinding().placeholderView,
                        xString,
                        new LoadCallback(1, this),
                        null,
                        1280
                ).showAd("NewLanguageActivity");
            } else {
                AdsUtilsKt.setGone(getBinding().placeholderView, true);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().root);
        // With setDefaultLanguage on and API 33 or later, an empty app-locale list leads to
        // applyLanguage("en") and loadAd is not called in that run; every other case loads the ad.
        if (RemoteConfig.getInstance().isEnabled("setDefaultLanguage")) {
            if (Build.VERSION.SDK_INT >= 33) {
                if (AppCompatDelegate.getApplicationLocales().isEmpty()) {
                    AppTasks.applyLanguage("en");
                } else {
                    loadAd();
                }
            } else {
                loadAd();
            }
        } else {
            loadAd();
        }

        // Both extras are read after loadAd, and before the init coroutine and the listeners that
        // depend on them are set up.
        this.fromSettings = AdsUtilsKt.getBooleanExtra(this, "settings");
        this.remainingOrders = AdsUtilsKt.getStringExtra(this, "remaining_orders");
        // Same condition under which continueWithLanguage later calls AdHelper.showAdThen, so the
        // ad is prepared only on the path that can show it.
        if (RemoteConfig.getInstance().isEnabled("LanguageActivity") && this.fromSettings) {
            AdHelper.prepareAd(this);
        }
        // Dispatchers.Main is not the immediate dispatcher, so LanguageInitJob is posted to the
        // main looper and starts only after onCreate returns, with the fields above already set.
        BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new LanguageInitJob(this, null));

        getBinding().nextButton.setOnClickListener(new ActivityActionClickListener(0, this));
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // Enabled from the start, this callback replaces the default back behavior: from settings
        // it leaves without applying a change, otherwise back acts like Next and applies the
        // current selection.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                if (LanguageActivity.this.fromSettings) {
                    LanguageActivity.this.finish();
                } else {
                    LanguageActivity.this.continueWithLanguage();
                }
            }
        };
        onBackPressedDispatcher.getClass();
        onBackPressedDispatcher.addCallback(onBackPressedCallback);
    }

    /**
     * Applies the language code first, then branches on fromSettings; both settings branches log
     * the change_app_language analytics event after starting their hand-off.
     */
    public final void continueWithLanguage() {
        AppLanguage appLanguage = this.selectedLanguage;
        if (appLanguage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedLanguage");
            throw null;
        }
        AppTasks.applyLanguage(appLanguage.languageCode);
        if (!this.fromSettings) {
            // Stored before navigateNext, so the flag is already saved when the next screen
            // starts.
            AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), "language_shown", true);
            navigateNext();
        } else {
            if (RemoteConfig.getInstance().isEnabled("LanguageActivity")) {
                AdHelper.showAdThen(this, this, null, new ContinueCallback(1, this), 20);
            } else {
                // Without the ad, the language_change flag is set and the app restarts at
                // SplashActivity; NEW_TASK with CLEAR_TASK removes the existing activities of the
                // task before the splash opens.
                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), "language_change", true);
                Intent intent = new Intent(this, (Class<?>) SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent, ActivityOptions.makeCustomAnimation(this, com.selmevo.contacts.dialer.R.anim.fade_in, com.selmevo.contacts.dialer.R.anim.fade_out).toBundle());
                finish();
            }
            Bundle bundle = BundleUtils.bundleOf("item_name", "change_app_language");
            FirebaseAnalytics.getInstance(this).logEvent("change_app_language", bundle);
        }
    }

    /** Next button (ActivityActionClickListener kind 0): same as continueWithLanguage. */
    public final void applySelectedLanguage() {
        continueWithLanguage();
    }

    // The first digit of remainingOrders picks the next screen; the rest is passed on.
    public final void navigateNext() {
        Character firstCharOrNull = StringsKt.firstOrNull(this.remainingOrders);
        String str;
        // An empty string gives null here, while a non-digit first character makes
        // Integer.parseInt throw NumberFormatException.
        Integer intOrNull = (firstCharOrNull == null || (str = firstCharOrNull.toString()) == null) ? null : Integer.valueOf(Integer.parseInt(str));
        // The code is dropped before branching, so the forwarded remaining_orders and any
        // recursive call see only the rest; each recursion removes one character, and an empty
        // string ends at MainActivity.
        this.remainingOrders = StringsKt.drop(this.remainingOrders, 1);
        // Codes other than 2 and 3, and no code at all, open MainActivity; for example, both "1"
        // and "" land here.
        if (intOrNull == null || intOrNull.intValue() != 2) {
            if (intOrNull == null || intOrNull.intValue() != 3) {
                startActivity(new Intent(this, (Class<?>) MainActivity.class));
                // DelayedNavigation kind 3 is posted 500 ms after the start call on this path and
                // on the permissions path, but with no delay after SetDefaultActivity.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedNavigation(3, this), 500L);
                return;
            }
            // Code 3 is skipped when the app is already the default dialer or the set-default
            // screen was shown before; for "32" in that state, the recursion continues with "2".
            if (DialerUtils.isDefaultDialer(this) || PermissionsKt.isSetDefaultShown(this)) {
                navigateNext();
                return;
            }
            Intent intent = new Intent(this, (Class<?>) SetDefaultActivity.class);
            intent.putExtra("remaining_orders", this.remainingOrders);
            startActivity(intent);
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedNavigation(3, this), 0L);
            return;
        }
        // Code 2 is skipped when overlay access is granted or the permission_screen flag is set;
        // otherwise PermissionsActivity opens with what is left, for example "" after "2" or "3"
        // after "23".
        if (PermissionsKt.hasOverlayAccess(this)) {
            navigateNext();
            return;
        }
        if (AdsUtilsKt.getPrefs(this).getBoolean("permission_screen", false)) {
            navigateNext();
            return;
        }
        Intent intent2 = new Intent(this, (Class<?>) PermissionsActivity.class);
        intent2.putExtra("remaining_orders", this.remainingOrders);
        startActivity(intent2);
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedNavigation(3, this), 500L);
    }

}
