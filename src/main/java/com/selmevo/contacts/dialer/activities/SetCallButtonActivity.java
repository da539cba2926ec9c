/*
 * Shows a screen that previews the chosen call button style over an optional background image. The
 * view binding is built lazily on the first getBinding call, which onCreate makes through
 * setContentView. onCreate then sets the background from the wallpaper_position and blur
 * preferences. It reads the call_button_position extra and shows either the default group or the
 * two-button group. In the two-button case it fills the two images and labels, swapping them when
 * the swap_buttons preference is set, and then attaches click listeners to the buttons, texts and
 * close button.
 */
package com.selmevo.contacts.dialer.activities;

import app.ui.binding.SetCallButtonBinding;
import app.listeners.CloseClickListener;
import app.listeners.ExtraClickListener;
import app.listeners.FullscreenActivity;
import app.listeners.SetCallButtonClickListener;
import app.listeners.SettingsClickListener;
import app.ads2.AdsUtilsKt;
import app.contacts.DialerUtils;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.graphics.drawable.DrawableKt;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.autofit.AutofitTextView;
import com.selmevo.contacts.dialer.slide.SlideToActionView;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The only state kept between calls is the lazy binding and callButtonPosition, which onCreate
 * sets once from the launching intent.
 */
public final class SetCallButtonActivity extends FullscreenActivity {
    /**
     * Fallback for callButtonPosition when the intent has no call_button_position extra; position
     * 0 selects the default group in onCreate.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * The field is typed Object but holds a kotlin Lazy, so the inflation below runs once, on the
     * first getBinding call, and every later call returns the same binding.
     */
    public final Object binding = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            LayoutInflater layoutInflater = SetCallButtonActivity.this.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
            // Inflated with no parent and without attaching, so the returned view is the layout
            // root that onCreate later hands to setContentView.
            View view = layoutInflater.inflate(2131558444, null, false);
            // viewId is updated before each lookup so that, when a lookup fails and the nesting
            // falls through, it holds the ID of the first missing child for the exception message.
            int viewId = 2131361925;
            AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131361925);
            if (closeButton != null) {
                viewId = 2131361939;
                AppCompatImageView firstButtonImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131361939);
                if (firstButtonImage != null) {
                    viewId = 2131361940;
                    AppCompatImageView secondButtonImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131361940);
                    if (secondButtonImage != null) {
                        viewId = 2131361944;
                        // Several views are only checked for presence and are not passed to the
                        // binding, so a layout lacking them still fails here.
                        if ((SlideToActionView) ViewBindings.findChildViewById(view, 2131361944) != null) {
                            viewId = 2131361945;
                            if ((MaterialTextView) ViewBindings.findChildViewById(view, 2131361945) != null) {
                                viewId = 2131362119;
                                Group buttonsGroup = (Group) ViewBindings.findChildViewById(view, 2131362119);
                                if (buttonsGroup != null) {
                                    viewId = 2131362137;
                                    Group defaultGroup = (Group) ViewBindings.findChildViewById(view, 2131362137);
                                    if (defaultGroup != null) {
                                        viewId = 2131362150;
                                        if ((Guideline) ViewBindings.findChildViewById(view, 2131362150) != null) {
                                            viewId = 2131362200;
                                            SimpleDraweeView wallpaperImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, 2131362200);
                                            if (wallpaperImage != null) {
                                                viewId = 2131362203;
                                                if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362203) != null) {
                                                    viewId = 2131362223;
                                                    if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362223) != null) {
                                                        viewId = 2131362239;
                                                        if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362239) != null) {
                                                            viewId = 2131362242;
                                                            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362242) != null) {
                                                                // The cast requires the layout's root element to be
                                                                // a ConstraintLayout, otherwise a ClassCastException
                                                                // is thrown before any further check.
                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                viewId = 2131362711;
                                                                if ((MaterialTextView) ViewBindings.findChildViewById(view, 2131362711) != null) {
                                                                    viewId = 2131362712;
                                                                    if ((MaterialTextView) ViewBindings.findChildViewById(view, 2131362712) != null) {
                                                                        viewId = 2131362732;
                                                                        MaterialTextView firstButtonLabel = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362732);
                                                                        if (firstButtonLabel != null) {
                                                                            viewId = 2131362733;
                                                                            MaterialTextView secondButtonLabel = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362733);
                                                                            if (secondButtonLabel != null) {
                                                                                viewId = 2131362739;
                                                                                if ((MaterialTextView) ViewBindings.findChildViewById(view, 2131362739) != null) {
                                                                                    viewId = 2131362783;
                                                                                    if ((MaterialTextView) ViewBindings.findChildViewById(view, 2131362783) != null) {
                                                                                        viewId = 2131362786;
                                                                                        AutofitTextView settingsText = (AutofitTextView) ViewBindings.findChildViewById(view, 2131362786);
                                                                                        if (settingsText != null) {
                                                                                            viewId = 2131362798;
                                                                                            MaterialTextView extraText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362798);
                                                                                            if (extraText != null) {
                                                                                                // Reached only when every lookup above found its
                                                                                                // view; the binding keeps the root and the ten views
                                                                                                // the activity uses later.
                                                                                                return new SetCallButtonBinding(root, closeButton, firstButtonImage, secondButtonImage, buttonsGroup, defaultGroup, wallpaperImage, firstButtonLabel, secondButtonLabel, settingsText, extraText);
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
            // Every failed null check ends here, and viewId names the view that was missing, so a
            // broken layout fails on first access instead of later with a null view.
            String resourceName = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    });
    /**
     * Set in onCreate from the extra; 0 means the default group, and any other value N selects
     * button set N - 1.
     */
    public int callButtonPosition;

    /**
     * Any call triggers the lazy inflation if it has not happened yet; the cast matches the type
     * the lazy initializer returns.
     */
    public final SetCallButtonBinding getBinding() {
        return (SetCallButtonBinding) ((Lazy) binding).getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the first getBinding call, so inflation and all view checks happen here, before
        // any code below touches a view.
        setContentView(getBinding().root);

        // -3: no wallpaper, -2: system wallpaper, anything else: the saved wallpaper image
        int wallpaperPosition = AdsUtilsKt.getPrefs(this).getInt("wallpaper_position", -3);
        if (wallpaperPosition != -3) {
            // Any exception in either branch, such as a missing file or a decode or blur failure,
            // is swallowed and leaves the background image unchanged.
            try {
                if (wallpaperPosition != -2) {
                    // getDir with mode 0 is the app-private directory; every position other than
                    // -2 or -3 reads this same file name.
                    File wallpaperFile = new File(getDir("images", 0), "call_wallpaper.jpg");
                    String path = wallpaperFile.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(path, "getAbsolutePath(...)");
                    // decodeFile returns null for a missing or unreadable file; with blur on,
                    // checkNotNull then throws and the catch leaves the image unset, and with blur
                    // off null is passed to setImageBitmap.
                    Bitmap wallpaperBitmap = BitmapFactory.decodeFile(path);
                    if (AdsUtilsKt.getPrefs(this).getBoolean("blur", false)) {
                        Intrinsics.checkNotNull(wallpaperBitmap);
                        wallpaperBitmap = DialerUtils.blurBitmap(this, wallpaperBitmap);
                    }
                    getBinding().wallpaperImage.setImageBitmap(wallpaperBitmap);
                } else if (Build.VERSION.SDK_INT < 33 && AdsUtilsKt.isPermissionGranted(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                    Drawable wallpaperDrawable = WallpaperManager.getInstance(this).getDrawable();
                    if (wallpaperDrawable != null) {
                        // The drawable is rendered at its intrinsic size; passing null lets the
                        // helper choose the bitmap config.
                        Bitmap bitmap = DrawableKt.toBitmap(wallpaperDrawable, wallpaperDrawable.getIntrinsicWidth(), wallpaperDrawable.getIntrinsicHeight(), null);
                        if (bitmap != null) {
                            if (AdsUtilsKt.getPrefs(this).getBoolean("blur", false)) {
                                bitmap = DialerUtils.blurBitmap(this, bitmap);
                            }
                            getBinding().wallpaperImage.setImageBitmap(bitmap);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        Intent intent = getIntent();
        boolean hasExtra = false;
        // Checking hasExtra first means a null intent or an absent extra both yield
        // DEFAULT_POSITION without calling getIntExtra.
        if (intent != null && intent.hasExtra("call_button_position")) {
            hasExtra = true;
        }
        this.callButtonPosition = hasExtra ? intent.getIntExtra("call_button_position", DEFAULT_POSITION) : DEFAULT_POSITION;
        if (this.callButtonPosition == 0) {
            AdsUtilsKt.setVisible(getBinding().defaultGroup, true);
            AdsUtilsKt.setGone(getBinding().buttonsGroup, true);
        } else {
            AdsUtilsKt.setGone(getBinding().defaultGroup, true);
            AdsUtilsKt.setVisible(getBinding().buttonsGroup, true);

            // Positions are one-based for button sets, so for example position 3 gives index 2,
            // which picks the avatar and badge drawables passed to getRippleDrawable.
            int index = this.callButtonPosition - 1;
            RippleDrawable firstRippleDrawable = AdsUtilsKt.getRippleDrawable(this, 2131231209, DialerUtils.getAvatarResId(index));
            RippleDrawable secondRippleDrawable = AdsUtilsKt.getRippleDrawable(this, 2131231210, DialerUtils.getBadgeResId(index));
            // When swap_buttons is set, images and labels are swapped together, so each label
            // stays with the drawable it was paired with in the other branch.
            if (AdsUtilsKt.getPrefs(this).getBoolean("swap_buttons", false)) {
                getBinding().firstButtonImage.setImageDrawable(secondRippleDrawable);
                getBinding().secondButtonImage.setImageDrawable(firstRippleDrawable);
                getBinding().firstButtonLabel.setText(AdsUtilsKt.getStringRes(this, 2131951776));
                getBinding().secondButtonLabel.setText(AdsUtilsKt.getStringRes(this, 2131951647));
            } else {
                getBinding().firstButtonImage.setImageDrawable(firstRippleDrawable);
                getBinding().secondButtonImage.setImageDrawable(secondRippleDrawable);
                getBinding().firstButtonLabel.setText(AdsUtilsKt.getStringRes(this, 2131951647));
                getBinding().secondButtonLabel.setText(AdsUtilsKt.getStringRes(this, 2131951776));
            }
        }
        // Listeners are attached in both modes, including when buttonsGroup is gone and the
        // buttons cannot be seen.
        getBinding().firstButtonImage.setOnClickListener(new SetCallButtonClickListener());
        getBinding().secondButtonImage.setOnClickListener(new SetCallButtonClickListener());
        getBinding().settingsText.setOnClickListener(new SettingsClickListener(3, this));
        getBinding().extraText.setOnClickListener(new ExtraClickListener(1, this));
        getBinding().closeButton.setOnClickListener(new CloseClickListener(0, this));
    }
}
