/*
 * Turns keypad input into a dialed number and a call. appendDigits, onDigitPressed and deleteDigit
 * are the only writers of the display here, and each also writes AppState.dialedNumber.
 * appendDigits always starts a KeypadFindCoroutine on the IO dispatcher; deleteDigit does so
 * unless the text ends up empty. The call path runs onCallButtonClick, then the permission request
 * if needed, then checkCallPermission, which dials the display text. assignSpeedDial reads a
 * per-digit preference and either dials the saved number or opens SelectContactActivity through
 * the launcher registered in onCreate.
 */
package app.dialer.fragments;

import app.ads2.AdsUtilsKt;
import app.contacts.DialerUtils;
import app.listeners.ActionButtonClickListener;
import app.listeners.ActionClickListener2;
import app.listeners.ActionClickListener3;
import app.listeners.ActionClickListener4;
import app.listeners.ActionClickListener5;
import app.listeners.ActivityActionClickListener2;
import app.listeners.ActivityResultHandler;
import app.listeners.ClickActionListener;
import app.listeners.ContactActionListener;
import app.listeners.ContactPickerClickListener;
import app.listeners.ContactToolbarClickListener;
import app.listeners.DialogActionClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.MultiClickListener;
import app.listeners.SettingsClickListener;
import app.state.AppState;
import app.ui.binding.KeypadBinding;

import kotlin.jvm.internal.Intrinsics;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.SelectContactActivity;
import com.selmevo.contacts.dialer.autofit.AutofitTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Keypad screen. It edits the number on the display, keeps AppState.dialedNumber equal to it,
 * plays key tones, places calls and handles speed-dial slots. Lifecycle order matters: onAttach
 * sets mContext, onCreate registers the result launcher, onCreateView builds binding, and
 * onViewCreated wires the listeners. Calling a member before its step has run throws.
 */
public final class KeypadFragment extends Fragment implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Assigned only in onCreateView, after every required view has been found. All view access in
     * this class goes through it, so the listeners, appendDigits and deleteDigit throw a
     * NullPointerException if called before onCreateView. onDestroyView does not clear it, so
     * until the next onCreateView it still points at the old views.
     */
    public KeypadBinding binding;

    /**
     * Null until onAttach. Every read is checked, and a null value throws
     * UninitializedPropertyAccessException naming mContext, so a call made too early shows up as a
     * lifecycle-order error.
     */
    public Context mContext;

    /**
     * Created in onViewCreated, then released and set back to null in onDestroyView, so each view
     * gets its own generator. playTone and its delayed stop both check for null, so a tone
     * requested after onDestroyView does nothing instead of touching a released generator.
     */
    public ToneGenerator toneGenerator;

    /**
     * The initial value only matters before onViewCreated, which overwrites it from the
     * "enable_keypad_tone" preference before any key listener is attached.
     */
    public boolean keypadToneEnabled = true;

    /**
     * Set from the "number" argument in onCreate and read once in onViewCreated. It stays null
     * with no arguments or no such key, and later edits to the display do not change it.
     */
    public String phoneNumber;

    public ArrayList<app.contacts.model.Contact> items = new ArrayList<>();
    public String speedDialKey = "speed_dial";
    /**
     * One array serves the check and the request in onCallButtonClick and the check in
     * checkCallPermission, so both permissions are always asked for and tested together.
     */
    public final String[] permissions = {Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Registered in onCreate with an ActivityResultHandler that holds this fragment.
     * openContactPicker is its only user here and throws while it is still null.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher;

    /**
     * Static, and takes the fragment as its parameter. With both permissions held it hands over to
     * checkCallPermission; otherwise it asks for them under request code 123. A full grant then
     * runs checkCallPermission through its AfterPermissionGranted annotation. A permanent denial
     * ends in onPermissionsDenied, which shows the settings dialog.
     */
    public static void onCallButtonClick(KeypadFragment activity) {
        String[] permissions = activity.permissions;
        // Nothing happens while the display is empty, so a call is never attempted with no number.
        if (activity.binding.display.getText().toString().length() > 0) {
            Context context = activity.mContext;
            if (context == null) {
                // Intrinsics.throwUninitializedPropertyAccessException always throws, so the
                // following throw null is never reached. The same pattern guards every read of
                // mContext and activityResultLauncher in this class.
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            // Both entries of permissions are checked together; granting only one of them does not
            // pass. On failure the same string resource is handed on that onPermissionsDenied later
            // uses as its rationale.
            if (EasyPermissions.hasPermissions(context, permissions)) {
                // checkCallPermission tests the same permissions once more before dialing, so this
                // path and the path after a grant share one dialing step.
                activity.checkCallPermission();
            } else {
                Context context2 = activity.mContext;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                // Request code 123 links this request to the annotation on checkCallPermission and
                // to the test in onPermissionsDenied. Changing it in one place alone would stop
                // the call from being placed after a grant.
                EasyPermissions.requestPermissions(activity, AdsUtilsKt.getStringRes(context2, 2131951988), 123, permissions);
            }
        }
    }

    /**
     * Requires both onAttach (mContext) and onCreate (activityResultLauncher) to have run.
     * Otherwise it throws instead of launching. The result goes to the handler registered in
     * onCreate.
     */
    public static final void openContactPicker(KeypadFragment dialerFragment) {
        Context context = dialerFragment.mContext;
        if (context != null) {
            ActivityResultLauncher<Intent> launcher = dialerFragment.activityResultLauncher;
            if (launcher != null) {
                // The intent names SelectContactActivity directly and carries no extras. The
                // picked contact comes back through the launcher's result handler, not to this
                // method.
                Intent intent = new Intent(context, SelectContactActivity.class);
                launcher.launch(intent);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activityResultLauncher");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        throw null;
    }

    /**
     * Returns silently when the check fails, so calling this never prompts by itself.
     * onActivityResult calls it again so the call is placed once the check passes.
     */
    @AfterPermissionGranted(123)
    private final void checkCallPermission() {
        Context context = this.mContext;
        if (context != null) {
            String[] perms = this.permissions;
            // A copy of the array is passed, so the callee cannot change the permissions field.
            if (EasyPermissions.hasPermissions(context, Arrays.copyOf(perms, perms.length))) {
                Context context2 = this.mContext;
                if (context2 != null) {
                    // The number is read from the display at call time, not from phoneNumber or
                    // AppState.dialedNumber.
                    DialerUtils.callNumber(context2, this.binding.display.getText().toString(), 6);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        throw null;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions2, @NonNull int[] grantResults) {
        // Both arrays are checked for null before anything is forwarded, so a null from the caller
        // throws here and not inside EasyPermissions.
        Intrinsics.checkNotNullParameter(permissions2, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Results are handed on together with this fragment, which receives them through
        // onPermissionsDenied and onPermissionsGranted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions2, grantResults, this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = this.mContext;
        if (context != null) {
            // The tone setting is read once per view. A change to the preference takes effect the
            // next time the view is created. A missing key counts as enabled.
            this.keypadToneEnabled = AdsUtilsKt.getPrefs(context).getBoolean("enable_keypad_tone", true);
            // Volume 50 is on ToneGenerator's 0 to 100 scale.
            this.toneGenerator = new ToneGenerator(0, 50);
            Context context2 = this.mContext;
            if (context2 != null) {
                // A screen_view event is logged each time the view is created, with the same name
                // as both screen_name and screen_class. This happens before the display is filled
                // or any listener is attached.
                Bundle params = new Bundle();
                params.putString("screen_name", "KeypadFragment");
                params.putString("screen_class", "KeypadFragment");
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context2);
                analytics.logEvent("screen_view", params);
                String number = this.phoneNumber;
                // The argument replaces any text on the display. appendDigits also copies it into
                // AppState.dialedNumber and starts a KeypadFindCoroutine, so a number passed in
                // gets the same lookup as typed digits.
                if (number != null) {
                    appendDigits(number, false);
                }
                // The listeners are wired only after any initial number is shown. The initial fill
                // therefore triggers no click handlers.
                this.binding.display.setOnLongClickListener(new PopupLongClickListener(this));
                // After the previous call, AppState.dialedNumber already equals the argument. So
                // this brings back a number kept from an earlier view only when no "number"
                // argument was given. Otherwise it reapplies the same text.
                if (AppState.dialedNumber.length() > 0) {
                    appendDigits(AppState.dialedNumber, false);
                }
                // Each view gets its own listener instance holding this fragment. The listeners
                // sit on the views of the current binding, so a view rebuilt after onDestroyView
                // has none of them until this method runs again.
                this.binding.key0.setOnClickListener(new ClickActionListener(3, this));
                this.binding.key1.setOnClickListener(new ActionButtonClickListener(3, this));
                this.binding.key2.setOnClickListener(new DialogActionClickListener(4, this));
                this.binding.key3.setOnClickListener(new ActivityActionClickListener2(6, this));
                this.binding.key4.setOnClickListener(new ActionClickListener2(4, this));
                this.binding.key5.setOnClickListener(new ContactActionListener(3, this));
                this.binding.key6.setOnClickListener(new ContactToolbarClickListener(2, this));
                this.binding.key7.setOnClickListener(new ViewClickListener(0, this));
                this.binding.key8.setOnClickListener(new ContactPickerClickListener(2, this));
                this.binding.key9.setOnClickListener(new SettingsClickListener(7, this));
                this.binding.keyPound.setOnClickListener(new ActionClickListener3(2, this));
                this.binding.keyStar.setOnClickListener(new ActionClickListener4(4, this));
                this.binding.backspace.setOnClickListener(new ActionClickListener5(4, this));
                // Each of key1 to key9, key0 and backspace gets a long-press action separate from
                // its click action.
                this.binding.key1.setOnLongClickListener(new RecentFilterLongClick1(this));
                this.binding.key2.setOnLongClickListener(new RecentFilterLongClick2(this));
                this.binding.key3.setOnLongClickListener(new RecentFilterLongClick3(this));
                this.binding.key4.setOnLongClickListener(new RecentFilterLongClick4(this));
                this.binding.key5.setOnLongClickListener(new DigitFiveLongClickListener(this));
                this.binding.key6.setOnLongClickListener(new DigitSixLongClickListener(this));
                this.binding.key7.setOnLongClickListener(new DigitSevenLongClickListener(this));
                this.binding.key8.setOnLongClickListener(new DigitEightLongClickListener(this));
                this.binding.key9.setOnLongClickListener(new DigitNineLongClickListener(this));
                this.binding.key0.setOnLongClickListener(new PlusLongClickListener(this));
                this.binding.backspace.setOnLongClickListener(new ClearLongClickListener(this));
                this.binding.addContactButton.setOnClickListener(new MultiClickListener(3, this));
                // The package is spelled out because this package has its own ViewClickListener,
                // the one set on key7 above; the two are different classes.
                this.binding.callButton.setOnClickListener(new app.listeners.ViewClickListener(3, this));
                this.binding.speedDialButton.setOnClickListener(new MultiActionClickListener(4, this));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        throw null;
    }

    // Either appends the digits to the current text or replaces it, then refreshes in the background
    public final void appendDigits(String digits, boolean append) {
        // Display and backspace are made visible on every call, which undoes the hiding that
        // deleteDigit does when the text becomes empty. addContactButton and speedDialButton are
        // not touched here. Calling this with empty digits and append false still leaves display
        // and backspace visible around an empty field.
        AdsUtilsKt.setVisible(this.binding.display, true);
        AdsUtilsKt.setVisible(this.binding.backspace, true);
        AutofitTextView dialTextView = this.binding.display;
        // With append=true, "55" plus "1" gives "551". With false the display shows exactly
        // digits.
        dialTextView.setText(append ? dialTextView.getText() + digits : digits);
        // AppState.dialedNumber is kept equal to the display so onViewCreated can restore it when
        // the view is rebuilt.
        AppState.dialedNumber = this.binding.display.getText().toString();
        // A new KeypadFindCoroutine is started for every change, including replacements with the
        // same text.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new KeypadFindCoroutine(this, null));
    }

    // Digit entry as key 2's click handler calls it; the same as appendDigits.
    public final void onDigitPressed(String digit, boolean append) {
        appendDigits(digit, append);
    }

    // Removes the last digit, or everything when clearAll is set
    public final void deleteDigit(boolean clearAll) {
        String newText;
        // clearAll and a display of one character or none give the same empty result. The
        // substring below therefore always sees at least two characters and never gets a negative
        // end index.
        if (clearAll) {
            newText = "";
        } else if (this.binding.display.getText().toString().length() <= 1) {
            newText = "";
        } else {
            String currentText = this.binding.display.getText().toString();
            // Drops the last character: "5551" becomes "555".
            newText = currentText.substring(0, this.binding.display.getText().length() - 1);
            Intrinsics.checkNotNullExpressionValue(newText, "substring(...)");
        }
        // Display and AppState.dialedNumber are written one after the other, as in appendDigits,
        // so both hold the same text once either method returns.
        this.binding.display.setText(newText);
        AppState.dialedNumber = newText;
        // When the display is empty, these four views are hidden and no coroutine is started.
        if (newText.length() == 0) {
            AdsUtilsKt.hide(this.binding.display);
            AdsUtilsKt.hide(this.binding.backspace);
            AdsUtilsKt.hide(this.binding.addContactButton);
            AdsUtilsKt.hide(this.binding.speedDialButton);
            return;
        }
        // Only non-empty text reaches this launch; appendDigits starts one even when its result is
        // empty. Each launch gets a fresh scope, so this one does not cancel an earlier lookup.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new KeypadFindCoroutine(this, null));
    }

    /**
     * Does nothing when keypadToneEnabled is false. The stop is posted even if toneGenerator is
     * null, and the runnable checks for null again.
     */
    public final void playTone(int tone) {
        if (this.keypadToneEnabled) {
            ToneGenerator toneGenerator = this.toneGenerator;
            if (toneGenerator != null) {
                // tone goes straight to startTone, so callers must pass one of ToneGenerator's
                // TONE_ constants.
                toneGenerator.startTone(tone);
            }
            // Stop the tone shortly after it started
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The field is read again when the stop runs, 25 milliseconds after posting. A
                    // generator released and set to null by onDestroyView in between is skipped.
                    ToneGenerator toneGenerator = KeypadFragment.this.toneGenerator;
                    if (toneGenerator != null) {
                        toneGenerator.stopTone();
                    }
                }
            }, 25);
        }
    }

    /**
     * digit becomes part of the preference key: "5" gives "speed_dial_5". speedDialKey keeps the
     * last key used, starting from "speed_dial". An empty stored value means the slot is
     * unassigned.
     */
    public final void assignSpeedDial(String digit) {
        this.speedDialKey = "speed_dial_".concat(digit);
        Context context = this.mContext;
        if (context != null) {
            // A default of "" makes a missing key and an empty stored value look the same, and
            // both take the unassigned branch below.
            String savedNumber = AdsUtilsKt.getStringPref(AdsUtilsKt.getPrefs(context), this.speedDialKey, "");
            // For an unassigned slot, the only offer is to pick a contact. Cancel or the negative
            // button just closes the dialog.
            if (savedNumber.length() == 0) {
                Context context2 = this.mContext;
                if (context2 != null) {
                    // Both branches use the same title resource. The unassigned dialog differs in
                    // its message and button labels, and it has no call action.
                    String title = AdsUtilsKt.getStringRes(context2, 2131952070);
                    Context context3 = this.mContext;
                    if (context3 != null) {
                        String message = AdsUtilsKt.getStringRes(context3, 2131952073);
                        Context context4 = this.mContext;
                        if (context4 != null) {
                            String positiveText = AdsUtilsKt.getStringRes(context4, 2131952046);
                            // The negative label and the builder use context2, the first context
                            // read in this branch. Every read in between sees the same mContext,
                            // so which one is used makes no difference.
                            final String negativeText = AdsUtilsKt.getStringRes(context2, 2131951735);
                            final AlertDialog.Builder builder = new AlertDialog.Builder(context2);
                            builder.setTitle(title);
                            builder.setMessage(message);
                            builder.setCancelable(true);
                            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    // dialog is checked for null before the dismiss, and the
                                    // picker opens either way.
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    // The dialog is closed before the picker activity starts.
                                    KeypadFragment.openContactPicker(KeypadFragment.this);
                                }
                            });
                            builder.setNegativeButton(negativeText, new CancelClickListener());
                            // show returns at once. What happens next depends only on the button
                            // pressed.
                            builder.create().show();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            Context context5 = this.mContext;
            if (context5 != null) {
                // From here on the slot has a saved number. This dialog is built on context5 the
                // same way as the unassigned one, with its own message and labels.
                String title2 = AdsUtilsKt.getStringRes(context5, 2131952070);
                Context context6 = this.mContext;
                if (context6 != null) {
                    // The saved number is inserted into the message string as its one format
                    // argument.
                    String message2 = String.format(AdsUtilsKt.getStringRes(context6, 2131952072), Arrays.copyOf(new Object[]{savedNumber}, 1));
                    Context context7 = this.mContext;
                    if (context7 != null) {
                        String positiveText2 = AdsUtilsKt.getStringRes(context7, 2131951698);
                        Context context8 = this.mContext;
                        if (context8 != null) {
                            String negativeText2 = AdsUtilsKt.getStringRes(context8, 2131951790);
                            final AlertDialog.Builder builder2 = new AlertDialog.Builder(context5);
                            builder2.setTitle(title2);
                            builder2.setMessage(message2);
                            // setCancelable(true) lets the back key close the dialog without
                            // running either button listener, so the slot and the display stay as
                            // they were.
                            builder2.setCancelable(true);
                            builder2.setPositiveButton(positiveText2, new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    // Clearing must come first: appendDigits with append=true adds
                                    // to whatever is already shown, so skipping this would put the
                                    // saved number after the digits typed so far. For example,
                                    // "12" and a saved "5550100" would become "125550100".
                                    KeypadFragment.this.deleteDigit(true);
                                    // savedNumber is captured when the dialog is built. The number
                                    // dialed is the one shown in the message, even if the
                                    // preference changes while the dialog is open.
                                    KeypadFragment.this.appendDigits(savedNumber, true);
                                    // The call goes through the call button's own click listener,
                                    // so it takes the same path as a manual tap, including the
                                    // empty-display guard in onCallButtonClick.
                                    KeypadFragment.this.binding.callButton.performClick();
                                }
                            });
                            builder2.setNegativeButton(negativeText2, new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    // Choosing the negative button here reassigns the slot through
                                    // the contact picker instead of calling.
                                    dialog.cancel();
                                    KeypadFragment.openContactPicker(KeypadFragment.this);
                                }
                            });
                            builder2.create().show();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        throw null;
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        Intrinsics.checkNotNullParameter(perms, "perms");
        // 123 must match the value in the annotation on checkCallPermission. Requests with any
        // other code are ignored here.
        if (requestCode == 123 && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // requireContext is used here instead of mContext, so a detached fragment throws
            // IllegalStateException, not the uninitialized-property error used elsewhere in this
            // class.
            Context context = requireContext();
            String rationale = context.getString(2131951988);
            // If the first string resolves to empty, a second string resource supplies the
            // rationale.
            if (TextUtils.isEmpty(rationale)) {
                rationale = context.getString(2131952011);
            }
            String title = null;
            // TextUtils.isEmpty(null) is always true, so the title and both button labels always
            // fall back to these defaults. Only the rationale text has a real choice between two
            // strings.
            if (TextUtils.isEmpty(null)) {
                title = context.getString(2131952082);
            }
            String positiveButton = null;
            if (TextUtils.isEmpty(null)) {
                positiveButton = context.getString(android.R.string.ok);
            }
            String negativeButton = null;
            if (TextUtils.isEmpty(null)) {
                negativeButton = context.getString(android.R.string.cancel);
            }
            // AppSettingsDialog leads the user to this app's page in the system settings, where a
            // permanently denied permission can still be granted. Its result comes back with the
            // request code set here.
            new AppSettingsDialog.Builder(this)
                    .setThemeResId(2132017452)
                    .setRationale(rationale)
                    .setTitle(title)
                    .setPositiveButton(positiveButton)
                    .setNegativeButton(negativeButton)
                    .setRequestCode(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE)
                    .build().show();
        }
    }

    /**
     * Nothing is needed here: a full grant for code 123 already runs checkCallPermission through
     * its annotation.
     */
    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the request with this code returns, the check is repeated, and the call is placed
        // only if it now passes.
        if (requestCode == 0x3EBD) {
            checkCallPermission();
        }
    }

    // RationaleCallbacks needs both methods; the decompiled class had no bodies for them.
    @Override
    public final void onRationaleAccepted(int requestCode) {
    }

    @Override
    public final void onRationaleDenied(int requestCode) {
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // super.onAttach runs first, then mContext is set. The field is therefore non-null in
        // onCreate, onCreateView and onViewCreated, which all come after onAttach.
        super.onAttach(context);
        // Every mContext read in this class depends on this assignment. Code that runs before
        // onAttach throws.
        this.mContext = context;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ToneGenerator toneGenerator = this.toneGenerator;
        if (toneGenerator != null) {
            // release frees the generator's native resources. Setting the field to null afterwards
            // lets playTone and any pending stop skip it, and onViewCreated makes a new generator
            // for the next view.
            toneGenerator.release();
            this.toneGenerator = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null for a fragment created without a Bundle, and phoneNumber then keeps
        // its null default.
        Bundle args = getArguments();
        if (args != null) {
            // An absent "number" key leaves phoneNumber null, and onViewCreated then skips the
            // initial fill.
            this.phoneNumber = args.getString("number");
        }
        // registerForActivityResult must run before the fragment is created, so this cannot move
        // to a click handler or onViewCreated.
        this.activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(1, this));
        // Without a host activity the back callback is not added, and back is left to the
        // activity's own handling.
        FragmentActivity it = getActivity();
        if (it == null) return;
        // Back closes the whole activity
        it.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // The activity is looked up again at press time, because the fragment may be
                // detached by then.
                FragmentActivity it = KeypadFragment.this.getActivity();
                if (it != null) {
                    it.finish();
                }
            }
        });
    }

    /**
     * Inflates the keypad layout and binds it by hand. Every required view is looked up by id, and
     * the first missing one throws a NullPointerException naming it. Only when all are present is
     * binding assigned and the root returned.
     */
    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Window window;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentActivity parentFragment = getActivity();
        // The status bar color is set only while the fragment has a host activity with a window.
        if (parentFragment != null && (window = parentFragment.getWindow()) != null) {
            Context context = this.mContext;
            if (context != null) {
                // ContextCompat.getColor resolves the color resource against the context's theme.
                // The color is set again each time the view is created.
                window.setStatusBarColor(ContextCompat.getColor(context, 2131100468));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
        }
        // The fragment adds the inflated view to the container itself, so it is not attached here.
        View view = inflater.inflate(2131558493, viewGroup, false);
        // missingId starts at backspace, the first view looked up.
        int missingId = R.id.backspace;
        AppCompatImageButton backspaceButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.backspace);
        if (backspaceButton != null) {
            missingId = R.id.callButton;
            AppCompatImageView callButton = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.callButton);
            if (callButton != null) {
                missingId = R.id.key0;
                AppCompatImageView key0 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.key0);
                if (key0 != null) {
                    missingId = R.id.key1;
                    AppCompatImageView key1 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.key1);
                    if (key1 != null) {
                        missingId = R.id.key2;
                        AppCompatImageView key2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.key2);
                        if (key2 != null) {
                            missingId = R.id.key3;
                            AppCompatImageView key3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.key3);
                            if (key3 != null) {
                                missingId = R.id.key4;
                                AppCompatImageView key4 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.key4);
                                if (key4 != null) {
                                    missingId = R.id.key5;
                                    AppCompatImageView key5 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.key5);
                                    if (key5 != null) {
                                        missingId = R.id.key6;
                                        AppCompatImageView key6 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.key6);
                                        if (key6 != null) {
                                            missingId = R.id.key7;
                                            AppCompatImageView key7 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.key7);
                                            if (key7 != null) {
                                                missingId = R.id.key8;
                                                AppCompatImageView key8 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.key8);
                                                if (key8 != null) {
                                                    missingId = R.id.key9;
                                                    AppCompatImageView key9 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.key9);
                                                    if (key9 != null) {
                                                        missingId = R.id.keyStar;
                                                        AppCompatImageView keyStar = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.keyStar);
                                                        if (keyStar != null) {
                                                            missingId = R.id.keyPound;
                                                            AppCompatImageView keyPound = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.keyPound);
                                                            if (keyPound != null) {
                                                                missingId = R.id.add_contact_button;
                                                                MaterialTextView addContactButton = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.add_contact_button);
                                                                if (addContactButton != null) {
                                                                    missingId = R.id.speed_dial_button;
                                                                    MaterialTextView speedDialButton = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.speed_dial_button);
                                                                    if (speedDialButton != null) {
                                                                        // missingId always holds the id being looked up, so
                                                                        // the exception below names the first view that was
                                                                        // not found. These views are required to exist even
                                                                        // though none of them is kept in the binding.
                                                                        missingId = 2131362766;
                                                                        if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131362766)) != null) {
                                                                            missingId = 2131362767;
                                                                            if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131362767)) != null) {
                                                                                missingId = 2131362749;
                                                                                if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131362749)) != null) {
                                                                                    missingId = 2131362750;
                                                                                    if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131362750)) != null) {
                                                                                        missingId = 2131362751;
                                                                                        if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131362751)) != null) {
                                                                                            missingId = 2131362752;
                                                                                            if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131362752)) != null) {
                                                                                                missingId = 2131362753;
                                                                                                if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131362753)) != null) {
                                                                                                    missingId = 2131362754;
                                                                                                    if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131362754)) != null) {
                                                                                                        missingId = 2131362755;
                                                                                                        if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131362755)) != null) {
                                                                                                            missingId = 2131362756;
                                                                                                            if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131362756)) != null) {
                                                                                                                missingId = 2131362757;
                                                                                                                if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131362757)) != null) {
                                                                                                                    missingId = 2131362758;
                                                                                                                    if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131362758)) != null) {
                                                                                                                        missingId = 2131362759;
                                                                                                                        if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131362759)) != null) {
                                                                                                                            missingId = 2131362760;
                                                                                                                            if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131362760)) != null) {
                                                                                                                                missingId = 2131362761;
                                                                                                                                if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131362761)) != null) {
                                                                                                                                    missingId = 2131362762;
                                                                                                                                    if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131362762)) != null) {
                                                                                                                                        missingId = 2131362763;
                                                                                                                                        if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131362763)) != null) {
                                                                                                                                            missingId = 2131362764;
                                                                                                                                            if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131362764)) != null) {
                                                                                                                                                missingId = 2131362765;
                                                                                                                                                if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131362765)) != null) {
                                                                                                                                                    missingId = 2131362768;
                                                                                                                                                    if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131362768)) != null) {
                                                                                                                                                        missingId = 2131362769;
                                                                                                                                                        if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131362769)) != null) {
                                                                                                                                                            // display is the last lookup. It is also the only
                                                                                                                                                            // stored view that is checked after the id-only text
                                                                                                                                                            // views.
                                                                                                                                                            AutofitTextView display = (AutofitTextView) ViewBindings.findChildViewById(view, R.id.display);
                                                                                                                                                            if (display != null) {
                                                                                                                                                                // The binding keeps the root and the seventeen views
                                                                                                                                                                // this class wires or changes. The twenty-one text
                                                                                                                                                                // views checked only by id above are not kept.
                                                                                                                                                                KeypadBinding binding = new KeypadBinding((ConstraintLayout) view, backspaceButton, callButton, key0, key1, key2, key3, key4, key5, key6, key7, key8, key9, keyStar, keyPound, addContactButton, speedDialButton, display);
                                                                                                                                                                // Assigned before returning, so onViewCreated, which
                                                                                                                                                                // runs after onCreateView, finds it set.
                                                                                                                                                                this.binding = binding;
                                                                                                                                                                ConstraintLayout root = binding.getRoot();
                                                                                                                                                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                                                                                                                return root;
                                                                                                                                                            }
                                                                                                                                                            // The display is looked up last and assigned here
                                                                                                                                                            // only after it fails, so the exception still names
                                                                                                                                                            // the right view.
                                                                                                                                                            missingId = R.id.display;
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
        // This is reached only when some required view is absent from the inflated layout.
        // getResourceName turns the tracked id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Static and without state, so it holds no reference to the fragment. CancelListener makes a
     * new one for each click.
     */
    public static final class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // Cancel fires the dialog's cancel listener as well as closing it. It is used for the
            // negative button of the unassigned speed-dial dialog.
            dialog.cancel();
        }
    }

}
