/*
 * Shows quick responses in a vertical RecyclerView with a floating action button, an inline ad
 * slot, and an optional ad when the user goes back. onCreate decides once whether to set
 * shouldShowAd, using either the shared AdFrequency rule or the QuickResponseActivity remote
 * config with counters kept in preferences. The back callback reads that flag later. When it is
 * set, back hands ResetClickCountAction and FinishAction to AdHelper.showAdThen; otherwise the
 * activity simply finishes. Any throwable from onCreate, including a checked JSONException from a
 * bad config, is rethrown unchanged.
 */
package com.selmevo.contacts.dialer.activities;

import kotlin.LazyKt;

import app.listeners.ActionResultHandler;
import app.listeners.FullscreenActivity;
import app.listeners.QuickResponseHandler;
import app.listeners.QuickResponseInit;
import app.listeners.ViewClickListener;

import app.contacts.list.QuickResponseAdapter;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.ads2.AdsUtilsKt;

import interstitial.AdHelper;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import frequency.AdFrequency;

import ads.AdManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selmevo.contacts.dialer.autofit.AutofitTextView;

import app.ui.binding.QuickResponseBinding;

import app.contacts.DialerUtils;

import config.RemoteConfig;

import org.json.JSONObject;

public final class QuickResponseActivity extends FullscreenActivity {
    public static final int $stable = 0;
    /** Read by the screen's listeners before they act; it carries no value of its own. */
    public static final int noPosition = 0;
    /**
     * Inflated on the first getBinding call, which onCreate makes in setContentView; a missing
     * view ends in a NullPointerException naming it.
     */
    public final Object binding$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            LayoutInflater layoutInflater = QuickResponseActivity.this.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
            View rootView = layoutInflater.inflate(2131558441, null, false);
            // Each lookup records its id so that a missing view can be reported below.
            int missingId = 2131361873;
            MaterialCardView placeholderCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, 2131361873);
            if (placeholderCard != null) {
                missingId = 2131361893;
                FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131361893);
                if (adContainer != null) {
                    missingId = 2131361970;
                    // This card and the text view below are required but only checked for
                    // presence; they are not kept in the binding.
                    if ((MaterialCardView) ViewBindings.findChildViewById(rootView, 2131361970) != null) {
                        missingId = 2131362090;
                        FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, 2131362090);
                        if (fab != null) {
                            missingId = 2131362511;
                            RecyclerView responseList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131362511);
                            if (responseList != null) {
                                missingId = 2131362798;
                                if ((AutofitTextView) ViewBindings.findChildViewById(rootView, 2131362798) != null) {
                                    return new QuickResponseBinding((ConstraintLayout) rootView, placeholderCard, adContainer, fab, responseList);
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    });
    /**
     * Set only in onCreate and only ever to true; the back callback reads it.
     */
    public boolean shouldShowAd;
    public QuickResponseAdapter responseAdapter;

    public final QuickResponseBinding getBinding() {
        return (QuickResponseBinding) ((Lazy) binding$delegate).getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            setContentView(getBinding().root);
            // Decides whether leaving this screen shows an ad first.
            boolean showAd;
            // When the all-activity mode is on, AdFrequency decides, and the per-screen counters
            // below are neither read nor changed.
            if (DialerUtils.isAllActivityEnabled()) {
                showAd = AdFrequency.shouldShowAd(this);
            } else {
                String config = RemoteConfig.getInstance().getString("QuickResponseActivity");
                // An empty config string means no ad; a non-empty one must hold enabled, skip and
                // clickInterval, or JSONObject throws JSONException.
                if (config.length() != 0) {
                    JSONObject jSONObject = new JSONObject(config);
                    boolean enabled = jSONObject.getBoolean("enabled");
                    int skip = jSONObject.getInt("skip");
                    int clickInterval = jSONObject.getInt("clickInterval");
                    if (enabled) {
                        boolean isFirst = AdsUtilsKt.getPrefs(this).getBoolean("quick_response_is_first", true);
                        int skipCount = AdsUtilsKt.getPrefs(this).getInt("quick_response_skip", 0);
                        int clickCount = AdsUtilsKt.getPrefs(this).getInt("quick_response_click_count", 0);
                        // The skip counter is stored on every open while the config is enabled, so
                        // only opens after the first skip opens can show an ad.
                        int newSkipCount = skipCount + 1;
                        AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(this), "quick_response_skip", newSkipCount);
                        // Example with skip 2 and clickInterval 3: opens 1 and 2 give no ad. Open
                        // 3 is the first eligible one; it shows the ad and clears
                        // quick_response_is_first. Opens 4 to 6 raise the click count from 0 to 3
                        // without an ad. Open 7 finds the count equal to 3 and shows the ad.
                        if (newSkipCount > skip) {
                            if (isFirst) {
                                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), "quick_response_is_first", false);
                                showAd = true;
                            } else if (clickInterval != 0 && clickInterval != clickCount) {
                                AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(this), "quick_response_click_count", clickCount + 1);
                                showAd = false;
                            } else {
                                showAd = true;
                            }
                        } else {
                            showAd = false;
                        }
                    } else {
                        showAd = false;
                    }
                } else {
                    showAd = false;
                }
            }
            if (showAd) {
                this.shouldShowAd = true;
                // Preparation starts only when an ad will be shown on back.
                AdHelper.prepareAd(this);
            }
            // The inline ad slot is handled by AdManager under the QuickResponseActivity key,
            // separately from the back-press ad decision above.
            new AdManager(this, "QuickResponseActivity", getBinding().adContainer, getBinding().placeholderCard, new ActionResultHandler(0, this), getLifecycle()).initAds();
            this.responseAdapter = new QuickResponseAdapter(this, new QuickResponseHandler(0, this));
            RecyclerView recyclerView = getBinding().responseList;
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(this.responseAdapter);
            getBinding().fab.setOnClickListener(new ViewClickListener(1, this));
            // Posted through Dispatchers.Main, so QuickResponseInit starts after onCreate returns,
            // when the adapter is already attached to the list.
            BuildersKt.launch(
                    CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new QuickResponseInit(this, null)
            );

            getBinding().responseList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrolled(RecyclerView view, int dx, int dy) {
                    // A 2-pixel dead zone ignores small scroll jitter: dy 5 hides the button, dy
                    // -5 shows it, and dy 1 changes nothing.
                    if (dy > 2 && QuickResponseActivity.this.getBinding().fab.isShown()) {
                        QuickResponseActivity.this.getBinding().fab.hide(null);
                    }
                    if (dy < -2 && !QuickResponseActivity.this.getBinding().fab.isShown()) {
                        QuickResponseActivity.this.getBinding().fab.show();
                    }
                    // At the top of the list the button is always shown, whatever the last scroll
                    // step was.
                    if (!view.canScrollVertically(-1)) {
                        QuickResponseActivity.this.getBinding().fab.show();
                    }
                }
            });
            OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
            OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {
                    // FinishAction ends the activity; passing it to showAdThen puts the finish
                    // under AdHelper's control instead of finishing here.
                    if (QuickResponseActivity.this.shouldShowAd) {
                        AdHelper.showAdThen(QuickResponseActivity.this, QuickResponseActivity.this, new ResetClickCountAction(QuickResponseActivity.this), new FinishAction(QuickResponseActivity.this), 4);
                    } else {
                        QuickResponseActivity.this.finish();
                    }
                }
            };
            onBackPressedDispatcher.getClass();
            onBackPressedDispatcher.addCallback(onBackPressedCallback);
        } catch (Throwable thrown) {
            // Checked throwables such as JSONException leave onCreate as they are, not wrapped in
            // another exception.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
