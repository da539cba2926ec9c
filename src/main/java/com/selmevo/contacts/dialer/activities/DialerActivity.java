/*
 * Handles a call request. onCreate accepts only an intent whose action is
 * android.intent.action.CALL and that carries data; it keeps the number from that data and
 * finishes at once for anything else. When DialerUtils reports the app as default dialer,
 * checkPermissions either places the call through callNow or asks EasyPermissions for both phone
 * permissions under request code 123. Otherwise the binding's layout group is set visible and the
 * activity stays open. Permission results pass through onRequestPermissionsResult into
 * EasyPermissions, which reaches callNow through its annotation or onPermissionsDenied, whose
 * settings dialog leads back to checkPermissions via onActivityResult.
 */
package com.selmevo.contacts.dialer.activities;

import app.contacts.DialerUtils;
import app.ui.binding.DialerActivityBinding;
import app.listeners.ContactSideBarListener;
import app.listeners.FullscreenActivity;
import app.listeners.SettingsClickListener;
import app.ads2.AdsUtilsKt;
import app.ads3.ItemStateBinding;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

public final class DialerActivity extends FullscreenActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    public static final int NO_FLAGS = 0;

    public String phoneNumber;
    /**
     * Lazy, so inflation happens on the first getBinding call, which onCreate makes before any
     * other use of the views.
     */
    public final Object binding =
            LazyKt.lazy(new Function0() {
                @Override
                public final Object invoke() {
                    LayoutInflater layoutInflater = getLayoutInflater();
                    Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
                    // Inflated with no parent and attachToRoot false; the root must be a
                    // ConstraintLayout, since it is cast to one when the binding is built.
                    View inflate = layoutInflater.inflate(2131558435, null, false);
                    // id is reassigned before each lookup, so when a lookup returns null the code
                    // falls through to the exception below holding the id of the first view that
                    // is absent.
                    int id = 2131361921;
                    MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(inflate, id);
                    if (button != null) {
                        id = 2131362109;
                        FrameLayout coordinator = (FrameLayout) ViewBindings.findChildViewById(inflate, id);
                        if (coordinator != null) {
                            id = 2131362276;
                            View item_state = ViewBindings.findChildViewById(inflate, id);
                            if (item_state != null) {
                                ItemStateBinding item_state_layout = ItemStateBinding.bind(item_state);
                                id = 2131362333;
                                Group layout = (Group) ViewBindings.findChildViewById(inflate, id);
                                if (layout != null) {
                                    id = 2131362568;
                                    ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(inflate, id);
                                    if (shimmer != null) {
                                        id = 2131362673;
                                        MaterialTextView text = (MaterialTextView) ViewBindings.findChildViewById(inflate, id);
                                        if (text != null) {
                                            return new DialerActivityBinding((ConstraintLayout) inflate, button, coordinator, item_state_layout, layout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when some required view is missing; getResourceName turns the
                    // remembered id into a readable name for the message.
                    String missingId = inflate.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
            });

    /**
     * Both permissions are tested together by hasPermissions, so granting only one of them still
     * leaves the call unplaced.
     */
    public final String[] permissions = {Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE};

    /**
     * Registered in onCreate on the CALL path only; it stays null when onCreate finishes early.
     */
    public ActivityResultLauncher callLauncher;

    /**
     * Returns the same binding on every call; the first call performs inflation and can throw the
     * missing-view NullPointerException.
     */
    public final DialerActivityBinding getBinding() {
        return (DialerActivityBinding) ((Lazy) this.binding).getValue();
    }

    /**
     * Besides the direct call from checkPermissions, EasyPermissions invokes this method once a
     * request made with code 123 ends with every permission granted.
     */
    @AfterPermissionGranted(123)
    private final void callNow() {
        String[] permissions = this.permissions;
        // Checked again because the method is also entered from the permission flow; without both
        // permissions nothing happens and the activity stays open.
        if (EasyPermissions.hasPermissions(this, Arrays.copyOf(permissions, permissions.length))) {
            String num = phoneNumber;
            if (num != null) {
                // The number is passed as parsed from the intent, for example 5551234 from
                // tel:5551234; a null number skips the call but the activity still finishes.
                DialerUtils.callNumber(this, num, 2);
            }
            finish();
        }
    }

    public final void checkPermissions() {
        String[] permissions = this.permissions;
        if (EasyPermissions.hasPermissions(this, Arrays.copyOf(permissions, permissions.length))) {
            callNow();
        } else {
            // Request code 123 must match the value checked in onPermissionsDenied and the one on
            // the callNow annotation.
            EasyPermissions.requestPermissions(this, AdsUtilsKt.getStringRes(this, 2131951988), 123, Arrays.copyOf(permissions, permissions.length));
        }
    }

    @Override
    public final void onPermissionsDenied(int i, List<String> list) {
        Intrinsics.checkNotNullParameter(list, "perms");
        // Acts only for request 123 and only when some permission was denied permanently; a plain
        // denial leaves the activity open with nothing more shown.
        if (i == 123 && PermissionHelper.newInstance(this).somePermissionPermanentlyDenied(list)) {
            String rationale = getString(2131951988);
            String title = TextUtils.isEmpty(rationale) ? getString(2131952011) : rationale;
            String positiveButton = TextUtils.isEmpty(null) ? getString(2131952082) : null;
            String negativeButton = TextUtils.isEmpty(null) ? getString(android.R.string.ok) : null;
            String cancelButton = TextUtils.isEmpty(null) ? getString(android.R.string.cancel) : null;
            // Opens the EasyPermissions app-settings dialog with its default request code;
            // onActivityResult's check for 16061 is what resumes the flow when the user returns.
            new AppSettingsDialog.Builder(this).setThemeResId(2132017452).setRationale(title).setTitle(positiveButton).setPositiveButton(negativeButton).setNegativeButton(cancelButton).setRequestCode(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE).build().show();
        }
    }

    @Override
    public final void onPermissionsGranted(int i, List list) {
    }

    // RationaleCallbacks needs both methods; like KeypadFragment, nothing happens in them.
    @Override
    public final void onRationaleAccepted(int requestCode) {
    }

    @Override
    public final void onRationaleDenied(int requestCode) {
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        Intrinsics.checkNotNullParameter(strArr, "permissions");
        Intrinsics.checkNotNullParameter(iArr, "grantResults");
        super.onRequestPermissionsResult(i, strArr, iArr);
        // The result is passed on to EasyPermissions.onRequestPermissionsResult with this activity
        // as the receiver.
        EasyPermissions.onRequestPermissionsResult(i, strArr, iArr, this);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Every other request code is ignored here; after returning from settings the permissions
        // are tested again, and the call goes ahead if they are now granted.
        if (i == 16061) {
            checkPermissions();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first getBinding call inflates the layout here, so a missing view makes onCreate
        // throw before any intent handling.
        setContentView(getBinding().root);
        String uri = getIntent().getAction();
        // Only a CALL intent with a data URI is handled; any other action, or missing data,
        // reaches finish below.
        if (Intrinsics.areEqual(uri, "android.intent.action.CALL") && getIntent().getData() != null) {
            Uri uri2 = getIntent().getData();
            // getSchemeSpecificPart drops the scheme and decodes percent-escapes, so tel:+15551234
            // yields +15551234.
            phoneNumber = uri2 != null ? uri2.getSchemeSpecificPart() : null;
            // As default dialer the call can go ahead at once; otherwise the layout group is shown
            // and the activity waits for the user.
            if (DialerUtils.isDefaultDialer(this)) {
                checkPermissions();
            } else {
                Group layout = getBinding().layout;
                AdsUtilsKt.setVisible(layout, true);
            }
            MaterialTextView text = (MaterialTextView) getBinding().itemState.root;
            // The template is filled with exactly one argument, itself another string resource; a
            // template that needs more arguments would throw MissingFormatArgumentException.
            String stringRes = String.format(AdsUtilsKt.getStringRes(this, 2131952055), Arrays.copyOf(new Object[]{AdsUtilsKt.getStringRes(this, 2131951663)}, 1));
            text.setText(stringRes);
            getBinding().button.setOnClickListener(new SettingsClickListener(1, this));
            ActivityResultContracts.StartActivityForResult contactPicker = new ActivityResultContracts.StartActivityForResult();
            // registerForActivityResult must run before the activity is STARTED, which is why it
            // sits in onCreate; it runs even when checkPermissions has already called finish.
            ActivityResultLauncher register = (ActivityResultLauncher) registerForActivityResult(contactPicker, new ContactSideBarListener(0, this));
            callLauncher = register;
            return;
        }
        // Reached for any intent that is not a CALL with data; no text, click listener or launcher
        // is set up.
        finish();
    }
}
