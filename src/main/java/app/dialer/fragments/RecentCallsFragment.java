/*
 * Shows the call log with an all/missed filter and an edit mode, and reloads it whenever the call
 * log or contacts change. The lifecycle sets things up in order: onAttach stores the context,
 * onCreate registers the result launcher and back handler, onCreateView builds the binding, and
 * onViewCreated wires the header and starts the first load through setFilter. Every reload is a
 * RecentInitJob launched on a new IO-dispatcher scope. Loads start from setFilter,
 * registerObservers(true) and both content observers. The chosen filter persists in the
 * "default_recent" preference, and onDestroy removes both observers.
 */
package app.dialer.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;
import com.selmevo.contacts.dialer.autofit.AutofitTextView;

import app.contacts.list.RecentCallsAdapter;
import interstitial.AdHelper;
import bundles.BundleUtils;
import app.callend.fragments.CallActionListener;
import app.ads3.ItemStateBinding;
import config.RemoteConfig;
import databinding.RecentFragmentBinding;
import app.ads2.AdsUtilsKt;
import app.ads2.PermissionsKt;
import app.listeners.ActivityActionClickListener;
import app.listeners.CallActivityClickListener;
import listeners.ContactPickResultCallback;
import app.listeners.DefaultDialerClickListener;
import app.listeners.DialerClickListener2;
import app.listeners.MultiClickListener;
import app.listeners.ToggleOrPermissionClickListener;
import app.contacts.model.Contact;
import app.contacts.model.RecentCall;
import app.contacts.DialerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import androidx.viewbinding.ViewBindings;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.core.content.ContextCompat;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedCallback;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

/**
 * Recent-calls screen. Almost everything is gated on DialerUtils.isDefaultDialer: if the app is
 * not the default dialer, this class registers no observers and starts no list load. Request code
 * 123 links the annotation on checkCallLogPermission, the check in onPermissionsDenied() and the
 * rationale dialog, so all three must stay equal.
 */
public final class RecentCallsFragment extends Fragment implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Assigned only at the end of onCreateView. updateClearState, setFilter, registerObservers and
     * onViewCreated dereference it directly, so they must not run before onCreateView has
     * finished.
     */
    public RecentFragmentBinding binding;
    public Context context;
    // The same context under the name the click handlers and jobs read; onAttach sets both.
    public Context mContext;
    public RecentCall selectedCall;
    public boolean showClearButton;
    /**
     * Always the opposite of currentFilter after updateClearState, because both are derived from
     * the same clearMode argument.
     */
    public boolean filterActive;
    // txtFilter's state as ActivityActionClickListener(2) reads it: true while txtClear is hidden.
    public boolean currentFilter = true;
    public String filter;
    /**
     * Registered in onCreate. Its results go to a ContactPickResultCallback that holds this
     * fragment.
     */
    public ActivityResultLauncher<Intent> permissionLauncher;
    // The launcher the default-dialer button starts; onCreate sets it to permissionLauncher.
    public ActivityResultLauncher<Intent> dialerResultLauncher;
    /**
     * This class only reads it, for its calls list size and its selectionMode, and never assigns
     * it.
     */
    public RecentCallsAdapter adapter;
    /**
     * Starts as the immutable list from Collections.emptyList, so code that wants to add entries
     * has to replace the list first.
     */
    public List<RecentCall> pendingState;
    public final Handler handler;
    public final long changeDelayMs;
    /**
     * Starts at 0. Current time in milliseconds minus 0 is far above 500, so the first call-log
     * change is always accepted.
     */
    public long lastChangeTime;
    public final String[] permissions;
    // The same array under the name the permission click handler reads.
    public final String[] requiredPermissions;
    /**
     * Kept as fields so onDestroy unregisters exactly the instances that registerObservers added.
     */
    public final CallLogObserver callLogObserver;
    public final ContactsObserver contactsObserver;

    public RecentCallsFragment() {
        // onViewCreated overwrites this with the saved "default_recent" value, or "all" when
        // nothing is stored.
        this.filter = "";
        this.pendingState = java.util.Collections.emptyList();
        // Both observers are built on this main-looper handler. onChange therefore runs on the
        // main thread, and so does every read and write of lastChangeTime.
        this.handler = new Handler(Looper.getMainLooper());
        // Built after handler is assigned, because each observer's constructor passes the outer
        // handler field to ContentObserver. Built earlier, it would receive null.
        this.callLogObserver = new CallLogObserver();
        this.contactsObserver = new ContactsObserver();
        // Minimum gap in milliseconds between call-log reloads. CallLogObserver drops any change
        // that arrives 500 ms or less after the last accepted one. Contacts changes are not
        // throttled.
        this.changeDelayMs = 500L;
        this.permissions = new String[]{"android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG"};
        // The same array object, not a copy, so writing an element through either name changes
        // both.
        this.requiredPermissions = this.permissions;
    }

    /**
     * Static, so the fragment is passed in explicitly. It needs an attached context. The activity
     * is started before the analytics event is logged, so an exception from startActivity means
     * the event is never logged.
     */
    public static final void openContactInfo(RecentCallsFragment recentFragment, Contact contact, RecentCall recentCall) {
        // The field set in onAttach. Without it, building the Intent fails before any activity
        // starts or any event is logged.
        Context context = recentFragment.context;
        Intent intent = new Intent(context, ContactInfoActivity.class);
        intent.putExtra("app_contact", contact);
        intent.putExtra("recent_call", recentCall);
        context.startActivity(intent);
        // The bundle's item_name carries the same text as the event name, so both name this one
        // action.
        Bundle bundle = BundleUtils.bundleOf("item_name", "recent_call_info");
        FirebaseAnalytics.getInstance(recentFragment.context).logEvent("recent_call_info", bundle);
    }

    /** The static openContactInfo on this fragment, as RecentOpenActivityJob calls it. */
    public final void openContactInfo(Contact contact, RecentCall recentCall) {
        openContactInfo(this, contact, recentCall);
    }

    /**
     * The activity RecentOpenActivityJob passes to AdHelper.showInterstitial; like requireActivity
     * it throws when the fragment is not attached.
     */
    public final Activity requestedPermission() {
        return requireActivity();
    }

    /**
     * Calls registerObservers(true), which also starts a load; the call in onViewCreated does not.
     * It is reached from onActivityResult() after request 16061.
     */
    @AfterPermissionGranted(123)
    private final void checkCallLogPermission() {
        this.registerObservers(true);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are passed unchanged to EasyPermissions.onRequestPermissionsResult,
        // together with this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Logged on every view creation, before any view is touched. Both screen_name and
        // screen_class hold the fixed text RecentFragment.
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "RecentFragment");
        bundle.putString("screen_class", "RecentFragment");
        FirebaseAnalytics.getInstance(context).logEvent("screen_view", bundle);
        // false registers observers only. The load for this pass comes from setFilter below, and
        // only when the app is the default dialer.
        this.registerObservers(false);
        // Starts with txtClear hidden and filterActive false. If the adapter does not exist yet,
        // only the header views change.
        this.updateClearState(true);
        this.filter = AdsUtilsKt.getStringPref(AdsUtilsKt.getPrefs(context), "default_recent", "all");

        RecentFragmentBinding binding = this.binding;
        TextView stateText = (MaterialTextView) binding.itemState.root;
        // The first string resource is a format pattern with one slot. The second resource's text
        // fills that slot, and Arrays.copyOf only copies the one-element argument array into the
        // varargs call.
        String format = AdsUtilsKt.getStringRes(context, 2131952055);
        Object[] args = new Object[]{AdsUtilsKt.getStringRes(context, 2131951663)};
        String stateMessage = String.format(format, Arrays.copyOf(args, args.length));
        stateText.setText(stateMessage);
        // The header listeners are set on every pass, whatever the default-dialer state. The
        // buttons therefore respond even when no list is loaded.
        binding.btnAll.setOnClickListener(new CallActionListener(1, this));
        binding.btnMissed.setOnClickListener(new CallActivityClickListener(3, this));
        binding.btnDefault.setOnClickListener(new DefaultDialerClickListener(1, this));
        binding.btnToggle.setOnClickListener(new ToggleOrPermissionClickListener(1, this));
        binding.txtFilter.setOnClickListener(new ActivityActionClickListener(2, this));
        binding.txtClear.setOnClickListener(new MultiClickListener(4, this));
        CircularProgressIndicator progressIndicator = binding.progressIndicator;
        // The progress indicator shows only when the app is the default dialer.
        AdsUtilsKt.setGone(progressIndicator, !DialerUtils.isDefaultDialer(context));
        if (DialerUtils.isDefaultDialer(context)) {
            // The starting state in this branch: emptyView shown and contentContainer hidden. This
            // method does not switch them back.
            AdsUtilsKt.setVisible(binding.emptyView, true);
            AdsUtilsKt.setGone(binding.contentContainer, true);
            Group permissionGroup = binding.permissionGroup;
            // The permission prompt stays hidden once call-log permissions are held.
            AdsUtilsKt.setGone(permissionGroup, DialerUtils.hasCallLogPermissions(context));
            // Writes the filter back to preferences and starts the list load.
            this.setFilter(this.filter);
        } else {
            // Outside the default-dialer case only emptyView changes. contentContainer and
            // permissionGroup keep the visibility they have in the layout.
            AdsUtilsKt.setGone(binding.emptyView, true);
        }

        JSONObject config = RemoteConfig.getConfig();
        boolean showBtn = true;
        // Any exception here keeps showBtn true. That includes a missing or non-boolean key, or a
        // null config.
        try {
            showBtn = config.getBoolean("showBtn");
        } catch (Exception e) {
            showBtn = true;
        }
        if (showBtn) {
            Group showBtnGroup = binding.showBtnGroup;
            // Even when showBtn is enabled, the group is hidden once overlay access is granted.
            AdsUtilsKt.setGone(showBtnGroup, PermissionsKt.hasOverlayAccess(context));
        } else {
            AdsUtilsKt.setGone(binding.showBtnGroup, true);
        }

        // Wired after the remote-config block. Because that block catches every exception, a
        // failed config read still leaves the settings button with a listener.
        binding.btnSettings.setOnClickListener(new DialerClickListener2(2, this));
    }

    /**
     * Does nothing unless the app is the default dialer. The two observers are registered
     * independently: the call-log one needs call-log permissions, the contacts one needs both
     * READ_CONTACTS and WRITE_CONTACTS. initializeData only adds an immediate load.
     */
    public final void registerObservers(boolean initializeData) {
        if (DialerUtils.isDefaultDialer(context)) {
            // An ad load is requested on every call that passes the default-dialer check, so both
            // onViewCreated and the permission re-check ask for one.
            AdHelper.loadAd(context);
            ContentResolver resolver = context.getContentResolver();
            if (DialerUtils.hasCallLogPermissions(context)) {
                AdsUtilsKt.setGone(binding.permissionGroup, true);
                // Unregistering first means repeated calls, such as onViewCreated followed by a
                // permission grant, do not leave the same observer registered twice.
                resolver.unregisterContentObserver(this.callLogObserver);
                // true also delivers changes to URIs below CONTENT_URI, such as a single call row.
                resolver.registerContentObserver(CallLog.CONTENT_URI, true, this.callLogObserver);
                if (initializeData) {
                    // This is the same job that setFilter and ContactsObserver start. Only
                    // CallLogObserver passes true as the last argument.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecentInitJob(null, this, false));
                }
            } else {
                // Without call-log permissions the prompt shows, and neither the call-log observer
                // nor a load starts, even when initializeData is true.
                AdsUtilsKt.setVisible(binding.permissionGroup, true);
            }

            if (AdsUtilsKt.isPermissionGranted(context, "android.permission.READ_CONTACTS") && AdsUtilsKt.isPermissionGranted(context, "android.permission.WRITE_CONTACTS")) {
                resolver.unregisterContentObserver(this.contactsObserver);
                resolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, this.contactsObserver);
            }
        }
    }

    /**
     * filterActive and adapter.selectionMode are always set to !clearMode together. With clearMode
     * false, txtClear shows and the filter label switches to the other string.
     */
    public final void updateClearState(boolean clearMode) {
        MaterialTextView txtClear = binding.txtClear;
        AdsUtilsKt.setGone(txtClear, clearMode);
        TextView textView = binding.txtFilter;
        String label;
        if (clearMode) {
            label = AdsUtilsKt.getStringRes(context, 2131951789);
        } else {
            label = AdsUtilsKt.getStringRes(context, 2131951787);
        }
        textView.setText(label);

        // Example: updateClearState(true) sets filterActive false, currentFilter true and hides
        // txtClear. updateClearState(false) gives the reverse.
        boolean active = this.filterActive = !clearMode;
        this.currentFilter = clearMode;
        RecentCallsAdapter adapter = this.adapter;
        // The adapter may still be null, for example during the first onViewCreated call. In that
        // case only the header views are updated.
        if (adapter != null) {
            adapter.selectionMode = active;
            // notifyItemRangeChanged with a null payload rebinds every row, so each holder picks
            // up the new selectionMode. With zero calls the range is empty and nothing is redrawn.
            int itemCount = adapter.calls.size();
            adapter.notifyItemRangeChanged(0, itemCount, null);
        }
    }

    /**
     * txtFilter's click: from the plain list it enters edit mode (txtClear shown, rows selectable),
     * from edit mode it goes back.
     */
    public final void applyFilter(boolean clearMode) {
        // The argument is inverted. applyFilter(true) calls updateClearState(false), which shows
        // txtClear and sets filterActive true.
        updateClearState(!clearMode);
    }

    /**
     * Saves the filter on every call, even when it is unchanged, then always reloads. Only a value
     * for which StringsKt.equals(filter, "all", true) holds gives btnAll the first drawable. Every
     * other value gives that drawable to btnMissed.
     */
    public final void setFilter(String selectedFilter) {
        this.filter = selectedFilter;
        AdsUtilsKt.putStringPref(AdsUtilsKt.getPrefs(context), "default_recent", this.filter);
        // Both drawables are loaded again on every call and swapped between the two buttons, so
        // each button always carries exactly one of them.
        Drawable drawable1 = ContextCompat.getDrawable(context, 2131230898);
        Drawable drawable2 = ContextCompat.getDrawable(context, 2131230899);
        // Example: "ALL" or "All" counts as all because the comparison ignores case. "missed"
        // takes the else branch and gives btnMissed the first drawable.
        if (StringsKt.equals(this.filter, "all", true)) {
            binding.btnAll.setBackground(drawable1);
            binding.btnMissed.setBackground(drawable2);
        } else {
            binding.btnAll.setBackground(drawable2);
            binding.btnMissed.setBackground(drawable1);
        }

        // Each launch builds its own scope on the IO dispatcher. Nothing in this class keeps a
        // reference to that scope or cancels it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecentInitJob(null, this, false));
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        // Acts only for request 123 and only when EasyPermissions.somePermissionPermanentlyDenied
        // accepts the given list. All other cases are ignored.
        if (requestCode == 123 && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Context hostContext = getContext();
            // Resolved from getContext() at the moment of denial, not from the context field set
            // in onAttach.
            String rationaleText = hostContext.getString(2131951986);
            // An empty rationale string falls back to a second string resource.
            String rationale = TextUtils.isEmpty(rationaleText) ? hostContext.getString(2131952011) : rationaleText;
            // TextUtils.isEmpty(null) is always true, so the title and both buttons always come
            // from resources.
            String title = TextUtils.isEmpty(null) ? hostContext.getString(2131952082) : null;
            String positiveButton = TextUtils.isEmpty(null) ? hostContext.getString(android.R.string.ok) : null;
            String negativeButton = TextUtils.isEmpty(null) ? hostContext.getString(android.R.string.cancel) : null;
            // The built dialog sends the user to the app's settings screen. Its result comes back
            // through onActivityResult with the request code set below.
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

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> list) {}

    // RationaleCallbacks needs both methods; the decompiled class had no bodies for them.
    @Override
    public final void onRationaleAccepted(int requestCode) {
    }

    @Override
    public final void onRationaleDenied(int requestCode) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // super runs for every code. Only 16061 re-checks permissions and loads data.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 16061) {
            this.checkCallLogPermission();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Every other method reads this.context, so none of them may run before this assignment.
        this.context = context;
        this.mContext = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StartActivityForResult passes back the raw ActivityResult. registerForActivityResult
        // must be called before the fragment is started, which is why the registration sits in
        // onCreate.
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        this.permissionLauncher = registerForActivityResult(contract, new ContactPickResultCallback(1, this));
        // Both fields hold one launcher, so every launch through either name ends in the same
        // ContactPickResultCallback.
        this.dialerResultLauncher = this.permissionLauncher;
        // If no activity is attached yet, no back handler is added, and back presses get the
        // activity's default handling.
        ComponentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            OnBackPressedDispatcher dispatcher = fragmentActivity.getOnBackPressedDispatcher();
            // Closes the hosting activity on back press
            OnBackPressedCallback callback = new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {
                    // The activity is looked up again when back is pressed, because the fragment
                    // may no longer have one by then.
                    Activity activity = RecentCallsFragment.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            };
            // Added enabled and never disabled here, so the default back handling does not run
            // while the callback is registered.
            dispatcher.addCallback(this, callback);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // The status bar colour is set before inflation. This is skipped when there is no
                // activity or no window.
                window.setStatusBarColor(ContextCompat.getColor(context, 2131100468));
            }
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View root = inflater.inflate(2131558494, container, false);
        // id always holds the view currently being looked up, so the exception below names the
        // first one missing. Lookups stop at the first null.
        int id = 2131361922;
        MaterialButton btnToggle = (MaterialButton) ViewBindings.findChildViewById(root, id);
        if (btnToggle != null) {
            id = 2131361923;
            MaterialButton btnDefault = (MaterialButton) ViewBindings.findChildViewById(root, id);
            if (btnDefault != null) {
                id = 2131361927;
                AppCompatImageView btnSettings = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                if (btnSettings != null) {
                    id = 2131362109;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, id);
                    if (frameLayout != null) {
                        id = 2131362120;
                        Group showBtnGroup = (Group) ViewBindings.findChildViewById(root, id);
                        if (showBtnGroup != null) {
                            id = 2131362210;
                            // This view is required but not kept in the binding; if it is missing,
                            // inflation still fails.
                            if ((AppCompatImageView) ViewBindings.findChildViewById(root, id) != null) {
                                id = 2131362276;
                                View itemStateView = ViewBindings.findChildViewById(root, id);
                                if (itemStateView != null) {
                                    // onViewCreated casts the root of this nested binding to MaterialTextView.
                                    ItemStateBinding itemState = ItemStateBinding.bind(itemStateView);
                                    id = 2131362334;
                                    Group permissionGroup = (Group) ViewBindings.findChildViewById(root, id);
                                    if (permissionGroup != null) {
                                        id = 2131362335;
                                        Group contentContainer = (Group) ViewBindings.findChildViewById(root, id);
                                        if (contentContainer != null) {
                                            id = 2131362344;
                                            if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) != null) {
                                                id = 2131362353;
                                                Group emptyView = (Group) ViewBindings.findChildViewById(root, id);
                                                if (emptyView != null) {
                                                    id = 2131362488;
                                                    CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(root, id);
                                                    if (progressIndicator != null) {
                                                        id = 2131362519;
                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                                                        if (recyclerView != null) {
                                                            id = 2131362568;
                                                            if ((ShimmerFrameLayout) ViewBindings.findChildViewById(root, id) != null) {
                                                                id = 2131362673;
                                                                if ((MaterialTextView) ViewBindings.findChildViewById(root, id) != null) {
                                                                    id = 2131362674;
                                                                    if ((MaterialTextView) ViewBindings.findChildViewById(root, id) != null) {
                                                                        id = 2131362699;
                                                                        MaterialTextView btnAll = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                        if (btnAll != null) {
                                                                            id = 2131362714;
                                                                            MaterialTextView txtClear = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                            if (txtClear != null) {
                                                                                id = 2131362722;
                                                                                AutofitTextView txtFilter = (AutofitTextView) ViewBindings.findChildViewById(root, id);
                                                                                if (txtFilter != null) {
                                                                                    id = 2131362741;
                                                                                    MaterialTextView btnMissed = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                    if (btnMissed != null) {
                                                                                        id = 2131362745;
                                                                                        MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                        if (titleText != null) {
                                                                                            id = 2131362798;
                                                                                            if ((MaterialTextView) ViewBindings.findChildViewById(root, id) != null) {
                                                                                                // Assumes the inflated root is a ConstraintLayout;
                                                                                                // any other root type makes this cast throw.
                                                                                                ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                                                                // binding is assigned only after every lookup has
                                                                                                // succeeded. The other methods read it without a
                                                                                                // null check.
                                                                                                this.binding = new RecentFragmentBinding(
                                                                                                        rootLayout,
                                                                                                        btnToggle,
                                                                                                        btnDefault,
                                                                                                        btnSettings,
                                                                                                        frameLayout,
                                                                                                        showBtnGroup,
                                                                                                        itemState,
                                                                                                        permissionGroup,
                                                                                                        contentContainer,
                                                                                                        emptyView,
                                                                                                        progressIndicator,
                                                                                                        recyclerView,
                                                                                                        btnAll,
                                                                                                        txtClear,
                                                                                                        txtFilter,
                                                                                                        btnMissed,
                                                                                                        titleText
                                                                                                );
                                                                                                return rootLayout;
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
        // Reached only when a lookup returned null. A view of the wrong type throws
        // ClassCastException earlier instead.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroy() {
        // Both observers are unregistered unconditionally, even when registerObservers did not
        // register one of them.
        ContentResolver resolver = context.getContentResolver();
        resolver.unregisterContentObserver(this.callLogObserver);
        resolver.unregisterContentObserver(this.contactsObserver);
        super.onDestroy();
    }

    public final class CallLogObserver extends ContentObserver {
        public CallLogObserver() {
            super(RecentCallsFragment.this.handler);
        }

        @Override
        public final void onChange(boolean selfChange) {
            super.onChange(selfChange);
            long currentTime = System.currentTimeMillis();
            // Example: a change at 10,000 ms after one accepted at 9,600 ms gives a gap of 400,
            // which is not above 500, so it is dropped and never retried. A change at 10,200 ms
            // gives 600 and reloads.
            if (currentTime - RecentCallsFragment.this.lastChangeTime > RecentCallsFragment.this.changeDelayMs) {
                // Only accepted changes update the timestamp, so each window is measured from the
                // last reload and never from a dropped notification.
                RecentCallsFragment.this.lastChangeTime = System.currentTimeMillis();
                // Passes true; every other RecentInitJob start in this class passes false.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecentInitJob(null, RecentCallsFragment.this, true));
            }
        }
    }

    public final class ContactsObserver extends ContentObserver {
        public ContactsObserver() {
            super(RecentCallsFragment.this.handler);
        }

        @Override
        public final void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // No timestamp is checked here, so a burst of N contact notifications starts N
            // separate loads.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecentInitJob(null, RecentCallsFragment.this, false));
        }
    }
}
