/*
 * Drives a screen whose switches and sliders mirror the flash_* values in shared preferences.
 * onCreate builds the view binding and uses remote config and stored counters to decide whether
 * leaving the screen should show an interstitial. It then restores switch and slider state from
 * preferences, and only after that attaches listeners, so restored values raise no change events.
 * A contacts list is backed by the adapter field, which FlashOnCallInitTask reads after being
 * launched on the IO dispatcher. Back presses either finish directly or first go through AdHelper,
 * steered by the shouldPromptOnExit flag that onCreate sets.
 */
package com.selmevo.contacts.dialer.activities;

import app.contacts.list.FlashContactsAdapter;
import ads.AdManager;
import adstate.AdState;
import config.RemoteConfig;
import app.contacts.DialerUtils;
import app.ui.binding.FlashOnCallActivityBinding;
import interstitial.AdHelper;
import app.listeners.ActivityResultHandler;
import listeners.AdLoadedListener;
import app.listeners.AddNumberToDatabaseTask;
import app.listeners.ContactEventListener;
import listeners.FabClickListener;
import app.listeners.FlashAllCheckedListener;
import app.listeners.FlashFavoritesCheckedListener;
import app.listeners.FlashOffSliderListener;
import app.listeners.FlashOnCallCheckedListener;
import app.listeners.FlashOnCallInitTask;
import app.listeners.FlashOnScrollListener;
import app.listeners.FlashOnTimeSliderListener;
import app.listeners.FlashUnknownCheckedListener;
import app.listeners.FullscreenActivity;
import app.listeners.ToggleOrPermissionClickListener;
import app.contacts.model.Contact;
import permissions.PermissionChecker;
import app.ads2.AdsUtilsKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.autofit.AutofitTextView;

import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * State lives in public fields, open to the listener and task objects that are constructed with
 * this activity.
 */
public final class FlashOnCallActivity extends FullscreenActivity {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Lazy binding: the layout is inflated on the first getBinding call, which onCreate makes
     * through setContentView, and later calls reuse that instance.
     */
    public final Object binding =
            LazyKt.lazy(new Function0() {
                @Override
                public final Object invoke() {
                    LayoutInflater layoutInflater = getLayoutInflater();
                    Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
                    // Inflated without a parent; the root must be a ConstraintLayout because the
                    // binding constructor receives it through that cast.
                    View inflate = layoutInflater.inflate(2131558436, null, false);
                    // Each lookup reassigns id before searching, so the fall-through after the
                    // nested checks reports the first view that is absent; the checks run strictly
                    // in this order.
                    int id = 2131361873;
                    MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(inflate, id);
                    if (card != null) {
                        id = 2131361893;
                        FrameLayout coordinator = (FrameLayout) ViewBindings.findChildViewById(inflate, id);
                        if (coordinator != null) {
                            id = 2131361960;
                            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(inflate, id);
                            if (button != null) {
                                id = 2131361970;
                                MaterialCardView cardAll = (MaterialCardView) ViewBindings.findChildViewById(inflate, id);
                                if (cardAll != null) {
                                    id = 2131361972;
                                    MaterialCardView cardFavorites = (MaterialCardView) ViewBindings.findChildViewById(inflate, id);
                                    if (cardFavorites != null) {
                                        id = 2131361973;
                                        MaterialCardView cardUnknown = (MaterialCardView) ViewBindings.findChildViewById(inflate, id);
                                        if (cardUnknown != null) {
                                            id = 2131361978;
                                            MaterialCardView cardX = (MaterialCardView) ViewBindings.findChildViewById(inflate, id);
                                            if (cardX != null) {
                                                id = 2131362042;
                                                MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(inflate, id);
                                                if (divider != null) {
                                                    id = 2131362050;
                                                    MaterialDivider dividerAll = (MaterialDivider) ViewBindings.findChildViewById(inflate, id);
                                                    if (dividerAll != null) {
                                                        id = 2131362051;
                                                        MaterialDivider dividerX = (MaterialDivider) ViewBindings.findChildViewById(inflate, id);
                                                        if (dividerX != null) {
                                                            id = 2131362052;
                                                            MaterialDivider dividerY = (MaterialDivider) ViewBindings.findChildViewById(inflate, id);
                                                            if (dividerY != null) {
                                                                id = 2131362090;
                                                                FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(inflate, id);
                                                                if (fab != null) {
                                                                    id = 2131362133;
                                                                    Group layout = (Group) ViewBindings.findChildViewById(inflate, id);
                                                                    if (layout != null) {
                                                                        id = 2131362146;
                                                                        Guideline line1 = (Guideline) ViewBindings.findChildViewById(inflate, id);
                                                                        if (line1 != null) {
                                                                            id = 2131362147;
                                                                            Guideline line2 = (Guideline) ViewBindings.findChildViewById(inflate, id);
                                                                            if (line2 != null) {
                                                                                id = 2131362176;
                                                                                AppCompatImageView openX1 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, id);
                                                                                if (openX1 != null) {
                                                                                    id = 2131362180;
                                                                                    AppCompatImageView openX2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, id);
                                                                                    if (openX2 != null) {
                                                                                        id = 2131362182;
                                                                                        AppCompatImageView openY = (AppCompatImageView) ViewBindings.findChildViewById(inflate, id);
                                                                                        if (openY != null) {
                                                                                            id = 2131362184;
                                                                                            // Checked for presence only; the view is not kept,
                                                                                            // but its absence still aborts inflation with the
                                                                                            // exception below.
                                                                                            if ((AppCompatImageView) ViewBindings.findChildViewById(inflate, id) != null) {
                                                                                                id = 2131362295;
                                                                                                ConstraintLayout rowAll = (ConstraintLayout) ViewBindings.findChildViewById(inflate, id);
                                                                                                if (rowAll != null) {
                                                                                                    id = 2131362296;
                                                                                                    ConstraintLayout rowFavorites = (ConstraintLayout) ViewBindings.findChildViewById(inflate, id);
                                                                                                    if (rowFavorites != null) {
                                                                                                        id = 2131362308;
                                                                                                        ConstraintLayout rowUnknown = (ConstraintLayout) ViewBindings.findChildViewById(inflate, id);
                                                                                                        if (rowUnknown != null) {
                                                                                                            id = 2131362330;
                                                                                                            ConstraintLayout rowX = (ConstraintLayout) ViewBindings.findChildViewById(inflate, id);
                                                                                                            if (rowX != null) {
                                                                                                                id = 2131362331;
                                                                                                                ConstraintLayout rowY = (ConstraintLayout) ViewBindings.findChildViewById(inflate, id);
                                                                                                                if (rowY != null) {
                                                                                                                    id = 2131362354;
                                                                                                                    // Another presence-only check: the layout must
                                                                                                                    // contain this view even though the binding does not
                                                                                                                    // receive it.
                                                                                                                    if ((ConstraintLayout) ViewBindings.findChildViewById(inflate, id) != null) {
                                                                                                                        id = 2131362511;
                                                                                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, id);
                                                                                                                        if (recyclerView != null) {
                                                                                                                            id = 2131362545;
                                                                                                                            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, id);
                                                                                                                            if (scrollView != null) {
                                                                                                                                id = 2131362578;
                                                                                                                                Slider sliderOffTime = (Slider) ViewBindings.findChildViewById(inflate, id);
                                                                                                                                if (sliderOffTime != null) {
                                                                                                                                    id = 2131362579;
                                                                                                                                    Slider sliderOnTime = (Slider) ViewBindings.findChildViewById(inflate, id);
                                                                                                                                    if (sliderOnTime != null) {
                                                                                                                                        id = 2131362611;
                                                                                                                                        MaterialSwitch switchAll = (MaterialSwitch) ViewBindings.findChildViewById(inflate, id);
                                                                                                                                        if (switchAll != null) {
                                                                                                                                            id = 2131362615;
                                                                                                                                            MaterialSwitch switchFavorites = (MaterialSwitch) ViewBindings.findChildViewById(inflate, id);
                                                                                                                                            if (switchFavorites != null) {
                                                                                                                                                id = 2131362616;
                                                                                                                                                MaterialSwitch switchFlashEnabled = (MaterialSwitch) ViewBindings.findChildViewById(inflate, id);
                                                                                                                                                if (switchFlashEnabled != null) {
                                                                                                                                                    id = 2131362619;
                                                                                                                                                    MaterialSwitch switchUnknown = (MaterialSwitch) ViewBindings.findChildViewById(inflate, id);
                                                                                                                                                    if (switchUnknown != null) {
                                                                                                                                                        id = 2131362683;
                                                                                                                                                        MaterialTextView text1 = (MaterialTextView) ViewBindings.findChildViewById(inflate, id);
                                                                                                                                                        if (text1 != null) {
                                                                                                                                                            id = 2131362685;
                                                                                                                                                            MaterialTextView text2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, id);
                                                                                                                                                            if (text2 != null) {
                                                                                                                                                                id = 2131362686;
                                                                                                                                                                MaterialTextView textAll = (MaterialTextView) ViewBindings.findChildViewById(inflate, id);
                                                                                                                                                                if (textAll != null) {
                                                                                                                                                                    id = 2131362687;
                                                                                                                                                                    MaterialTextView textX = (MaterialTextView) ViewBindings.findChildViewById(inflate, id);
                                                                                                                                                                    if (textX != null) {
                                                                                                                                                                        id = 2131362771;
                                                                                                                                                                        MaterialTextView textY = (MaterialTextView) ViewBindings.findChildViewById(inflate, id);
                                                                                                                                                                        if (textY != null) {
                                                                                                                                                                            id = 2131362772;
                                                                                                                                                                            // Presence-only check again; a missing text view
                                                                                                                                                                            // here throws just like a missing kept view.
                                                                                                                                                                            if ((MaterialTextView) ViewBindings.findChildViewById(inflate, id) != null) {
                                                                                                                                                                                id = 2131362798;
                                                                                                                                                                                AutofitTextView title = (AutofitTextView) ViewBindings.findChildViewById(inflate, id);
                                                                                                                                                                                if (title != null) {
                                                                                                                                                                                    // Fourteen arguments reach the binding, the root
                                                                                                                                                                                    // included; the other views found above only had to
                                                                                                                                                                                    // exist.
                                                                                                                                                                                    return new FlashOnCallActivityBinding((ConstraintLayout) inflate, card, coordinator, button, fab, layout, recyclerView, scrollView, sliderOffTime, sliderOnTime, switchAll, switchFavorites, switchFlashEnabled, switchUnknown);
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
                    // Reached only when a lookup returned null; getResourceName turns the
                    // remembered id into a readable name for the message.
                    String missingId = inflate.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
            });
    /**
     * Mirrors the flash_enabled preference as read in onCreate, where it also sets the switch and
     * the startup visibility of the group and fab.
     */
    public boolean flashEnabled;
    /**
     * Default 500 equals the fallback used when reading flash_on_time, so an unset preference and
     * a fresh field agree; the slider shows this value divided by 100.
     */
    public long flashOnTime = 500L;
    /**
     * Same default and slider scaling as flashOnTime, read from flash_off_time.
     */
    public long flashOffTime = 500L;
    /**
     * Set only to true, and only in onCreate when the config check decides so; the back-press
     * callback reads it to choose between an interstitial and finishing at once.
     */
    public boolean shouldPromptOnExit;
    /**
     * Created in onCreate before FlashOnCallInitTask is launched, so the task finds it set during
     * a normal start.
     */
    public FlashContactsAdapter adapter;

    /** The adapter under the name FlashOnCallInitTask uses; null until onCreate sets it. */
    public FlashContactsAdapter getFlashContactsAdapter() {
        return adapter;
    }

    /**
     * Registered in onCreate with ActivityResultHandler as its callback; stays null if onCreate
     * threw before reaching that point.
     */
    public ActivityResultLauncher permissionLauncher;

    /**
     * Bit 0 of i replaces contact with null and bit 1 replaces str with an empty string: i = 3
     * runs AddNumberToDatabaseTask with no contact and number "", while i = 0 passes both as
     * given. The task runs on Dispatchers.IO in a scope created here rather than one bound to the
     * activity, and the method returns without waiting for it.
     */
    public static void notifyFlashEvent$default(final FlashOnCallActivity flashOnCallActivity, Contact contact, String str, int i) {
        Contact contact2 = (i & 1) != 0 ? null : contact;
        String number = (i & 2) != 0 ? "" : str;
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddNumberToDatabaseTask(contact2, flashOnCallActivity, number, null));
    }

    /**
     * Forces the lazy inflation on first use; every later call returns the same binding.
     */
    public final FlashOnCallActivityBinding getBinding() {
        return (FlashOnCallActivityBinding) ((Lazy) this.binding).getValue();
    }

    /**
     * Throws its argument unchanged. Since T is inferred as an unchecked type at the call site,
     * checked exceptions such as JSONException leave onCreate without a throws clause or wrapping.
     * The declared return type only lets callers write throw rethrow(th); no value is ever
     * returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable obj) throws T {
        throw (T)obj;
    }

    public final void refreshStatusText() {
        // Does nothing unless AdState.enabled is set; when it is, AdState is reset first and the
        // button label is replaced with a string resource.
        if(AdState.enabled){
            AdState.reset();
            getBinding().button.setText(AdsUtilsKt.getStringRes(this, 2131951837));
        }
    }

    // The off-time slider's listener calls refreshStatusText under this name.
    public final void onFlashTimingChanged() {
        refreshStatusText();
    }

    /**
     * Setup order matters: binding, exit-interstitial decision, ads, state restoration, listeners,
     * adapter, background load, result launcher, then back handling.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The whole body is guarded, so any failure, including JSON parsing of the remote config,
        // is rethrown through rethrow unchanged.
        try {
            super.onCreate(savedInstanceState);
            setContentView(getBinding().root);

            // Decides from the remote config whether an interstitial is shown when leaving the screen
            boolean showOnboarding = false;
            if (DialerUtils.isAllActivityEnabled()) {
                // In this mode the per-screen config and its counters are skipped, and
                // PermissionChecker.isEnabled alone decides.
                showOnboarding = PermissionChecker.isEnabled(this);
            } else {
                // An empty config string leaves the flag false; a non-empty one must be JSON, or
                // the constructor throws JSONException, which leaves onCreate through the catch.
                String flashOnCallConfig = RemoteConfig.getInstance().getString("FlashOnCallActivity");
                if (flashOnCallConfig.length() != 0) {
                    JSONObject flashOnCallObj = new JSONObject(flashOnCallConfig);
                    // All three keys are read before enabled is tested, so even a disabled config
                    // must carry skip and clickInterval as integers, or getInt throws.
                    final boolean enabled = flashOnCallObj.getBoolean("enabled");
                    final int skip = flashOnCallObj.getInt("skip");
                    final int clickInterval = flashOnCallObj.getInt("clickInterval");

                    if (enabled) {
                        // Three preference values carry state between visits: a first-time flag
                        // defaulting to true, a visit counter and a click counter, both starting
                        // at 0.
                        final boolean isFirst = AdsUtilsKt.getPrefs(this).getBoolean("flash_on_call_is_first", true);
                        final int skipCount = AdsUtilsKt.getPrefs(this).getInt("flash_on_call_skip", 0);
                        final int clickCount = AdsUtilsKt.getPrefs(this).getInt("flash_on_call_click_count", 0);

                        final int newSkipCount = skipCount + 1;
                        // The visit counter is written on every visit while enabled is true,
                        // before any decision, so it keeps growing after the skip threshold is
                        // passed.
                        AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(this), "flash_on_call_skip", newSkipCount);

                        // Worked case with skip = 2 and clickInterval = 3: visits 1 and 2 do
                        // nothing; visit 3 is the first with newSkipCount > skip and, with isFirst
                        // still true, shows; visits 4 to 6 raise the click counter from 0 to 3;
                        // visit 7 finds clickCount == clickInterval and shows, and keeps showing
                        // until something writes the counter back to 0.
                        if (newSkipCount > skip) {
                            if (isFirst) {
                                // The first showing after the threshold only clears the first-time
                                // flag and leaves the click counter untouched.
                                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), "flash_on_call_is_first", false);
                                showOnboarding = true;
                            } else if(clickInterval != 0 && clickInterval != clickCount) {
                                AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(this), "flash_on_call_click_count", clickCount + 1);
                            } else {
                                // The click counter is left as is here; the only reset in this
                                // class is in the first callback handed to
                                // AdHelper.showInterstitial.
                                showOnboarding = true;
                            }

                        }
                    }
                }
            }

            // AdHelper.init runs only when an exit interstitial is planned, pairing with the
            // showInterstitial call in the back-press callback.
            if (showOnboarding) {
                shouldPromptOnExit = true;
                AdHelper.init(this);
            }
            // Built with the binding's coordinator and card views and the activity lifecycle;
            // initAds is called once, right after construction.
            final AdManager adManager = new AdManager(
                    this,
                    "FlashOnCallActivity",
                    getBinding().coordinator,
                    getBinding().card,
                    new AdLoadedListener(0, this),
                    getLifecycle());
            adManager.initAds();

            // A missing preference means disabled; the same value sets the switch and, negated,
            // goes to the setGone calls for the group and fab.
            flashEnabled = AdsUtilsKt.getPrefs(this).getBoolean("flash_enabled", false);
            getBinding().flashEnabledSwitch.setChecked(flashEnabled);

            AdsUtilsKt.setGone(getBinding().group, !flashEnabled);
            AdsUtilsKt.setGone(getBinding().fab, !flashEnabled);

            flashOnTime = AdsUtilsKt.getPrefs(this).getLong("flash_on_time", 500L);
            flashOffTime = AdsUtilsKt.getPrefs(this).getLong("flash_off_time", 500L);
            // Stored values are divided by 100 for the sliders, so 500 becomes 5.0 and 1250
            // becomes 12.5; the division is done in double before narrowing to float.
            getBinding().onTimeSlider.setValue((float) (flashOnTime / 100.0));
            getBinding().offTimeSlider.setValue((float) (flashOffTime / 100.0));

            // The three contact-category switches default to checked when their preferences are
            // absent.
            getBinding().unknownSwitch.setChecked(AdsUtilsKt.getPrefs(this).getBoolean("flash_unknown", true));
            getBinding().favoritesSwitch.setChecked(AdsUtilsKt.getPrefs(this).getBoolean("flash_favorites", true));
            getBinding().allSwitch.setChecked(AdsUtilsKt.getPrefs(this).getBoolean("flash_all", true));

            // Listeners are attached only after every switch and slider holds its restored value,
            // so restoring state fires no change callbacks; moving these lines earlier would make
            // startup run the listeners.
            getBinding().flashEnabledSwitch.setOnCheckedChangeListener(new FlashOnCallCheckedListener(this));

            getBinding().unknownSwitch.setOnCheckedChangeListener(new FlashUnknownCheckedListener(this));
            getBinding().favoritesSwitch.setOnCheckedChangeListener(new FlashFavoritesCheckedListener(this));
            getBinding().allSwitch.setOnCheckedChangeListener(new FlashAllCheckedListener(this));

            getBinding().onTimeSlider.addOnChangeListener(new FlashOnTimeSliderListener(this));
            getBinding().offTimeSlider.addOnChangeListener(new FlashOffSliderListener(this));

            getBinding().button.setOnClickListener(new ToggleOrPermissionClickListener(0, this));
            getBinding().fab.setOnClickListener(new FabClickListener(1, this));

            // The adapter must exist before FlashOnCallInitTask starts below, since the task reads
            // it through getFlashContactsAdapter.
            adapter = new FlashContactsAdapter(this, new ContactEventListener(0, this));
            final RecyclerView recyclerView = getBinding().recyclerView;
            // The layout manager is set before the adapter; a RecyclerView lays out nothing
            // without one.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            getBinding().scrollView.setOnScrollChangeListener(new FlashOnScrollListener(this));

            // Runs on Dispatchers.IO in a scope created on the spot; onCreate continues without
            // waiting for it.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlashOnCallInitTask(this, null));

            ActivityResultContracts.StartActivityForResult contactPicker = new ActivityResultContracts.StartActivityForResult();
            // registerForActivityResult has to run before the activity is STARTED, hence its place
            // in onCreate.
            this.permissionLauncher = (ActivityResultLauncher) registerForActivityResult(contactPicker, new ActivityResultHandler(0, this));

            OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
            final FlashOnCallActivity activity = this;
            // Enabled from creation, so once added this callback handles every back press for the
            // activity's lifetime.
            final OnBackPressedCallback callback = new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {
                    // AdState is reset on every back press, before the branch, whether or not an
                    // interstitial follows.
                    AdState.reset();
                    if(activity.shouldPromptOnExit) {
                        // Handing control to AdHelper means the activity is not finished on this
                        // path; finishing happens only in the second callback.
                        AdHelper.showInterstitial(activity, activity, new Function0() {
                            @Override
                            public final Object invoke() {
                                Intrinsics.checkNotNullParameter(activity, "<this>");
                                // Resets the click counter that matches the current mode, so after
                                // a reset the flash_on_call counter again needs clickInterval
                                // visits before the next showing.
                                if (DialerUtils.isAllActivityEnabled()) {
                                    AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(activity), "all_activity_click_count", 0);
                                } else {
                                    AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(activity), "flash_on_call_click_count", 0);
                                }
                                return Unit.INSTANCE;
                            }
                        }, new Function0() {
                            @Override
                            public final Object invoke() {
                                // The screen closes only when AdHelper invokes this second
                                // callback.
                                activity.finish();
                                return Unit.INSTANCE;
                            }
                        }, 4);
                        return;
                    }
                    // With no exit prompt planned, the back press simply closes the screen.
                    activity.finish();
                }
            };
            // getClass is called only to dereference dispatcher, so a null dispatcher fails here
            // rather than inside addCallback.
            dispatcher.getClass();
            dispatcher.addCallback(callback);

        } catch (Throwable th) {
            // rethrow never returns; writing throw here only lets the catch block end abruptly as
            // the language requires.
            throw rethrow(th);
        }
    }
}
