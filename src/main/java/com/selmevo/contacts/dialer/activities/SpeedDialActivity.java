/*
 * Shows a screen of twelve image buttons whose layout is inflated lazily and checked for every
 * required child view, and decides once per creation whether an interstitial ad is loaded, using
 * either a permission check or a remote JSON rule backed by counters in stored preferences. When
 * an ad was loaded, back presses go to AdHelper.showInterstitial, which receives a
 * ResetClickCountAction and a FinishActivityAction; otherwise back simply finishes. Slot handlers
 * route a slot name through dial, pressKey, onSpeedDialClick or selectSpeedDial into
 * showSpeedDialDialog, which builds prefKey from it, reads that slot's stored text and opens
 * either an add dialog or a dialog showing the stored value. The activity-result launcher is
 * registered in onCreate, where AndroidX requires it.
 */
package com.selmevo.contacts.dialer.activities;

import interstitial.AdHelper;

import ads.AdManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import config.RemoteConfig;

import app.ui.binding.ActivitySpeedDialBinding;

import app.contacts.DialerUtils;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import permissions.PermissionChecker;

import app.listeners.ActionButtonClickListener;
import app.listeners.ActivityActionClickListener2;
import app.listeners.CallActivityClickListener;
import app.listeners.CancelDialogListener;
import app.listeners.CancelOnClickListener;
import app.listeners.ContactClickListener;
import app.listeners.ContactFunction;
import app.listeners.DefaultDialerClickListener;
import app.listeners.DialogActionClickListener;
import app.listeners.FullscreenActivity;
import app.listeners.MultiActionClickListener;
import app.listeners.MultiClickListener;
import app.listeners.ResultCallback;
import app.listeners.SelectContactDialogListener;
import app.listeners.SpeedDialClickListener;
import app.listeners.SpeedDialSelectDialogListener;
import app.listeners.ViewClickListener;

import app.ads2.AdsUtilsKt;

public final class SpeedDialActivity extends FullscreenActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Starting value only; each showSpeedDialDialog call replaces it with a key built from the
     * slot name.
     */
    public String prefKey = "speed_dial";
    /**
     * Built on the first binding() call. Kotlin's lazy with no mode argument is synchronized, so
     * inflation runs once and every later call returns the same binding, whose root is the tree
     * set as content in onCreate.
     */
    public final Object binding$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            LayoutInflater layoutInflater = SpeedDialActivity.this.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
            // Inflated with no parent and not attached, so the root only enters the window through
            // setContentView in onCreate.
            View root = layoutInflater.inflate(2131558447, null, false);
            // id always holds the resource id of the lookup about to be tested, so when a lookup
            // returns null the code drops out of the nesting with id naming the missing view; if
            // img3's lookup fails, for example, id is 2131362319 at the throw below.
            int id = 2131361873;
            MaterialCardView card_video = (MaterialCardView) ViewBindings.findChildViewById(root, 2131361873);
            if (card_video != null) {
                id = 2131361893;
                FrameLayout frame_banner = (FrameLayout) ViewBindings.findChildViewById(root, 2131361893);
                if (frame_banner != null) {
                    id = 2131362327;
                    AppCompatImageView img1 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362327);
                    if (img1 != null) {
                        id = 2131362318;
                        AppCompatImageView img2 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362318);
                        if (img2 != null) {
                            id = 2131362319;
                            AppCompatImageView img3 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362319);
                            if (img3 != null) {
                                id = 2131362320;
                                AppCompatImageView img4 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362320);
                                if (img4 != null) {
                                    id = 2131362321;
                                    AppCompatImageView img5 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362321);
                                    if (img5 != null) {
                                        id = 2131362322;
                                        AppCompatImageView img6 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362322);
                                        if (img6 != null) {
                                            id = 2131362323;
                                            AppCompatImageView img7 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362323);
                                            if (img7 != null) {
                                                id = 2131362324;
                                                AppCompatImageView img8 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362324);
                                                if (img8 != null) {
                                                    id = 2131362325;
                                                    AppCompatImageView img9 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362325);
                                                    if (img9 != null) {
                                                        id = 2131362326;
                                                        AppCompatImageView img10 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362326);
                                                        if (img10 != null) {
                                                            id = 2131362328;
                                                            AppCompatImageView img11 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362328);
                                                            if (img11 != null) {
                                                                id = 2131362329;
                                                                AppCompatImageView img12 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362329);
                                                                if (img12 != null) {
                                                                    id = 2131362743;
                                                                    // The twenty-three text views from here on are only
                                                                    // checked for presence and none is passed to the
                                                                    // binding, yet a layout missing any of them still
                                                                    // fails with the exception below.
                                                                    if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362743) != null) {
                                                                        id = 2131362766;
                                                                        if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362766) != null) {
                                                                            id = 2131362767;
                                                                            if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362767) != null) {
                                                                                id = 2131362749;
                                                                                if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362749) != null) {
                                                                                    id = 2131362750;
                                                                                    if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362750) != null) {
                                                                                        id = 2131362751;
                                                                                        if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362751) != null) {
                                                                                            id = 2131362752;
                                                                                            if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362752) != null) {
                                                                                                id = 2131362753;
                                                                                                if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362753) != null) {
                                                                                                    id = 2131362754;
                                                                                                    if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362754) != null) {
                                                                                                        id = 2131362755;
                                                                                                        if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362755) != null) {
                                                                                                            id = 2131362756;
                                                                                                            if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362756) != null) {
                                                                                                                id = 2131362757;
                                                                                                                if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362757) != null) {
                                                                                                                    id = 2131362758;
                                                                                                                    if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362758) != null) {
                                                                                                                        id = 2131362759;
                                                                                                                        if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362759) != null) {
                                                                                                                            id = 2131362760;
                                                                                                                            if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362760) != null) {
                                                                                                                                id = 2131362761;
                                                                                                                                if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362761) != null) {
                                                                                                                                    id = 2131362762;
                                                                                                                                    if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362762) != null) {
                                                                                                                                        id = 2131362763;
                                                                                                                                        if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362763) != null) {
                                                                                                                                            id = 2131362764;
                                                                                                                                            if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362764) != null) {
                                                                                                                                                id = 2131362765;
                                                                                                                                                if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362765) != null) {
                                                                                                                                                    id = 2131362768;
                                                                                                                                                    if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362768) != null) {
                                                                                                                                                        id = 2131362769;
                                                                                                                                                        if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362769) != null) {
                                                                                                                                                            id = 2131362798;
                                                                                                                                                            if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362798) != null) {
                                                                                                                                                                // The root is cast to ConstraintLayout, so a layout
                                                                                                                                                                // whose top-level view is another type fails here
                                                                                                                                                                // with ClassCastException rather than the
                                                                                                                                                                // missing-view message. The image views are passed
                                                                                                                                                                // in lookup order, img1 through img12.
                                                                                                                                                                ActivitySpeedDialBinding activitySpeedDialBinding = new ActivitySpeedDialBinding((ConstraintLayout) root, card_video, frame_banner, img1, img2, img3, img4, img5, img6, img7, img8, img9, img10, img11, img12);
                                                                                                                                                                return activitySpeedDialBinding;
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
            // Reached only when a lookup returned null; getResourceName turns the numeric id into
            // its resource name so the exception says which view is missing.
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    });

    /**
     * Set to true only in onCreate when an interstitial was requested, and never set back to false
     * in this class; the back handler reads it to choose between the ad path and a plain finish.
     */
    public boolean adShown;
    /**
     * Assigned in onCreate by registerForActivityResult, with results delivered to a
     * ResultCallback built with this activity.
     */
    public ActivityResultLauncher launcher;

    /**
     * Default for both counters when they have never been stored, so a first run starts the open
     * count and the click count at 0.
     */
    public static final int ZERO = 0;

    /**
     * Every view access in this class goes through here. The first call, made by setContentView in
     * onCreate, triggers inflation and any missing-view exception, and later calls return the same
     * binding.
     */
    public final ActivitySpeedDialBinding binding() {
        return (ActivitySpeedDialBinding) ((Lazy) binding$delegate).getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Because the JSON parsing sits inside this try, an incomplete remote value, such as one
        // without a "skip" key, aborts onCreate with the JSON exception itself instead of falling
        // back to showing no ad.
        try {
            boolean showAd;
            super.onCreate(savedInstanceState);
            // This is the first binding() call, so a missing view is reported here, before any ad
            // state, listener or launcher is set up.
            setContentView(binding().getRoot());

            // When this flag is on, the ad decision depends only on the permission check, and none
            // of the counters below are read or written.
            if (DialerUtils.isAllActivityEnabled()) {
                showAd = PermissionChecker.hasAllPermissions(this);
            } else {
                // Remote config decides after how many opens and every how many clicks the ad is shown.
                String json = RemoteConfig.getInstance().getString("SpeedDialActivity");
                // An empty remote value means no ad, and the counters stay untouched.
                if (json.length() != 0) {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean enabled = jsonObject.getBoolean("enabled");
                    int skip = jsonObject.getInt("skip");
                    int clickInterval = jsonObject.getInt("clickInterval");
                    if (enabled) {
                        // isFirstClick defaults to true, so until it has been stored, the first
                        // open past the skip threshold shows an ad.
                        boolean isFirstClick = AdsUtilsKt.getPrefs(this).getBoolean("speed_dial_is_first", true);
                        int skipCount = AdsUtilsKt.getPrefs(this).getInt("speed_dial_skip", ZERO);
                        int clickCount = AdsUtilsKt.getPrefs(this).getInt("speed_dial_click_count", ZERO);
                        // The open counter rises on every enabled open, before the threshold test,
                        // so skip is the number of opens without an ad. With skip 2: a stored 0
                        // becomes 1 (1 > 2 is false), 1 becomes 2 (false), and 2 becomes 3 (true),
                        // so the third open is the first that can show an ad.
                        AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(this), "speed_dial_skip", skipCount + 1);
                        if (skipCount + 1 > skip) {
                            // The first eligible open always shows an ad and stores false for the
                            // first flag; every later eligible open goes through the
                            // click-interval rule.
                            if (isFirstClick) {
                                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), "speed_dial_is_first", false);
                                showAd = true;
                            } else if (clickInterval == 0 || clickInterval == clickCount) {
                                showAd = true;
                            } else {
                                AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(this), "speed_dial_click_count", clickCount + 1);
                                showAd = false;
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
            // Only loads the interstitial; it is shown later on a back press, which is why adShown
            // records that a load was requested.
            if (showAd) {
                adShown = true;
                AdHelper.loadAd(this);
            }
            // Runs on every creation, whatever showAd was, so the banner and video-card ad setup
            // is independent of the interstitial decision; initAds is called right after
            // construction.
            new AdManager(this, "SpeedDialActivity", binding().frameBanner, binding().cardVideo, new ContactFunction(this, 1), getLifecycle()).initAds();

            // Nine images get a fresh listener built with an integer and this activity; what the
            // integer selects is left to each listener class.
            binding().img2.setOnClickListener(new MultiClickListener(2, this));
            binding().img3.setOnClickListener(new ViewClickListener(2, this));
            binding().img4.setOnClickListener(new ContactClickListener(this, 2));
            binding().img5.setOnClickListener(new MultiActionClickListener(3, this));
            binding().img6.setOnClickListener(new ActionButtonClickListener(1, this));
            binding().img7.setOnClickListener(new DialogActionClickListener(2, this));
            binding().img8.setOnClickListener(new ActivityActionClickListener2(3, this));
            binding().img9.setOnClickListener(new CallActivityClickListener(1, this));
            binding().img10.setOnClickListener(new DefaultDialerClickListener(0, this));
            // img1, img11 and img12 each get their own SpeedDialClickListener, built without any
            // reference to this activity.
            binding().img12.setOnClickListener(new SpeedDialClickListener());
            binding().img1.setOnClickListener(new SpeedDialClickListener());
            binding().img11.setOnClickListener(new SpeedDialClickListener());

            ActivityResultContracts.StartActivityForResult contactPickContract = new ActivityResultContracts.StartActivityForResult();
            // registerForActivityResult has to be called before the activity reaches STARTED,
            // otherwise AndroidX throws IllegalStateException, which is why this registration sits
            // in onCreate.
            launcher = (ActivityResultLauncher) registerForActivityResult(
                    contactPickContract,
                    new ResultCallback(this)
            );

            // Registered as enabled and never disabled in this class, so it takes every back press
            // in place of the default behaviour.
            getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {
                    if (adShown) {
                        // The return keeps this handler from finishing on its own. Finishing is
                        // left to the FinishActivityAction handed to showInterstitial, together
                        // with a ResetClickCountAction.
                        AdHelper.showInterstitial(SpeedDialActivity.this, SpeedDialActivity.this, new ResetClickCountAction(SpeedDialActivity.this), new FinishActivityAction(SpeedDialActivity.this), 4);
                        return;
                    }
                    // With no ad requested, back closes the screen at once.
                    finish();
                }
            });
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw statement is never reached; it only marks
            // that control cannot continue past the catch.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so no check happens at run time and the original
        // throwable is thrown as it is; at the call site Java infers T as RuntimeException, so
        // callers need no throws clause.
        throw (T) throwable;
    }

    /**
     * Picks one of two dialogs based on whether the slot already has stored text: an empty value
     * opens an add prompt, and any other value opens a dialog that shows it.
     */
    public final void showSpeedDialDialog(String slot) {
        // The field keeps the key after the method returns; slot "3", for example, gives
        // "speed_dial_3".
        prefKey = "speed_dial_".concat(slot);
        // A missing entry reads as the default "", so a slot that was never saved and one saved as
        // empty both take the add branch.
        String stringPref = AdsUtilsKt.getStringPref(AdsUtilsKt.getPrefs(this), prefKey, "");
        if (stringPref.length() == 0) {
            // The title resource is the same one the filled-slot dialog below uses.
            String title = AdsUtilsKt.getStringRes(this, 2131952070);
            String message = AdsUtilsKt.getStringRes(this, 2131952073);
            String add = AdsUtilsKt.getStringRes(this, 2131952046);
            String cancel = AdsUtilsKt.getStringRes(this, 2131951735);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(true);
            // The positive button gets a SelectContactDialogListener that holds this activity; the
            // negative button's listener gets no activity reference.
            builder.setPositiveButton(add, new SelectContactDialogListener(this));
            builder.setNegativeButton(cancel, new CancelDialogListener());
            builder.create().show();
            return;
        }
        String title2 = AdsUtilsKt.getStringRes(this, 2131952070);

        String message2 = AdsUtilsKt.getStringRes(this, 2131952072);

        // Arrays.copyOf of a one-element array gives an equal one-element array, so this is
        // String.format(message2, stringPref): the stored text fills the first format specifier of
        // the message resource.
        String format = String.format(message2, Arrays.copyOf(new Object[]{stringPref}, 1));

        String status = AdsUtilsKt.getStringRes(this, 2131951790);

        // Both dialogs take their negative-button label from the same string resource, 2131951735.
        String update = AdsUtilsKt.getStringRes(this, 2131951735);

        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
        builder2.setTitle(title2);
        builder2.setMessage(format);
        builder2.setCancelable(true);
        // As in the add branch, only the positive button's listener receives this activity.
        builder2.setPositiveButton(status, new SpeedDialSelectDialogListener(this));
        builder2.setNegativeButton(update, new CancelOnClickListener());
        builder2.create().show();
    }

    // The slot buttons' listeners (R8 merged them into shared listener classes) call the dialog
    // under these names, one per listener; each opens the same slot dialog.
    public final void dial(String slot) {
        // The slot string is passed on unchanged, so the caller's slot name alone decides which
        // preference key is built and read.
        showSpeedDialDialog(slot);
    }

    public final void pressKey(String slot) {
        showSpeedDialDialog(slot);
    }

    public final void onSpeedDialClick(String slot) {
        showSpeedDialDialog(slot);
    }

    /**
     * Like the three methods above, this adds no state of its own; prefKey changes only inside
     * showSpeedDialDialog.
     */
    public final void selectSpeedDial(String slot) {
        showSpeedDialDialog(slot);
    }
}
