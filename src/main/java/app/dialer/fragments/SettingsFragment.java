/*
 * Drives a settings screen. onCreateView inflates a layout, checks that every required child view
 * exists, and packs the rows, groups and switches it needs into a SettingsBinding. onViewCreated
 * then fills three switches from saved preferences and remote config, shows or hides two groups,
 * and hands the fragment itself to a click or change listener on each row and switch. Screen
 * choices travel through selectedOption and pendingScreen into launchSelectedActivity, which
 * starts one of eight activities, while requestDefaultDialer asks for the dialer role through the
 * launcher registered in onCreate. The order onAttach, onCreate, onCreateView, onViewCreated
 * matters because later steps read mContext, the launcher and binding set by earlier ones, and a
 * back press while the fragment is started finishes the whole host activity.
 */
package app.dialer.fragments;

import app.listeners.ActionButtonClickListener;
import app.listeners.ActionClickListener2;
import app.listeners.ActivityActionClickListener2;
import app.listeners.ContactActionListener;
import app.listeners.ContactToolbarClickListener;
import app.listeners.DialerClickListener;
import app.listeners.DialerClickListener2;
import app.listeners.DialogActionClickListener;
import app.listeners.ExtraClickListener;
import app.listeners.OptionClickListener;
import app.listeners.SettingsClickListener;
import app.listeners.SettingsClickListener2;
import app.listeners.SettingsClickListener3;
import app.listeners.SettingsClickListener4;
import app.listeners.ShareClickListener;
import app.dialer.fragments.ViewClickListener;
import app.ads2.AdConfig;
import app.ads2.AdsUtilsKt;
import app.ui.binding.SettingsBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.CallBlockerActivity;
import com.selmevo.contacts.dialer.activities.CallButtonActivity;
import com.selmevo.contacts.dialer.activities.FlashOnCallActivity;
import com.selmevo.contacts.dialer.activities.LanguageActivity;
import com.selmevo.contacts.dialer.activities.QuickResponseActivity;
import com.selmevo.contacts.dialer.activities.RingtoneActivity;
import com.selmevo.contacts.dialer.activities.SpeedDialActivity;
import com.selmevo.contacts.dialer.activities.WallpaperActivity;
import com.selmevo.contacts.dialer.autofit.AutofitTextView;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import android.os.Build;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import app.contacts.DialerUtils;
import app.roles.RoleIntentFactory;

/**
 * Settings screen fragment. mContext is assigned in onAttach and binding in onCreateView. The
 * other methods stop with an exception (throw null) when either is still null, so both must be set
 * before onViewCreated or launchSelectedActivity run.
 */
public final class SettingsFragment extends Fragment {
    /**
     * Used for preferences, analytics, the status bar color and starting activities. Each read
     * copies it into a local and, when it is null, throws UninitializedPropertyAccessException
     * naming this field, so a read before onAttach fails at once instead of passing null on.
     */
    public Context mContext;
    /**
     * Created in onCreateView only when every required view id resolves; if a view is missing an
     * exception is thrown and this field keeps its earlier value, which is null on the first
     * inflation. Reads in onViewCreated fail with UninitializedPropertyAccessException while it is
     * null.
     */
    public SettingsBinding binding;
    /**
     * Loaded from the "app_theme" preference in onViewCreated, falling back to 1 when the key has
     * never been written.
     */
    public int appTheme;
    /**
     * Screen number read by launchSelectedActivity: each of 1 to 8 starts one activity, for
     * example 5 opens SpeedDialActivity and 8 opens FlashOnCallActivity. The starting value -1,
     * like any other number outside 1 to 8, matches no case, so a launch then does nothing.
     */
    public int pendingScreen = -1;
    /**
     * Reward window length in hours, read from the "hour" field each time onViewCreated runs with
     * the reward enabled. It stays 0 otherwise.
     */
    public int callbackHour;
    /**
     * Screen picked by DialogActionClickListener (1, the wallpaper screen); applySelectedOption
     * opens it through pendingScreen.
     */
    public int selectedOption = -1;
    /** Dialer-role request of settingsRow (SettingsClickListener kind 1); registered in onCreate. */
    public ActivityResultLauncher dialerResultLauncher;

    /**
     * Fills the switches from saved preferences, shows or hides the callback reward and flash
     * groups, and wires every row and switch listener. Requires binding from onCreateView and
     * mContext from onAttach.
     */
    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Throws NullPointerException at once if a null view is passed despite the @NonNull
        // contract.
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = mContext;
        if (context == null) {
            // throwUninitializedPropertyAccessException always throws; the throw null after it
            // never runs and only marks the branch as ending. The same pair guards every later
            // read of mContext or binding in this class.
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        // Logs a screen_view analytics event naming this fragment as both screen name and screen
        // class, once per view creation, so a recreated view logs it again.
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "SettingsFragment");
        bundle.putString("screen_class", "SettingsFragment");
        FirebaseAnalytics.getInstance(context).logEvent("screen_view", bundle);
        SettingsBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Context context2 = mContext;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        // Keypad tone reads as on when the preference was never saved; the fullscreen calls switch
        // below defaults to off instead.
        binding.keypadToneSwitch.setChecked(AdsUtilsKt.getPrefs(context2).getBoolean("enable_keypad_tone", true));
        SettingsBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Context context3 = mContext;
        if (context3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        binding2.fullscreenCallsSwitch.setChecked(AdsUtilsKt.getPrefs(context3).getBoolean("fullscreen_calls", false));
        SharedPreferences adPrefs = AdConfig.adPrefs;
        Context context4 = mContext;
        if (context4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        // The reward section is gated by the key "CallEndedActivity". Its JSON settings are read
        // under "rCallEndedActivity" below.
        // isRewardEnabled declares JSONException: rethrown unchecked, like the "hour" read below.
        try {
        boolean rewardEnabled = AdConfig.AdGate.isRewardEnabled(context4, "CallEndedActivity");
        if (rewardEnabled) {
            SettingsBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The group is shown before the JSON read, so if that read throws, the group stays
            // visible while the rest of the setup, including every listener, is skipped.
            AdsUtilsKt.setVisible(binding3.callbackRewardGroup, true);
            Context context5 = mContext;
            if (context5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            SharedPreferences prefs = AdsUtilsKt.getPrefs(context5);
            // Time of the last reward in epoch milliseconds. When it was never stored it is 0, the
            // elapsed time becomes the full current clock value, and the switch turns on for any
            // window shorter than the time since the epoch.
            long j = prefs.getLong("callback_reward_last_timestamp", 0L);
            String json = FirebaseRemoteConfig.getInstance().getString("rCallEndedActivity");
            try {
                // Parsed on every view creation rather than cached. A string that is not a JSON
                // object with an integer-convertible "hour" makes the constructor or getInt throw
                // JSONException, which leaves through sneakyThrow unchecked and aborts
                // onViewCreated.
                callbackHour = new JSONObject(json).getInt("hour");
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
            // Milliseconds elapsed since the stored reward timestamp.
            long currentTimeMillis = System.currentTimeMillis() - j;
            // Computed in long because 3600000L is a long literal, so callbackHour is widened
            // before the multiplication and cannot overflow int; for example 24 hours gives
            // 86,400,000 ms.
            long j3 = callbackHour * 3600000L;
            SettingsBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // On only when strictly more than the window has passed: with a 24-hour window, a
            // reward 30 hours ago (108,000,000 ms elapsed) turns it on, while one exactly 24 hours
            // ago (86,400,000 ms, equal to the window) leaves it off.
            binding4.callbackRewardSwitch.setChecked(currentTimeMillis > j3);
        } else {
            SettingsBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Hides the whole reward group and leaves callbackHour unchanged, so it stays 0 unless
            // an earlier run on this instance set it.
            AdsUtilsKt.setGone(binding5.callbackRewardGroup, true);
        }
        Context context6 = mContext;
        if (context6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        appTheme = AdsUtilsKt.getPrefs(context6).getInt("app_theme", 1);
        SettingsBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each row listener receives this fragment so it can reach the fragment's fields and
        // methods; the integer passed with it is interpreted by the listener class.
        binding6.extraRow.setOnClickListener(new ExtraClickListener(3, this));
        SettingsBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding7.dialogActionRow.setOnClickListener(new DialogActionClickListener(5, this));
        SettingsBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding8.activityActionRow.setOnClickListener(new ActivityActionClickListener2(7, this));
        SettingsBinding binding9 = this.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding9.actionRow.setOnClickListener(new ActionClickListener2(5, this));
        SettingsBinding binding10 = this.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding10.contactActionRow.setOnClickListener(new ContactActionListener(4, this));
        SettingsBinding binding11 = this.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding11.contactToolbarRow.setOnClickListener(new ContactToolbarClickListener(3, this));
        SettingsBinding binding12 = this.binding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding12.settingsRow.setOnClickListener(new SettingsClickListener(1, this));
        SettingsBinding binding13 = this.binding;
        if (binding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Change listeners are attached only after all three switches got their initial state
        // above, so those setChecked calls do not trigger them; attaching earlier would make
        // filling the screen act like user toggles.
        binding13.callbackRewardSwitch.setOnCheckedChangeListener(new CallbackRewardListener(this));
        SettingsBinding binding14 = this.binding;
        if (binding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding14.keypadToneSwitch.setOnCheckedChangeListener(new KeypadToneListener(this));
        SettingsBinding binding15 = this.binding;
        if (binding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding15.fullscreenCallsSwitch.setOnCheckedChangeListener(new FullscreenListener(this));
        SettingsBinding binding16 = this.binding;
        if (binding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding16.secondSettingsRow.setOnClickListener(new SettingsClickListener2(5, this));
        SettingsBinding binding17 = this.binding;
        if (binding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding17.thirdSettingsRow.setOnClickListener(new SettingsClickListener3(5, this));
        SettingsBinding binding18 = this.binding;
        if (binding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding18.fourthSettingsRow.setOnClickListener(new SettingsClickListener4(4, this));
        SettingsBinding binding19 = this.binding;
        if (binding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding19.viewRow.setOnClickListener(new ViewClickListener(1, this));
        SettingsBinding binding20 = this.binding;
        if (binding20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding20.dialerRow.setOnClickListener(new DialerClickListener(4, this));
        SettingsBinding binding21 = this.binding;
        if (binding21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding21.optionRow.setOnClickListener(new OptionClickListener(5, this));
        SettingsBinding binding22 = this.binding;
        if (binding22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Context context7 = mContext;
        if (context7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        // Hidden unless the device reports a camera flash and the "flashOnCall" remote flag is
        // true: a phone with a flash but the flag off, or the flag on without a flash, both get
        // setGone(true).
        AdsUtilsKt.setGone(binding22.flashGroup, !(context7.getPackageManager().hasSystemFeature("android.hardware.camera.flash") && FirebaseRemoteConfig.getInstance().getBoolean("flashOnCall")));
        SettingsBinding binding23 = this.binding;
        if (binding23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding23.shareRow.setOnClickListener(new ShareClickListener(3, this));
        SettingsBinding binding24 = this.binding;
        if (binding24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding24.secondDialerRow.setOnClickListener(new DialerClickListener2(3, this));
        SettingsBinding binding25 = this.binding;
        if (binding25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding25.actionButtonRow.setOnClickListener(new ActionButtonClickListener(4, this));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Copies the chosen option into pendingScreen before launching, so the launch uses the latest
     * choice and pendingScreen keeps it afterwards; with selectedOption still -1 nothing opens.
     */
    public final void applySelectedOption() {
        pendingScreen = selectedOption;
        launchSelectedActivity();
    }

    /**
     * Asks for the dialer role like DialerActivity does: RoleManager from API 29, the telecom
     * change-default-dialer action before. A request that cannot start shows a toast.
     */
    public final void requestDefaultDialer() {
        // mContext is checked before the try, so a missing context throws instead of reaching the
        // toast below.
        Context context = mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        try {
            // API 29 and above go through a role request intent; older versions use the telecom
            // change-default-dialer action below.
            if (Build.VERSION.SDK_INT >= 29) {
                // Uses the launcher registered in onCreate; the intent is started through it so
                // the result comes back to that registration.
                dialerResultLauncher.launch(RoleIntentFactory.createRequestRoleIntent(DialerUtils.getRoleManager(context)));
            } else {
                Intent intent = new Intent("android.telecom.action.CHANGE_DEFAULT_DIALER");
                // Names this app's own package as the dialer to become the default.
                intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", context.getPackageName());
                dialerResultLauncher.launch(intent);
            }
        } catch (Exception e) {
            // Any exception while building or launching the request ends here; the user sees only
            // a toast from a resource id and the method returns normally.
            AdsUtilsKt.showToastRes(context, 2131951785);
        }
    }

    // Opens the screen selected in pendingScreen
    public final void launchSelectedActivity() {
        // No default branch: values outside 1 to 8 fall through and the method returns without
        // starting anything. Each case checks mContext itself and starts the activity from that
        // context.
        switch (pendingScreen) {
            case 1:
                Context context = mContext;
                if (context != null) {
                    Intent intent1 = new Intent(context, WallpaperActivity.class);
                    context.startActivity(intent1);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            case 2:
                Context context2 = mContext;
                if (context2 != null) {
                    Intent intent2 = new Intent(context2, RingtoneActivity.class);
                    context2.startActivity(intent2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            case 3:
                Context context3 = mContext;
                if (context3 != null) {
                    Intent intent3 = new Intent(context3, CallButtonActivity.class);
                    context3.startActivity(intent3);
                    return;

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }

            case 4:
                Context context4 = mContext;
                if (context4 != null) {
                    Intent intent4 = new Intent(context4, LanguageActivity.class);
                    // Only the language screen gets an extra: the boolean "settings" set to true.
                    intent4.putExtra("settings", true);
                    context4.startActivity(intent4);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }

            case 5:
                Context context5 = mContext;
                if (context5 != null) {
                    Intent intent5 = new Intent(context5, SpeedDialActivity.class);
                    context5.startActivity(intent5);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            case 6:
                Context context6 = mContext;
                if (context6 != null) {
                    Intent intent6 = new Intent(context6, CallBlockerActivity.class);
                    context6.startActivity(intent6);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            case 7:
                Context context7 = mContext;
                if (context7 != null) {
                    Intent intent7 = new Intent(context7, QuickResponseActivity.class);
                    context7.startActivity(intent7);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            case 8:
                Context context8 = mContext;
                if (context8 != null) {
                    Intent intent8 = new Intent(context8, FlashOnCallActivity.class);
                    context8.startActivity(intent8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
        }
    }


    @Override
    public final void onAttach(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The superclass call runs first, then the context is kept; every other method here
        // depends on this assignment.
        super.onAttach(context);
        mContext = context;
    }

    /**
     * With a host activity, adds a callback created with true whose handleOnBackPressed() finishes
     * that activity. Without one, nothing is registered.
     */
    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        // After the superclass call the result launcher is registered; registerForActivityResult
        // must be called before the fragment is started, so the registration cannot move into a
        // click handler.
        super.onCreate(bundle);
        // Nothing to do with the result: the settings screen stays as it is either way.
        dialerResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
        // getActivity is null when the fragment is not hosted by an activity, and then no back
        // handling is installed.
        ComponentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            // Passing true makes the callback enabled from the start, so it takes the back press
            // instead of the default handling.
            OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {


                    // Looks up the host again at press time; if the fragment has been detached
                    // there is nothing to finish.
                    Activity activity2 = SettingsFragment.this.getActivity();
                    if (activity2 != null) {
                        activity2.finish();
                    }

                }
            };
            // Dereferences the dispatcher so a null one fails here with NullPointerException
            // before addCallback is reached.
            onBackPressedDispatcher.getClass();
            // Tied to this fragment's lifecycle: the callback only receives presses while the
            // fragment is at least started and is removed when the fragment is destroyed.
            onBackPressedDispatcher.addCallback(this, backPressedCallback);

        }
    }

    @Override
    @NonNull
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The status bar is colored before inflating, and this reads mContext, so onAttach must
        // already have stored it. Without a host activity or window the step is skipped.
        Activity activity = getActivity();
        // The activity and its window may each be null, and either one skips the color step
        // without error, while a null mContext still throws.
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                Context context = mContext;
                if (context != null) {
                    // The color id is resolved against mContext and then applied to the host
                    // window through setStatusBarColor.
                    window.setStatusBarColor(ContextCompat.getColor(context, 2131099748));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            }
        }
        // Inflated with attachToRoot false: the container only supplies layout parameters, and the
        // fragment manager adds the returned view itself.
        View view = inflater.inflate(2131558495, container, false);
        // Every view of the layout is required; the first one missing is reported by its resource name
        int id;
        // id always holds the id being checked, so a break leaves the failing one for the error
        // message after the block; reaching return root means every lookup succeeded.
        missingId:
        {
            id = 2131362042;
            // Each findChildViewById searches the inflated tree; the first null result stops all
            // further checks. The dividers are checked for presence only and are not stored.
            if ((MaterialDivider) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362043;
            if ((MaterialDivider) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362044;
            if ((MaterialDivider) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362045;
            if ((MaterialDivider) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362046;
            if ((MaterialDivider) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362047;
            if ((MaterialDivider) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362048;
            if ((MaterialDivider) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362049;
            if ((MaterialDivider) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362050;
            if ((MaterialDivider) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362051;
            if ((MaterialDivider) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362052;
            if ((MaterialDivider) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362053;
            if ((MaterialDivider) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362054;
            if ((MaterialDivider) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362055;
            if ((MaterialDivider) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362056;
            if ((MaterialDivider) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362057;
            if ((MaterialDivider) ViewBindings.findChildViewById(view, id) == null) break missingId;
            // The two groups are the first lookups kept in locals, because onViewCreated shows or
            // hides them through the binding.
            id = 2131362121;
            Group callbackRewardGroup = (Group) ViewBindings.findChildViewById(view, id);
            if (callbackRewardGroup == null) break missingId;
            id = 2131362126;
            Group flashGroup = (Group) ViewBindings.findChildViewById(view, id);
            if (flashGroup == null) break missingId;
            // Image views are checked for presence only and are not passed to the binding.
            id = 2131362176;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362177;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362178;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362179;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362180;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362181;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362182;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362183;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362184;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362185;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362186;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362187;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362188;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362189;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362190;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362191;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362192;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362193;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362194;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362195;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362196;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362204;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362215;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362216;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362240;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362241;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362245;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362246;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362247;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362248;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362249;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362250;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362253;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362254;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362255;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            // Cards and ConstraintLayout rows follow. A row is kept in a local exactly when
            // onViewCreated attaches a click listener to it; the cards and the remaining rows are
            // presence checks.
            id = 2131362293;
            if ((MaterialCardView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362294;
            ConstraintLayout dialerRow = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (dialerRow == null) break missingId;
            id = 2131362299;
            ConstraintLayout optionRow = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (optionRow == null) break missingId;
            id = 2131362300;
            ConstraintLayout actionRow = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (actionRow == null) break missingId;
            id = 2131362302;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362303;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362309;
            ConstraintLayout settingsRow = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (settingsRow == null) break missingId;
            id = 2131362311;
            if ((MaterialCardView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362313;
            ConstraintLayout contactActionRow = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (contactActionRow == null) break missingId;
            id = 2131362336;
            if ((MaterialCardView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362338;
            ConstraintLayout actionButtonRow = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (actionButtonRow == null) break missingId;
            id = 2131362339;
            ConstraintLayout secondSettingsRow = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (secondSettingsRow == null) break missingId;
            id = 2131362340;
            ConstraintLayout secondDialerRow = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (secondDialerRow == null) break missingId;
            id = 2131362342;
            ConstraintLayout activityActionRow = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (activityActionRow == null) break missingId;
            id = 2131362345;
            ConstraintLayout shareRow = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (shareRow == null) break missingId;
            id = 2131362346;
            ConstraintLayout thirdSettingsRow = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (thirdSettingsRow == null) break missingId;
            id = 2131362347;
            ConstraintLayout fourthSettingsRow = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (fourthSettingsRow == null) break missingId;
            id = 2131362348;
            ConstraintLayout contactToolbarRow = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (contactToolbarRow == null) break missingId;
            id = 2131362351;
            ConstraintLayout extraRow = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (extraRow == null) break missingId;
            id = 2131362352;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362355;
            ConstraintLayout viewRow = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (viewRow == null) break missingId;
            id = 2131362359;
            ConstraintLayout dialogActionRow = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (dialogActionRow == null) break missingId;
            id = 2131362545;
            // A ScrollView checked for presence only.
            if ((ScrollView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362613;
            // The three switches are kept because onViewCreated sets their state and listens to
            // their changes.
            MaterialSwitch callbackRewardSwitch = (MaterialSwitch) ViewBindings.findChildViewById(view, id);
            if (callbackRewardSwitch == null) break missingId;
            id = 2131362614;
            MaterialSwitch fullscreenCallsSwitch = (MaterialSwitch) ViewBindings.findChildViewById(view, id);
            if (fullscreenCallsSwitch == null) break missingId;
            id = 2131362618;
            MaterialSwitch keypadToneSwitch = (MaterialSwitch) ViewBindings.findChildViewById(view, id);
            if (keypadToneSwitch == null) break missingId;
            // Text views, plain and autofit, are checked for presence only; they are the last
            // lookups before the binding is built.
            id = 2131362683;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362684;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362685;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362686;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362687;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362688;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362689;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362690;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362691;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362692;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362693;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362694;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362713;
            if ((AutofitTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362727;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362728;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362777;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362780;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362788;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362791;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362794;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362798;
            if ((AutofitTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362799;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131362801;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            // The inflated root itself must be a ConstraintLayout; any other root type throws
            // ClassCastException here.
            ConstraintLayout root = (ConstraintLayout) view;
            // Assigned only after every lookup has passed, so onViewCreated never sees a
            // half-built binding from this call.
            binding = new SettingsBinding(root, callbackRewardGroup, flashGroup, dialerRow, optionRow,
                    actionRow, settingsRow, contactActionRow, actionButtonRow,
                    secondSettingsRow, secondDialerRow, activityActionRow, shareRow,
                    thirdSettingsRow, fourthSettingsRow, contactToolbarRow, extraRow,
                    viewRow, dialogActionRow, callbackRewardSwitch, fullscreenCallsSwitch, keypadToneSwitch);
            return root;
        }
        // getResourceName gives the full package:type/entry name of the first missing view, which
        // makes the error message readable.
        String resourceName = view.getResources().getResourceName(id);
        // Fails view creation with NullPointerException, so the fragment never shows a partly
        // wired screen.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown as
        // is. The method never returns; its RuntimeException return type only lets callers write
        // throw sneakyThrow(e) as a statement that ends the branch.
        throw (T) thrown;
    }
}
