/*
 * Builds the screen shown after a call ends: a lazily inflated view binding, a top card that may
 * hold an ad, a caller header and a four-page tabbed pager. onCreate reads the call type and
 * duration from the launching intent, then picks one of three ad paths from a stored format value
 * or hides the card. Depending on whether the app is the default dialer, it either fills the
 * header with fixed text or starts a background job for the last call's data. It then bumps
 * lifetime and per-day counters in shared preferences, logging each milestone event once per flag.
 * Last, it wires the pager, tabs, settings icon and back handling, and clears the shared ad config
 * when the activity is destroyed.
 */
package com.selmevo.contacts.dialer.callend.activities;

import ads.callend.CallEndedBannerAds2;
import ads.callend.CallEndedBannerShowAd;
import ads.callend.CallEndedNativeAds3;
import ads.callend.CallEndedNativeAds4;
import ads.callend.ShowAdCoroutine;
import ads.callend.ShowSmallAdCoroutine;
import analytics.AnalyticsLogger;
import app.listeners.FullscreenActivity;
import app.listeners.SettingsClickListener;
import app.ads.CallEndedLayoutBinding;
import bundles.BundleUtils;
import callend.BannerAdListener;
import app.callend.InitLastCallData;
import callend.NativeAdListener;
import callend.PageChangeListener;
import callend.SmallNativeAdListener;
import callend.StringDecoder;
import callend.TabSelectedListener;
import app.callend.util.CallEndUtils;
import app.ui.binding.TabbedPagerBinding;
import app.contacts.DialerUtils;
import app.ads2.AdsUtilsKt;
import prefs.EncryptedPrefs;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.autofit.AutofitTextView;
import java.util.ArrayList;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.json.JSONObject;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import app.callend.fragments.CallEndCardsFragment;
import app.callend.fragments.CallEndReminderFragment;
import app.callend.fragments.CallEndSettingsFragment;
import app.callend.fragments.CallLogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Runs as a full-screen activity; all setup happens in onCreate, and logCallEndEvent is an
 * independent counter-and-log helper that onCreate does not call.
 */
public final class CallEndedActivity extends FullscreenActivity {
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_CODE = 0;
    /** Read (and discarded) by CallEndedClickListener and CallEndedMenuClickListener. */
    public static final int instanceId = 0;
    /**
     * Filled in onCreate from the "call_type" intent extra; when the app is not the default dialer
     * it is shown as-is in the header title.
     */
    public String callType = "";
    /**
     * Length of the ended call in milliseconds, taken from the "call_duration" extra and left at 0
     * when the extra is missing; onCreate divides it by 1000 before formatting.
     */
    public long callDuration;
    /**
     * Kept as a plain Object holding a kotlin Lazy, so the layout is inflated on the first
     * getBinding call (the setContentView in onCreate) and the same binding is returned
     * afterwards.
     */
    private final Object binding = LazyKt.lazy(new Function0<Object>() {
        @Override
        public final Object invoke() {
            // Uses the activity's own inflater, so the views pick up the activity theme.
            LayoutInflater inflater = getLayoutInflater();

            // No parent and attachToRoot false: the inflated root is returned detached, and
            // setContentView in onCreate attaches it to the window later.
            View root = inflater.inflate(2131558431, null, false);

            // Holds the id of the view being looked up at each step, so when a lookup returns null
            // the exception below names exactly the first missing view rather than a generic
            // failure.
            int id = 2131361966;

            // Each lookup runs only if every earlier one succeeded; the first null skips the rest
            // of the nesting and falls through to the throw at the end.
            MaterialCardView adCard = (MaterialCardView) ViewBindings.findChildViewById(root, 2131361966);
            if (adCard != null) {
                id = 2131361971;

                MaterialCardView adContainer = (MaterialCardView) ViewBindings.findChildViewById(root, 2131361971);
                if (adContainer != null) {
                    id = 2131362133;

                    Group adGroup = (Group) ViewBindings.findChildViewById(root, 2131362133);
                    if (adGroup != null) {
                        id = 2131362201;

                        AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362201);
                        if (image != null) {
                            id = 2131362202;

                            // The same local is reused for several image lookups; those results
                            // are only required to be non-null and are not handed to the binding.
                            image = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362202);
                            if (image != null) {
                                id = 2131362203;

                                SimpleDraweeView photoView = (SimpleDraweeView) ViewBindings.findChildViewById(root, 2131362203);
                                if (photoView != null) {
                                    id = 2131362222;

                                    AppCompatImageView badgeIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362222);
                                    if (badgeIcon != null) {
                                        id = 2131362223;

                                        image = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362223);
                                        if (image != null) {
                                            id = 2131362260;

                                            image = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362260);
                                            if (image != null) {
                                                id = 2131362292;

                                                ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362292);
                                                if (headerLayout != null) {
                                                    id = 2131362297;

                                                    MaterialCardView firstActionCard = (MaterialCardView) ViewBindings.findChildViewById(root, 2131362297);
                                                    if (firstActionCard != null) {
                                                        id = 2131362298;

                                                        MaterialCardView secondActionCard = (MaterialCardView) ViewBindings.findChildViewById(root, 2131362298);
                                                        if (secondActionCard != null) {
                                                            id = 2131362316;

                                                            MaterialCardView thirdActionCard = (MaterialCardView) ViewBindings.findChildViewById(root, 2131362316);
                                                            if (thirdActionCard != null) {
                                                                id = 2131362361;

                                                                MaterialCardView fourthActionCard = (MaterialCardView) ViewBindings.findChildViewById(root, 2131362361);
                                                                if (fourthActionCard != null) {
                                                                    // The inflated root itself must be a
                                                                    // ConstraintLayout; a different root type in the
                                                                    // layout would fail here with a ClassCastException
                                                                    // rather than the missing-view message.
                                                                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                                    id = 2131362425;

                                                                    FrameLayout pagerFrame = (FrameLayout) ViewBindings.findChildViewById(root, 2131362425);
                                                                    if (pagerFrame != null) {
                                                                        id = 2131362621;

                                                                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, 2131362621);
                                                                        if (tabLayout != null) {
                                                                            id = 2131362701;

                                                                            AutofitTextView titleText = (AutofitTextView) ViewBindings.findChildViewById(root, 2131362701);
                                                                            if (titleText != null) {
                                                                                id = 2131362703;
                                                                                AutofitTextView labelText = (AutofitTextView) ViewBindings.findChildViewById(root, 2131362703);
                                                                                if (labelText != null) {
                                                                                    id = 2131362710;

                                                                                    MaterialTextView callTypeText = (MaterialTextView) ViewBindings.findChildViewById(root, 2131362710);
                                                                                    if (callTypeText != null) {
                                                                                        id = 2131362711;

                                                                                        AutofitTextView nameText = (AutofitTextView) ViewBindings.findChildViewById(root, 2131362711);
                                                                                        if (nameText != null) {
                                                                                            id = 2131362739;

                                                                                            AutofitTextView infoText = (AutofitTextView) ViewBindings.findChildViewById(root, 2131362739);
                                                                                            if (infoText != null) {
                                                                                                id = 2131362781;

                                                                                                MaterialTextView durationText = (MaterialTextView) ViewBindings.findChildViewById(root, 2131362781);
                                                                                                if (durationText != null) {
                                                                                                    id = 2131362806;

                                                                                                    AutofitTextView messageText = (AutofitTextView) ViewBindings.findChildViewById(root, 2131362806);
                                                                                                    if (messageText != null) {
                                                                                                        id = 2131362815;

                                                                                                        ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362815);
                                                                                                        if (bottomLayout != null) {
                                                                                                            id = 2131362817;

                                                                                                            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, 2131362817);
                                                                                                            if (viewPager != null) {
                                                                                                                // Reached only when all 24 lookups found their view;
                                                                                                                // the binding gets 16 views, while the remaining
                                                                                                                // checked views are required to exist but are not
                                                                                                                // kept.
                                                                                                                return new TabbedPagerBinding(rootLayout, adCard, adContainer, adGroup, photoView, badgeIcon, firstActionCard, secondActionCard, thirdActionCard, fourthActionCard, pagerFrame, tabLayout, callTypeText, nameText, durationText, viewPager);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Turns the id of the first missing view into its resource name for the message.
            String resourceName = root.getResources().getResourceName(id);
            // Thrown inside the Lazy initializer, so the failure surfaces from the first
            // getBinding call in onCreate and the activity cannot start with an incomplete layout.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    });
    public ArrayList items = new ArrayList<>();
    /**
     * The last caller's WhatsApp data rows (InitLastCallData's loadContactDetails); the quick action
     * button opens WhatsApp directly while this is empty and lists them in a popup otherwise.
     */
    public final ArrayList<app.contacts.model.ContactDetail> popupActions = new ArrayList<>();

    /**
     * Forces the lazy initializer on first use; any call before the activity has a layout inflater
     * available would fail, so onCreate calls it only after super.onCreate.
     */
    public final TabbedPagerBinding getBinding() {
        // The field's static type is Object, so the Lazy cast and the binding cast are both
        // unchecked; the initializer always returns a TabbedPagerBinding or throws.
        return (TabbedPagerBinding) ((Lazy<?>) binding).getValue();
    }

    // Logs call-end events and one-time milestone events keyed by the total call-end count
    public final void logCallEndEvent(String eventPrefix) {
        // This preference handle is not read again in the method; all counter reads and writes go
        // through AdsUtilsKt.getPrefs(this).
        SharedPreferences prefs = EncryptedPrefs.sharedPreferences;
        String baseEvent = EncryptedPrefs.Companion.decrypt("SsesXZitVxNrXNEOKLAQJxCP2XxCttAWtsjLIZH6b1D8s/OFAjqgmywgIPE=:ZG9iQkRPdWxTb25lTVBhWg==");
        // The base event is logged on every call, before any counter work.
        AnalyticsLogger.logEvent(this, baseEvent);
        // A second event whose name is the caller's prefix with "_callend" appended, e.g. "missed"
        // becomes "missed_callend"; a null prefix would throw on concat before the counter is
        // touched.
        AnalyticsLogger.logEvent(this, eventPrefix.concat("_callend"));

        String countKey = EncryptedPrefs.Companion.decrypt("ABwPFuRRgoYJwnyTpLfNI3yJWxx6/rZe6SqS4tD4BKCI8I4yoHGNnQhW+FM=:bVh4dklhRlJlWFluckplVA==");
        // Reads the stored count (0 when absent), adds one and writes it back, so the first call
        // ever stores 1.
        int count = AdsUtilsKt.getPrefs(this).getInt(countKey, 0) + 1;
        AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(this), countKey, count);

        String key5 = EncryptedPrefs.Companion.decrypt("OAnPpNxQkdeBSXhQQkH/k6SQPvIrMeIfKL/K8pLKtwVJIW7Lq3Ze3w210Ps=:ZUJCaWRMUkhtV0tNV2Jwag==");
        // Thresholds use >= together with a stored flag, so each milestone fires exactly once even
        // if a count is skipped: at count 5 the 5-event fires and its flag is set; at count 12 the
        // 5 and 10 flags are both set, so nothing fires.
        if (count >= 5 && !AdsUtilsKt.getPrefs(this).getBoolean(key5, false)) {
            String eventName = EncryptedPrefs.Companion.decrypt("DpcKKeqvnuHcSPeWg7OXpH838zckPJwhM1N3Ig==:bkVZbndjbHZHanJ2bnpmcg==");
            String eventParam = EncryptedPrefs.Companion.decrypt("tAfzithAsVhybPzSB7p64PI8FbpwYlWF1N9WxWQjY3pnmFY3w9zzkA2pFf2cZVAHKNuG6W1dkV9NRA47:RXVQYUNLekhtSmdHV0dpaA==");
            AnalyticsLogger.logEventWithParam(this, eventName, eventParam);
            // The flag is written only after the event is logged; clearing app data resets both
            // the count and every flag, so milestones can fire again.
            AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), key5, true);
        }

        String key10 = EncryptedPrefs.Companion.decrypt("JlRoZQSKmTSSdAzXDXzpYGnWWzxJTK7dQS2YTesYBBqKc4MN1fRXuVNdthM=:RkdjUHNUb1RrQmNva0JLSg==");
        // Same pattern as the 5-call milestone; blocks are independent, so one call can fire
        // several of them if their flags are all unset, e.g. a count of 26 with no flags fires the
        // 5, 10, 15, 20 and 25 events in that order.
        if (count >= 10 && !AdsUtilsKt.getPrefs(this).getBoolean(key10, false)) {
            String eventName = EncryptedPrefs.Companion.decrypt("qsGptioYdgfaREsy3zXirytxpuCtB05yrvmY1Q==:anl6VGpJeEdZaGpVSWl6dw==");
            String eventParam = EncryptedPrefs.Companion.decrypt("jyLxmwuMzbmkitwh1P6YsF0W0Ynu/mFL/S8yyf8hYqzRJt8RsEEK3j5Bn9M3frsP4GFbbqm2Tt42g48P:bm1WWUNNWVVoYUhSeHlHVw==");
            AnalyticsLogger.logEventWithParam(this, eventName, eventParam);
            AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), key10, true);
        }

        String key15 = EncryptedPrefs.Companion.decrypt("GsFaHfBppJoqYxEegfjBNuUSFMrSZl3oCUR+7GWqoS/Aqs4wAQaFCDfQAjw=:V0Z4Z0FDdGNJakJCWHdoRA==");
        if (count >= 15 && !AdsUtilsKt.getPrefs(this).getBoolean(key15, false)) {
            String eventName = EncryptedPrefs.Companion.decrypt("QwEFcIzzGrpHGysO9vGbSFO5oIw14RsxNU6iPQ==:WmNGTlVGUmlQWnBzWU1WSg==");
            String eventParam = EncryptedPrefs.Companion.decrypt("qEVxxvawZWisvgfwOEz5+B33W2299u+ETgCuB2wm94GPeOy+Pqi0CAzglOGko65CNkQioXEsexsspVt+:aFFyYXhia1pjZndNU3dqcA==");
            AnalyticsLogger.logEventWithParam(this, eventName, eventParam);
            AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), key15, true);
        }

        String key20 = EncryptedPrefs.Companion.decrypt("pDqmYEVNuRZXVXXGGVMKtELdP6BGOoPSRCq5Qq6Eu9IDAD1CH3V9ZnACnZs=:WGpzSHNNbEtibHVzZHR2Yg==");
        if (count >= 20 && !AdsUtilsKt.getPrefs(this).getBoolean(key20, false)) {
            String eventName = EncryptedPrefs.Companion.decrypt("DWzuSlhYteVRJWVekQ1A0S8/VOWGY1VWcLsS7Q==:S0JLSWxYeHJObkxUdnFpdQ==");
            String eventParam = EncryptedPrefs.Companion.decrypt("uqPJgygtwUpxOOpqHULtvLXT6e2G/qL4Qm8sHgqFlC0lKkmTWgZnb/oRPgmcP4pIiJNDpmrpuSQo+9Ii:SUxHYVJNZ1loU1ZEUEd1cQ==");
            AnalyticsLogger.logEventWithParam(this, eventName, eventParam);
            AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), key20, true);
        }

        String key25 = EncryptedPrefs.Companion.decrypt("eWSyyAFnmhysEbwQ741QNfhSJyCgdMSeg2u4JmfIycBq1u7XafTpJqOnBXs=:U0tDRlNmVE52YVZHSEtDZA==");
        if (count >= 25 && !AdsUtilsKt.getPrefs(this).getBoolean(key25, false)) {
            String eventName = EncryptedPrefs.Companion.decrypt("pWdBLiGQFHmbzOwhFjuZ5Qs3g58I+Tf2ez5t/g==:V0FyVXZZWVhTS0F3cmROag==");
            String eventParam = EncryptedPrefs.Companion.decrypt("HFRokVzqpvJvmYkzxCUt1htGSetv1XlX5BXYrDj0mvOv3OK+WrUmpMDJqwYgZW8DhX3eqIwVREEvh8NP:YVJyZGZrcWxYZUx6aVNPbw==");
            AnalyticsLogger.logEventWithParam(this, eventName, eventParam);
            AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), key25, true);
        }

        String key50 = EncryptedPrefs.Companion.decrypt("CmsHdbKGYopgbczL+QQQs56p0qTj95BPAblGi33yjE/eEV62f45m+vLo3kM=:em5jREJSbHlnbEdMUGJnYw==");
        // From here the steps widen to 50, 75, 100, 150 and 200; counts beyond 200 still increment
        // but log no further milestone.
        if (count >= 50 && !AdsUtilsKt.getPrefs(this).getBoolean(key50, false)) {
            String eventName = EncryptedPrefs.Companion.decrypt("RrHGujuylhsGbLImcqNR/lAkr1fp9Y42Pqb9Jw==:Z2hqZFdRYUlIVWRsUkpjSQ==");
            String eventParam = EncryptedPrefs.Companion.decrypt("GzrIWyBypTyaaoNGOhl/dxXnay7hRi2l837dSAshxq+Rp0RGouNjJWPeveQ5JrcdrOuMnTyjMWixM5Cs:WkthZUlYY0FVa2ZrZ2lNbg==");
            AnalyticsLogger.logEventWithParam(this, eventName, eventParam);
            AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), key50, true);
        }

        String key75 = EncryptedPrefs.Companion.decrypt("ZPwTMYCzhzAtRMKASNNUw3fkziF7DwbaI5PkIaT8okbYEyQxMrKHLgBjMF0=:T3haZ1pjRlVRalJNb1l1ZA==");
        if (count >= 75 && !AdsUtilsKt.getPrefs(this).getBoolean(key75, false)) {
            String eventName = EncryptedPrefs.Companion.decrypt("EgIaGFcckBbWHyRiaVWd4IjRV3n1LMr24Ycu0Q==:Skd4bEJkTEhGRFlTdXdicQ==");
            String eventParam = EncryptedPrefs.Companion.decrypt("KtJgwoMzARMjvVHUcfhiu7bVCcBVrS67BcXXdOLltmdqzMP46LzPFVdWfxXwAJHO62GmzDB8EP2ikZlL:YWFiRkxWV2xZQVFFWWFTZA==");
            AnalyticsLogger.logEventWithParam(this, eventName, eventParam);
            AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), key75, true);
        }

        String key100 = EncryptedPrefs.Companion.decrypt("qJKXKGRjBmfTSOsFsp16H327nvUOXzcpJdZmeQ7SJvKT81Q8CZYu1832Flc=:THZuaE1oa3NIWUpnTXhXeg==");
        if (count >= 100 && !AdsUtilsKt.getPrefs(this).getBoolean(key100, false)) {
            String eventName = EncryptedPrefs.Companion.decrypt("UdNTEOfuEtMJMjQiIcyi95ps0GBvw8FaeRgU2dMKFbF0ONcaPrmqIXOzkAU=:Z1VrUVhFelFjS0JuQ2xMdg==");
            String eventParam = EncryptedPrefs.Companion.decrypt("VAlDFktLOWjfaQjIhAMhBvMV2vDhdP5IHcnI7+iKcWWeXNVAYk3RwDiQT4A72UeF5Aq/r2Rg/KwHFOke:SUNMRG9MUERTb21vR210UA==");
            AnalyticsLogger.logEventWithParam(this, eventName, eventParam);
            AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), key100, true);
        }

        String key150 = EncryptedPrefs.Companion.decrypt("gpuLMIKMjGwWCZEmoty2svi3dQ2ZuHibAOFVS7KXMbsyKuCgWe6xR45xH24=:aWZ1b1NMZ3ZSbnlxdUtjZA==");
        if (count >= 150 && !AdsUtilsKt.getPrefs(this).getBoolean(key150, false)) {
            String eventName = EncryptedPrefs.Companion.decrypt("XPujpHPjxYVsuacSd8jAEiB+Ti49muxDLCcQuDkQYHXaUaEqfjCvn44bh60=:Yk9UVnVBZ05na3BRdEZlcg==");
            String eventParam = EncryptedPrefs.Companion.decrypt("CycLsMztPmOgwGTIhPwWoWUl2Pa8oxLk3/CKYcP0nRAdWJ2YMpEo2XylBUo92x6Vzk1v+7UA02ABInBO:dGZTamhEZE15ZlhUSk9TRQ==");
            AnalyticsLogger.logEventWithParam(this, eventName, eventParam);
            AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), key150, true);
        }

        String key200 = EncryptedPrefs.Companion.decrypt("TAosfHsEjzNOrIkf/8o9sNdKzDonqpDr3K9Y9OJka3haoGj8DLSNOj9iLQc=:T2V1Q1VzRERyVEFSZ1h1Ug==");
        // The last threshold; the int counter keeps growing after this and only its stored value
        // changes.
        if (count >= 200 && !AdsUtilsKt.getPrefs(this).getBoolean(key200, false)) {
            String eventName = EncryptedPrefs.Companion.decrypt("WIBTtswOLAkyRnjdCIgmfpE3ib25ErUIJnsxPM51fboAeUfaVnpDW/VAxq0=:cldkalhHaFFyaG1zcVVpSg==");
            String eventParam = EncryptedPrefs.Companion.decrypt("vIaDsgwHwSlfgMXPFPU6sUOu+oqZhowr357QO8FyKRf8M8jIPbo+TCjh8wUa9C7dD45l5RtNUAgKSyVp:R1NaSElSalZPTFFYaExEcQ==");
            AnalyticsLogger.logEventWithParam(this, eventName, eventParam);
            AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), key200, true);
        }
    }

    /**
     * Supplies the pager with fresh fragment instances; FragmentStateAdapter owns them and may
     * destroy and recreate them as pages scroll out of range.
     */
    public final class CallEndedPagerAdapter extends FragmentStateAdapter {

        /**
         * Passing the activity's fragment manager and lifecycle ties the fragments to this
         * activity.
         */
        public CallEndedPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @Override
        public final int getItemCount() {
            // Fixed at four pages; the tab layout is expected to present the same number of tabs.
            return 4;
        }

        /**
         * The pages in tab order: the call log, the quick message, the reminders and the shortcut
         * cards.
         */
        @Override
        public final Fragment createFragment(int position) {
            // Any position outside 0 to 2, including 3, falls to the default branch, so the
            // adapter never returns null.
            switch (position) {
                case 0:
                    return new CallLogFragment();
                case 1:
                    return new CallEndSettingsFragment();
                case 2:
                    return new CallEndReminderFragment();
                default:
                    return new CallEndCardsFragment();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Everything in onCreate runs inside this try, so a checked JSONException from the ad
        // config lookups propagates out unchanged via sneakyThrow instead of needing a throws
        // clause.
        try {
            super.onCreate(savedInstanceState);

            // The first getBinding call inflates and validates the whole layout; a missing view
            // throws here before any intent or preference work.
            setContentView(getBinding().root);

            // Read through a helper rather than the intent directly; the value lands in the public
            // callType field used by the header below.
            callType = AdsUtilsKt.getStringExtra(this, "call_type");


            Intent intent = getIntent();

            // The hasExtra check keeps callDuration at 0 when no duration was sent, which later
            // hides the subtitle.
            if (intent != null && intent.hasExtra("call_duration")) {
                callDuration = intent.getLongExtra("call_duration", 0L);
            } else {
                callDuration = 0L;
            }


            // Selects the ad style for the top card: 0 hides it, 1 is a native ad, 2 a small
            // native ad, 3 a banner, and any other value leaves the card untouched; a missing
            // preference reads as 0.
            int callbackFormat = AdsUtilsKt.getPrefs(this).getInt("call_back_format", 0);

            switch (callbackFormat) {
                case 0:
                    // Format 0 shows no ad, so the card is hidden and no ad singleton is touched.
                    AdsUtilsKt.setGone(getBinding().firstCard, true);
                    break;
                case 1:
                    FrameLayout nativeContainer = getBinding().pagerFrame;

                    MaterialCardView nativeCard = getBinding().firstCard;

                    // The listener receives this activity so ad callbacks can reach it; it is
                    // stored on the singleton below.
                    NativeAdListener nativeListener = new NativeAdListener(this);

                    // The lifecycle scope is cancelled when the activity is destroyed, which stops
                    // a pending show coroutine.
                    LifecycleCoroutineScope nativeScope = LifecycleOwnerKt.getLifecycleScope(this);

                    String message = "---ADS---:CallEndedNativeAds:showNativeAd";

                    AdsUtilsKt.logMessage(CallEndedNativeAds3.INSTANCE, message);

                    // A static callback slot: each new call-end screen overwrites the previous
                    // activity's listener.
                    CallEndedNativeAds3.adCallback = nativeListener;

                    // The ad config JSON is shared through CallEndUtils and cleared again by the
                    // destroy observer at the end of onCreate.
                    JSONObject adConfig = CallEndUtils.getAdConfig();

                    String configKey = "native";

                    // getJSONObject throws JSONException when the "native" section is missing;
                    // that is not caught here and ends onCreate.
                    JSONObject nativeConfig = adConfig.getJSONObject(configKey);

                    // Preloading is assumed on when the flag is absent or not a boolean, since the
                    // getBoolean failure below is ignored.
                    boolean preload = true;


                    try {
                        preload = nativeConfig.getBoolean("isPreload");
                    } catch (Exception ignored) {
                    }


                    // The preloaded path needs both the config flag and overlay permission; with
                    // either missing the ad is loaded directly into the screen instead.
                    boolean showNative = false;
                    if (preload && Settings.canDrawOverlays(this)) {
                        showNative = true;
                    }

                    // The decision is stored on the singleton so its other code sees which path
                    // was taken.
                    CallEndedNativeAds3.enabled = showNative;


                    // Preloaded path: a coroutine on the lifecycle scope shows the ad in the pager
                    // frame and first card.
                    if (showNative) {
                        BuildersKt.launch(nativeScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowAdCoroutine(null, nativeContainer, nativeCard, this));
                    } else {

                        // Direct path: a placeholder is placed in the container first, so the
                        // space is filled while loadAd fetches the ad.
                        CallEndedNativeAds3.addPlaceholder(this, nativeContainer);

                        CallEndedNativeAds3.loadAd(this, nativeContainer, nativeCard);
                    }
                    break;
                // Same structure as the native case, but with the "smallNative" config section and
                // the small native singleton.
                case 2:
                    FrameLayout container = getBinding().pagerFrame;

                    MaterialCardView card = getBinding().firstCard;

                    SmallNativeAdListener adListener = new SmallNativeAdListener(this);

                    LifecycleCoroutineScope coroutineScope = LifecycleOwnerKt.getLifecycleScope(this);

                    AdsUtilsKt.logMessage(CallEndedNativeAds4.INSTANCE, "---ADS---:CallEndedNativeAds:showSmallNativeAd");


                    // As with the native ad, a static slot on the singleton that the latest screen
                    // overwrites.
                    CallEndedNativeAds4.loadCallback = adListener;

                    JSONObject appConfig = CallEndUtils.getAdConfig();
                    JSONObject smallNativeConfig = appConfig.getJSONObject("smallNative");

                    // Defaults to true when "isPreload" is absent or invalid; only a missing
                    // "smallNative" section throws.
                    boolean isEnabled = true;
                    try {

                        isEnabled = smallNativeConfig.getBoolean("isPreload");
                    } catch (Exception ignored) {
                    }


                    // Worked case: isPreload false leaves canShowAd false even with overlay
                    // permission, so the small layout is set up and loaded directly.
                    boolean canShowAd = isEnabled && Settings.canDrawOverlays(this);
                    CallEndedNativeAds4.isFirstLoad = canShowAd;

                    if (canShowAd) {

                        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowSmallAdCoroutine(null, container, card, this));


                    } else {

                        // The small layout goes into the container before loadAd so the ad has its
                        // frame when it arrives.
                        CallEndedNativeAds4.setupSmallLayout(this, container);
                        CallEndedNativeAds4.loadAd(this, container, card);


                    }


                    break;
                // The banner path reads its own inline-banner config instead of the native ad
                // config.
                case 3:
                    FrameLayout bannerContainer = getBinding().pagerFrame;


                    MaterialCardView bannerCard = getBinding().firstCard;

                    BannerAdListener listener = new BannerAdListener(this);

                    LifecycleCoroutineScope bannerScope = LifecycleOwnerKt.getLifecycleScope(this);

                    AdsUtilsKt.logMessage(CallEndedBannerAds2.INSTANCE, "---ADS---:CallEndedBannerAds:showAd");

                    // The listener is stored as a supplier on the banner singleton, again
                    // overwriting any earlier screen's.
                    CallEndedBannerAds2.adSupplier = listener;

                    JSONObject bannerConfig = CallEndUtils.getInlineBannerConfig();

                    // Defaults to true when the flag is missing or not a boolean.
                    boolean shouldPreload = true;
                    try {
                        shouldPreload = bannerConfig.getBoolean("isPreload");
                    } catch (Exception ignored){ }

                    boolean canShowBanner = shouldPreload && Settings.canDrawOverlays(this);

                    // Records on the singleton whether the preloaded path was chosen.
                    CallEndedBannerAds2.hasAd = canShowBanner;

                    if (canShowBanner) {

                        // Preloaded path, matching the native cases but with the banner show
                        // coroutine.
                        BuildersKt.launch(bannerScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new callend.ShowBannerAdCoroutine(null, bannerContainer, bannerCard, this));

                    } else {

                        // The shared loading state is forced to false before the direct load
                        // starts.
                        MutableStateFlow<Boolean> mutableStateFlow = CallEndedBannerAds2.loadingState;

                        mutableStateFlow.setValue(Boolean.FALSE);


                        // The banner layout is inflated against the container so its layout
                        // parameters match the container.
                        CallEndedLayoutBinding adLayout = CallEndedLayoutBinding.inflate(LayoutInflater.from(this), bannerContainer);


                        // The container is emptied first so only the newly inflated banner layout
                        // remains in it.
                        bannerContainer.removeAllViews();


                        // After the layout is added, its ad frame gets a minimum height from a
                        // dimension resource so the space is held before the banner loads, and
                        // then the banner is loaded directly into the container and card.
                        bannerContainer.addView((FrameLayout) adLayout.root);


                        ((FrameLayout) adLayout.adFrame).setMinimumHeight((int) AdsUtilsKt.getDimensionPx(this, 2131165213));

                        // loadAd
                        CallEndedBannerAds2.loadAd(this, bannerContainer, bannerCard);
                    }


                    break;
                // Unknown format values leave the first card visible without an ad.
                default:
                    break;
            }


            // Without default-dialer status the header gets fixed text instead of last-call
            // details, and the pager later opens on its second page.
            if (!DialerUtils.isDefaultDialer(this)) {

                // The name line shows a fixed string resource in place of a caller name.
                getBinding().nameText.setText(AdsUtilsKt.getStringRes(this, 2131952001));
                MaterialTextView textView = getBinding().titleText;

                // The raw call type from the intent, which is empty when the extra was not sent.
                textView.setText(callType);


                // A zero duration means no "call_duration" extra or a zero-length call; either way
                // no duration line is shown.
                if (callDuration == 0L) {

                    AdsUtilsKt.setGone(getBinding().subtitleText, true);
                } else {


                    // Milliseconds to whole seconds by integer division, e.g. 65,400 ms gives 65
                    // seconds passed to the formatter; the int cast truncates only for calls
                    // longer than about 68 years.
                    getBinding().subtitleText.setText(DialerUtils.formatDuration(this, (int) (callDuration / 1000L)));
                }

                // Hides the content group that would hold last-call details, since none are loaded
                // on this path.
                AdsUtilsKt.setGone(getBinding().contentGroup, true);

            } else {


                // Default-dialer path: InitLastCallData runs on the IO dispatcher in a scope
                // created just for this launch, so it is not cancelled by the activity's
                // lifecycle.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitLastCallData(this, null));
            }

            // One-time milestone events keyed by the total number of ended calls
            SharedPreferences prefs = EncryptedPrefs.sharedPreferences;
            // This counter key is separate from logCallEndEvent's; both are read-increment-write
            // counters in the same preferences.
            String countKey = EncryptedPrefs.Companion.decrypt("GykaWKVlFdtYxKcKe6wnxcueHvBNzPN896b3wqHezzJWvV2y+y34CjBnjjA=:UlBWRG1RcGROZnJwZmxIag==");

            // Incremented on every creation of this activity, including recreation after a
            // configuration change, because it runs unconditionally in onCreate.
            int callCount = AdsUtilsKt.getPrefs(this).getInt(countKey, 0) + 1;
            AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(this), countKey, callCount);

            String totalKey10 = EncryptedPrefs.Companion.decrypt("bATsQkfreXslTSDu0R2nkXrnRJ0dbWzSXwVsq0JxLp3Yp7XfV/8/KNlpU9Y=:SUxJS3BRQlRJaEVMbVh3cw==");

            // The same once-only pattern as logCallEndEvent: >= with a flag, so a skipped count
            // still fires the milestone the next time; thresholds here are 10, 20, 30, 40, 50 and
            // 100.
            if (callCount >= 10 && !AdsUtilsKt.getPrefs(this).getBoolean(totalKey10, false)) {
                String eventName = EncryptedPrefs.Companion.decrypt("cHSzTAxEivGJaZdigmw42BYRiM+SWI6a2ed4s/wrKQVzkOFuTVkbSJ9rg2c=:U2NGYlpPa1JBTFlEUVBPcw==");
                // The bundle's "item_name" value is derived from the event name together with a
                // second encoded string, so each event carries its own parameter.
                Bundle bundle = BundleUtils.bundleOf("item_name",
                        StringDecoder.decode(eventName,
                        "xvrjmEyylfNbaeKlNo86z60rqN+5vytJNcUHE+amz9k/f6gM7lJAgOL/+imIySxaCV3ajp5g62OWDNfc:ZXZtWlR0R0p2ZWtRWVlhbQ=="));
                // Sent straight through Firebase Analytics rather than through AnalyticsLogger.
                FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle);
                // Set after logging so this milestone is never logged again while the preference
                // remains.
                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), totalKey10, true);
            }

            String totalKey20 = EncryptedPrefs.Companion.decrypt("JQXlChsquKtXLUbL7my6Iwh9vCPCKwdMQrOrs4e+gH4OmilDfjB8IW1HHgw=:eG5HZEdkdnRuTUhORFpEdQ==");

            if (callCount >= 20 && !AdsUtilsKt.getPrefs(this).getBoolean(totalKey20, false)) {
                String eventName = EncryptedPrefs.Companion.decrypt("OrZqdBJDTUcHKdBQT8we/lo0wKTsGHixxizuK6gKbf4psRaKyVRFXSYuG4g=:U3FDZ0VFUm5zenNZV3Zlcw==");
                Bundle bundle = BundleUtils.bundleOf("item_name",
                        StringDecoder.decode(eventName,
                        "LFEZEFcusswROzDSIGKWcinRYk9hGsHa/ucOUBZtJFRxZvQ1CITQrX/QE6UXH9rWANJ1DgjMgYE3MnXb:aG14VmlEQVBGU3NXRUVncw=="));
                FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle);
                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), totalKey20, true);
            }

            String totalKey30 = EncryptedPrefs.Companion.decrypt("ioELarNFRRBpXdZXAWXDk38hVNsll4ZkQwZNCU5gcgABshLTfk5h4w5u1o8=:TlBCUkdzWlpzVUlSU2NMcg==");

            if (callCount >= 30 && !AdsUtilsKt.getPrefs(this).getBoolean(totalKey30, false)) {
                String eventName = EncryptedPrefs.Companion.decrypt("woRTEyVthLRnDmivAXEhgFdHu53xuL0Mk6+5qN9mg0aXSgIDTStxRJ2BuDs=:YmdpdEtyRnF3aWpjd1daRQ==");
                Bundle bundle = BundleUtils.bundleOf("item_name",
                        StringDecoder.decode(eventName,
                        "yrhTGkRLRWIUkFOSfLeQ24A6KTDmD3zUXOVZCpQTQJ2rKdzj85N4oxKa2bOHS/nqIIhD6mOJd0ikUfjS:bWNKaGlldlhWRGJUbVJLQg=="));
                FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle);
                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), totalKey30, true);
            }

            String totalKey40 = EncryptedPrefs.Companion.decrypt("YjVoGxgrJFYjKhVhpLHB2XIq4OoFnWxe5j86pQGOUH3yeipd3zSjem6CHuU=:UEF0UldFQ2xjbEhvWkp3YQ==");

            if (callCount >= 40 && !AdsUtilsKt.getPrefs(this).getBoolean(totalKey40, false)) {
                String eventName = EncryptedPrefs.Companion.decrypt("iWbJekEBItxGyMqyxw42tyBjQQDVJse3DZic8SN44RNBvRhbg7UoanCK3uE=:bEVDaFRURU53b2R0VWNEUg==");
                Bundle bundle = BundleUtils.bundleOf("item_name",
                        StringDecoder.decode(eventName,
                        "KYYqYbsWFaztOMjOaIG5O6GnXxleCRWRHUuquFxUaWbrNePIAHlLZwDk+iW/nThtgRzBOwvCgvZq+4+7:bWRkV1ZadGJTRHVCVnhDVg=="));
                FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle);
                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), totalKey40, true);
            }

            String totalKey50 = EncryptedPrefs.Companion.decrypt("kgFRWbrrWBHAZTiSOZJGnX2VQgm6AoC4DzB/zNRVVkOUStoOeUrqJVbSg90=:V2tBWEVpTldoclNEdlFkaA==");

            if (callCount >= 50 && !AdsUtilsKt.getPrefs(this).getBoolean(totalKey50, false)) {
                String eventName = EncryptedPrefs.Companion.decrypt("yqJpVyBmTalMlohZgt4MijTa8s6oDSfxM1yBEergiM2Ip5Rh/Na6K2XXJsE=:WFRqakRLT0pTVkxkRXZ5Sg==");
                Bundle bundle = BundleUtils.bundleOf("item_name",
                        StringDecoder.decode(eventName,
                        "NiESFfwSqMKCIBiKN2N4/V0+TA3QdFbjIz+r+rtXZ1MhWxsj694X2Oxx3PtmfQUVTVkmZK+ms4Up/r+p:Q0dZQkFwdFd2WVZZWVdtVw=="));
                FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle);
                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), totalKey50, true);
            }

            String totalKey100 = EncryptedPrefs.Companion.decrypt("xhQKejVKZNNgbWkcWW2FX81L2G1k9oQCNZaIfmxQYgczJD0Mmfvfd2fxjAE=:blhBRk9mTGp6Z1hGa0xkdA==");

            // The highest lifetime threshold in onCreate; higher counts still increment silently.
            if (callCount >= 100 && !AdsUtilsKt.getPrefs(this).getBoolean(totalKey100, false)) {
                String eventName = EncryptedPrefs.Companion.decrypt("twhFHjVmosvZnjcOnuZYNJtJPE7VYkVtS2Y5Edt8cL9/MK46Zkev9OJ+bXk=:SEpqdWRld3lWT1JXS3ZyWA==");
                Bundle bundle = BundleUtils.bundleOf("item_name",
                        StringDecoder.decode(eventName,
                        "UOulatFfifQRdXswHZ1HzzCfrucRFltz7/O4oYAKOwgE5VDolQUmeJGMD0pHZG6I04HSZQRilpK1+Uqr:ZkFiaUxhd1haZ1JPVWtlRA=="));
                FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle);
                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), totalKey100, true);
            }


            // Daily milestone events; counter and flags reset when the stored date changes
            String dateKey = EncryptedPrefs.Companion.decrypt("lWkatNYMIrmDjHqku5JhV7y8VzyDG6VFHYgaPA==:cmlkZWFyZ2tWck1ERHVOTg==");
            // The daily counter key is derived from the date key, so both are tied together in the
            // same preferences.
            String dailyCountKey = StringDecoder.decode(dateKey,
                    "iuvkdRiZxuONHxzsiI/dbpYAdiVbj18UwfA3mScfKD8wOQLSBH73FcynCls=:aUN5aExTWHhHbmhKcWhlVg==");
            // An empty default means the first run never matches today and always takes the reset
            // branch.
            String savedDate = AdsUtilsKt.getStringPref(AdsUtilsKt.getPrefs(this), dateKey, "");
            // Day, month and year with no time, so the reset happens on the first call after the
            // local date changes, e.g. a stored 14-digit-free value like 01012025 versus a new
            // day's value.
            String today = AdsUtilsKt.formatDate("ddMMyyyy", System.currentTimeMillis());
            String dailyKey2 = EncryptedPrefs.Companion.decrypt("sYjZhrFjmcKCKbzwrV/M0ayOsw1L31zfVXmeea+jxTcceJdnulCM3ZIOw28=:VnhuckdJc3BGaEhSV29KeQ==");
            String dailyKey4 = StringDecoder.decode(dailyKey2,
                    "selbbbWNCrvFMfsmIHxNBmsV5gXNengHGq7Xmvs7SgmeSRVN5bXf73VZnpo=:VUdocERVdGtWR21uZHBmbA==");
            String dailyKey5 = EncryptedPrefs.Companion.decrypt("ckfYVyHUQXIZCvCRMo5FXWotnGsDdgHBWJY1W3jqam9NhtWFYq7MrdX0RZI=:WFlKQ3FBbWRBVkp2bGRqUw==");
            String dailyKey10 = StringDecoder.decode(dailyKey5,
                    "zKRBkzooDsuHZTsP+0h+3x+RFszc5wDkBwZUIsXNxJ3WdGrw8WP4rY+zY2c=:cHhzZmRabFZiZG9MQ0lQbg==");
            String dailyKey15 = EncryptedPrefs.Companion.decrypt("KKqWBqGsJfuAwZxhXA7ixPPmbU1PBXItOlaziazms+74ctsEP6HduZX1feY=:Zml2Zk1aeU5SR3lHQ21yVw==");
            String dailyKey20 = StringDecoder.decode(dailyKey15,
                    "PxeTbBcRHbrzPVwNKZR1EA2o33agxpo/KJeQsLbUHBLCYXJb5MIPx61ALg8=:YXJlRVZkc0FuRW9nUkhvZw==");
            String dailyKey25 = EncryptedPrefs.Companion.decrypt("sDUULNlwiuJZpSwNeDqo/FHU7kYxJt40DJiERd1mIQTo55MmmYQMH1wDrG4=:ZFFXcGdTZnJ3V3B0dGlrTA==");

            // Case-insensitive compare of two all-digit strings, which acts as plain equality
            // here.
            if (!savedDate.equalsIgnoreCase(today)) {
                // The new date is stored first, then all seven daily flags are cleared and the
                // counter is zeroed, so the increment below makes today's first call count 1.
                AdsUtilsKt.putStringPref(AdsUtilsKt.getPrefs(this), dateKey, today);
                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), dailyKey2, false);
                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), dailyKey4, false);
                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), dailyKey5, false);
                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), dailyKey10, false);
                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), dailyKey15, false);
                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), dailyKey20, false);
                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), dailyKey25, false);
                AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(this), dailyCountKey, 0);
            }

            // Read-increment-write after the possible reset; e.g. the third screen of a day gives
            // 3, which passes only the 2-call threshold.
            int dailyCount = AdsUtilsKt.getPrefs(this).getInt(dailyCountKey, 0) + 1;
            AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(this), dailyCountKey, dailyCount);

            // Daily thresholds are 2, 4, 5, 10, 15, 20 and 25, each with its own flag cleared at
            // the date change, so each can fire once per day.
            if (dailyCount >= 2 && !AdsUtilsKt.getPrefs(this).getBoolean(dailyKey2, false)) {
                String eventName = EncryptedPrefs.Companion.decrypt("VuyeGgTsNhJMzHeOwoDLBvYHtnBNJNNHofpSajJsD/vsLO801+kn60Kyps8=:aWtzRXVWRldJV3N3U1Bzcw==");
                Bundle bundle = BundleUtils.bundleOf("item_name",
                        StringDecoder.decode(eventName,
                        "vEVvxUNQhiznTDXojd6+nQv3eiq9PXtwo9GWl/AH9matrHGn5lrC3+7GKG9Rqtd/ahxTBjXWYxREvUoM:UmRCWUV3RmZSZmhxQ2hHdg=="));
                FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle);
                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), dailyKey2, true);
            }

            // With >= and a flag, a day that starts at count 1 and reaches 4 fires the 2-event at
            // count 2 and this one at count 4.
            if (dailyCount >= 4 && !AdsUtilsKt.getPrefs(this).getBoolean(dailyKey4, false)) {
                String eventName = EncryptedPrefs.Companion.decrypt("lNdllSXZdxwSePkguM8swltZD6ZV4ZAKWC/pmXFHbBnscN2apqFUkcpi7kE=:Uk1vWk53elRoSWlvcVpFTQ==");
                Bundle bundle = BundleUtils.bundleOf("item_name",
                        StringDecoder.decode(eventName,
                        "iFQtuTBXRBZbkyKMnFw0GA43A/mkwSmpKLbAE4BEdCePNXe0lOEfdlH0ZPtUU9wGGupiRWCal1X4x5qS:Y091WExOdFNmT0VrVVJpeQ=="));
                FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle);
                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), dailyKey4, true);
            }

            if (dailyCount >= 5 && !AdsUtilsKt.getPrefs(this).getBoolean(dailyKey5, false)) {
                String eventName = EncryptedPrefs.Companion.decrypt("VZPiESUBWkISdwndZ+2VYkul/HdMfd4sc4SyTFfhHZuuMtaLcvh+43Q1QGQ=:cGJPYUxZRnpaVlh3bndodA==");
                Bundle bundle = BundleUtils.bundleOf("item_name",
                        StringDecoder.decode(eventName,
                        "FgWCjTwqOkjPqLZUFcfsBvwpZ+d0bs8TYPlUvnlB3QTAXqixXuZa2aDwA2jJVpuUvxMQfzOCyWpwJGYz:UU93amJzd1dYY21LZElTTg=="));
                FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle);
                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), dailyKey5, true);
            }

            if (dailyCount >= 10 && !AdsUtilsKt.getPrefs(this).getBoolean(dailyKey10, false)) {
                String eventName = EncryptedPrefs.Companion.decrypt("OwyzIXdvSSvxgddRr/OooWATP+rWxCQa2LPpQ7DSgxGMZurQBtfeud2ZCiI=:T1ZBakhaR1RudWdTaEpLdA==");
                Bundle bundle = BundleUtils.bundleOf("item_name",
                        StringDecoder.decode(eventName,
                        "PvVumSFdVPLJwzARIoyt5q7ohoityHrZ9mSdFH4oA/NUycD6b0ctholGwgWcf5hjatRL21M+apnd+xNm:Y3N4S3VNY0pBaEpjQ013SQ=="));
                FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle);
                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), dailyKey10, true);
            }

            if (dailyCount >= 15 && !AdsUtilsKt.getPrefs(this).getBoolean(dailyKey15, false)) {
                String eventName = EncryptedPrefs.Companion.decrypt("jJesvIpYSlbHvAEubaIvPSUG5dtXZ37xKLn4ybtkhRfyOMod4snx5GQW+ks=:ekNJbXROeVZwbXJ5VE11Uw==");
                Bundle bundle = BundleUtils.bundleOf("item_name",
                        StringDecoder.decode(eventName,
                        "pnTUjSiwozbIivhmkfXBJQrWQRDK1L+ANdfAaYTUCXYUsINiFjZNEITXZs/Br+zM2a34DoO1L3cooYzX:bVlQcEJtYklpZ0lsR0JuVg=="));
                FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle);
                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), dailyKey15, true);
            }

            if (dailyCount >= 20 && !AdsUtilsKt.getPrefs(this).getBoolean(dailyKey20, false)) {
                String eventName = EncryptedPrefs.Companion.decrypt("zVZtfeERlPCVBdIwPbvjjBkH6ehi1aAgnQSwW5hbOyWsTgnX4gyRyxq3GLE=:Q3ZJVGtOV3J3YWNNdHJFVg==");
                Bundle bundle = BundleUtils.bundleOf("item_name",
                        StringDecoder.decode(eventName,
                        "PfwwckCsCstXWCgwa75s5YVoi8sYR3RJhDzvPxZV9TcRzCfJFonzM/TXF6fbsF10Oi0REixwg6ECYgoZ:c2JzaGp3aXlubGtvRmdSaA=="));
                FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle);
                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), dailyKey20, true);
            }

            // The last daily threshold; later calls that day increment the counter without
            // logging.
            if (dailyCount >= 25 && !AdsUtilsKt.getPrefs(this).getBoolean(dailyKey25, false)) {
                String eventName = EncryptedPrefs.Companion.decrypt("TXjQWthiVdnKjrHilhXAQc5FHM3MBDmD9CsQP3PxFFVza+IrevoPW608+u8=:TlJudHJZU3Z5b1VQVVROcw==");
                Bundle bundle = BundleUtils.bundleOf("item_name",
                        StringDecoder.decode(eventName,
                        "CwHVdvuaIDULkmRhV4pV/NhivOu2DjPQgVH4aQ/85zinDhTms13YyOjwnet9DEyUkVDgcRnsgKBOI8/u:SXFCdE1YelVUaEVEc3Z2Vw=="));
                FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle);
                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), dailyKey25, true);
            }


            // The pager is set up after all counter work, so a preference failure above would
            // leave it without an adapter.
            ViewPager2 viewPager = getBinding().viewPager;

            Lifecycle lifecycle = getLifecycle();

            // Uses the activity's support fragment manager and lifecycle, as FragmentStateAdapter
            // requires for activity-hosted pages.
            CallEndedPagerAdapter adapter = new CallEndedPagerAdapter(getSupportFragmentManager(), lifecycle);

            viewPager.setAdapter(adapter);

            // Both listeners receive this activity, so page swipes and tab taps can each update
            // the other view through it.
            PageChangeListener callback = new PageChangeListener(this);

            viewPager.registerOnPageChangeCallback(callback);

            TabLayout tabLayout = getBinding().tabLayout;

            TabSelectedListener tabListener = new TabSelectedListener(this);

            // Only a listener is added; tabs are not attached to the pager here, so syncing
            // between them relies on the two listeners.
            tabLayout.addOnTabSelectedListener(tabListener);


            if (!DialerUtils.isDefaultDialer(this)) {

                // Non-default-dialer users land on page 1, the second page, since the call log
                // page has no last-call data to show for them.
                getBinding().viewPager.setCurrentItem(1);
            }

            // The settings click listener is built with the value 4 and this activity.
            getBinding().badgeIcon.setOnClickListener(new SettingsClickListener(4, this));

            OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();

            // Created enabled, so it intercepts every back press for as long as the activity
            // lives.
            OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {
                    // Finishes the activity and also removes its task from the recent-apps list,
                    // rather than returning to whatever was underneath.
                    finishAndRemoveTask();
                }
            };


            // Registered without a lifecycle owner, so it stays active until the dispatcher itself
            // is discarded with the activity.
            dispatcher.addCallback(backCallback);

            // Uses the same Lifecycle instance as the pager adapter; the observer removes itself
            // on destroy so it does not stay registered.
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    switch (event) {
                        case ON_DESTROY:
                            // Clears the shared ad config so it is not kept after this screen is
                            // destroyed.
                            CallEndUtils.adConfig = null;

                            lifecycle.removeObserver(this);

                            return;
                        // Every other known event is ignored; only ON_DESTROY does work.
                        case ON_CREATE:

                        case ON_START:

                        case ON_RESUME:

                        case ON_PAUSE:

                        case ON_STOP:

                        case ON_ANY:
                            return;
                        // Reached only for an enum value outside those listed, mirroring an
                        // exhaustive Kotlin when.
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }

            });
        } catch (Throwable thrown) {
            // sneakyThrow always throws; writing throw here only satisfies the compiler that
            // onCreate ends at this point.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable (including checked JSONException) without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable, checked or not, is
        // rethrown with its type and stack trace intact; T is inferred as a runtime exception at
        // the call site.
        throw (T) thrown;
    }
}
