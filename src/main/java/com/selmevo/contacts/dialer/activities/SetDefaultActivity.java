/*
 * Asks the user to make this app the default dialer and then routes to the next setup screen. The
 * layout is bound lazily and onCreate starts an AdManager. It reads remaining_orders from the
 * intent and shows the skip text only if the remote config flag setDefaultSkipBtn is true.
 * onCreate also registers the activity result launcher used by requestDefaultDialer. navigateNext
 * consumes one digit of remainingOrders per call to choose the language screen, the permissions
 * screen or MainActivity, and finish records that this screen was shown.
 */
package com.selmevo.contacts.dialer.activities;

import app.roles.RoleIntentFactory;

import navigation.DelayedNavigation;

import app.listeners.CancelClickListener;
import app.listeners.ContinueClickListener;
import app.listeners.DialerClickListener;
import app.listeners.DialerResultCallback;
import app.listeners.HelpClickListener;
import app.listeners.OptionClickListener;

import app.ads2.PermissionsKt;
import app.ads2.AdsUtilsKt;

import app.ui.binding.SetDefaultBinding;

import app.contacts.DialerUtils;

import config.RemoteConfig;

import ads.AdManager;

import compat.BaseActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * remainingOrders carries the rest of the setup sequence; the result launcher is created in
 * onCreate and must exist before requestDefaultDialer runs.
 */
public final class SetDefaultActivity extends BaseActivity {
    public static final int START_ORDER = 0;
    /**
     * Same lazy pattern as the other activity: inflation runs once, and viewId tracks the lookup
     * in progress so a missing view is named in the exception.
     */
    public final Object binding = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            LayoutInflater layoutInflater = SetDefaultActivity.this.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
            View view = layoutInflater.inflate(2131558445, null, false);
            int viewId = 2131361866;
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131361866);
            if (adContainer != null) {
                viewId = 2131361873;
                MaterialCardView adCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131361873);
                if (adCard != null) {
                    viewId = 2131361921;
                    MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131361921);
                    if (continueButton != null) {
                        viewId = 2131361958;
                        MaterialTextView skipText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131361958);
                        if (skipText != null) {
                            viewId = 2131362222;
                            AppCompatImageView dialerImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362222);
                            if (dialerImage != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                viewId = 2131362568;
                                // The shimmer view is only checked for presence and is not kept in
                                // the binding.
                                if ((ShimmerFrameLayout) ViewBindings.findChildViewById(view, 2131362568) != null) {
                                    viewId = 2131362743;
                                    MaterialTextView cancelText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362743);
                                    if (cancelText != null) {
                                        viewId = 2131362798;
                                        MaterialTextView helpText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362798);
                                        if (helpText != null) {
                                            return new SetDefaultBinding(root, adContainer, adCard, continueButton, skipText, dialerImage, cancelText, helpText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    });
    /**
     * Starts empty and is replaced in onCreate by the remaining_orders extra; navigateNext drops
     * one character per call.
     */
    public String remainingOrders = "";
    /**
     * Assigned in onCreate; a call to requestDefaultDialer before that throws inside its try and
     * ends in the error toast.
     */
    public ActivityResultLauncher dialerResultLauncher;

    public final SetDefaultBinding getBinding() {
        return (SetDefaultBinding) ((Lazy) binding).getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getBinding().root);

        // Receives the activity lifecycle along with the ad container and card views.
        new AdManager(this, "SetDefaultActivity", getBinding().adContainer, getBinding().adCard, getLifecycle()).initAds();
        remainingOrders = AdsUtilsKt.getStringExtra(this, "remaining_orders");
        MaterialTextView skipText = getBinding().skipText;
        // getBoolean throws when the key is absent or not a boolean, which leaves showSkip false
        // and hides the skip text.
        JSONObject config = RemoteConfig.load();
        boolean showSkip = false;
        try {
            showSkip = config.getBoolean("setDefaultSkipBtn");
        } catch (Exception ignored) {
        }
        AdsUtilsKt.setGone(skipText, !showSkip);
        getBinding().continueButton.setOnClickListener(new ContinueClickListener(1, this));
        getBinding().cancelText.setOnClickListener(new CancelClickListener(1, this));
        getBinding().helpText.setOnClickListener(new HelpClickListener(2, this));
        getBinding().dialerImage.setOnClickListener(new DialerClickListener(2, this));
        getBinding().skipText.setOnClickListener(new OptionClickListener(3, this));
        // Registration happens in onCreate, which the activity result API allows because the
        // activity has not yet started.
        this.dialerResultLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DialerResultCallback(0, this));
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        // The config is re-read on each back press, so back follows the current setDefaultSkipBtn
        // value: true moves to the next screen, while false or a missing key calls the overridden
        // finish.
        dispatcher.addCallback(new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                JSONObject backConfig = RemoteConfig.load();
                boolean skipAllowed = false;
                try {
                    skipAllowed = backConfig.getBoolean("setDefaultSkipBtn");
                } catch (Exception ignored) {
                }
                if (skipAllowed) {
                    SetDefaultActivity.this.navigateNext();
                } else {
                    SetDefaultActivity.this.finish();
                }
            }
        });
    }

    public final void requestDefaultDialer() {
        try {
            // On API 29 and later the request goes through a role request intent built from the
            // RoleManager; older versions use the telecom CHANGE_DEFAULT_DIALER action with a
            // package-name extra.
            if (Build.VERSION.SDK_INT >= 29) {
                ActivityResultLauncher launcher = this.dialerResultLauncher;
                if (launcher != null) {
                    Intent roleIntent = RoleIntentFactory.create(DialerUtils.getRoleManager(this));
                    Intrinsics.checkNotNullExpressionValue(roleIntent, "createRequestRoleIntent(...)");
                    launcher.launch(roleIntent);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dialerResultLauncher");
                    throw null;
                }
            } else {
                Intent intent = new Intent("android.telecom.action.CHANGE_DEFAULT_DIALER");
                intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", "com.example.contacts.dialer");
                ActivityResultLauncher launcher = this.dialerResultLauncher;
                if (launcher != null) {
                    launcher.launch(intent);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dialerResultLauncher");
                    throw null;
                }
            }
        } catch (Exception e) {
            AdsUtilsKt.showToastRes(this, 2131951785);
        }
    }

    /** Dialer image, continue button, cancel and help texts: ask for the dialer role. */
    public final void onPrimaryClick() {
        requestDefaultDialer();
    }

    /** Skip text (shown only when setDefaultSkipBtn is on): go on without the role. */
    public final void onSecondaryClick() {
        navigateNext();
    }

    // The first digit of remainingOrders picks the next screen; the rest is passed on.
    public final void navigateNext() {
        Integer order;
        String orderText;
        // Example: with "12", the first call reads 1, keeps "2" and opens LanguageActivity if it
        // was not shown; otherwise it recurses, reads 2, keeps "" and continues to the overlay
        // check.
        Character firstChar = StringsKt.firstOrNull(this.remainingOrders);
        if (firstChar == null || (orderText = firstChar.toString()) == null) {
            order = null;
        } else {
            // Each character is expected to be a digit; any other character makes parseInt throw
            // NumberFormatException, and nothing here catches it.
            order = Integer.parseInt(orderText);
        }
        // The digit is dropped before branching, so the string forwarded to the next screen or the
        // recursive call excludes it; on an empty string drop returns empty.
        this.remainingOrders = StringsKt.drop(this.remainingOrders, 1);
        // Any value other than 1 or 2, including null when the string is empty, leads to
        // MainActivity.
        if (order == null || order.intValue() != 1) {
            if (order == null || order.intValue() != 2) {
                startActivity(new Intent(this, (Class<?>) MainActivity.class));
                // Posted with zero delay, so it runs after onCreate or the current click handling
                // returns, once the new activity has been started.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedNavigation(3, this), 0L);
                return;
            } else if (!PermissionsKt.hasOverlayAccess(this)) {
                // If the permission screen was already marked as shown, or overlay access is
                // granted, the digit is skipped by recursing.
                if (!AdsUtilsKt.getPrefs(this).getBoolean("permission_screen", false)) {
                    Intent intent = new Intent(this, (Class<?>) PermissionsActivity.class);
                    intent.putExtra("remaining_orders", this.remainingOrders);
                    startActivity(intent);
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedNavigation(3, this), 0L);
                    return;
                }
                // Recursion always ends because each call shortens remainingOrders by one
                // character and an empty string reaches the MainActivity branch.
                navigateNext();
                return;
            } else {
                navigateNext();
                return;
            }
        }
        if (!AdsUtilsKt.isLanguageShown(this)) {
            Intent intent2 = new Intent(this, (Class<?>) LanguageActivity.class);
            intent2.putExtra("remaining_orders", this.remainingOrders);
            startActivity(intent2);
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedNavigation(3, this), 0L);
            return;
        }
        navigateNext();
    }

    @Override
    public final void finish() {
        // The flag is written before super.finish, so every path through finish, including a back
        // press with skip disallowed, records that the screen was shown.
        AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), "is_set_default_shown", true);
        super.finish();
    }
}
