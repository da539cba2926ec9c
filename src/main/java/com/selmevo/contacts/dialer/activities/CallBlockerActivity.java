/*
 * Shows blocked numbers in a paged list when DialerUtils.isDefaultDialer is true and the user may
 * block numbers; otherwise it shows either a message or the content group with the action button.
 * onCreate builds the binding, decides from remote config and shared preferences whether to
 * preload an interstitial, then calls setupBlockedList and registers two result launchers.
 * setupBlockedList wires a CallHistoryAdapter with a load-state footer and registers
 * BlockedNumbersObserver, so any change under the blocked-numbers provider refreshes the list. The
 * observer is unregistered both in the back handler and in onDestroy. Back either shows the
 * interstitial, whose callbacks reset the click counter and finish, or finishes at once.
 */
package com.selmevo.contacts.dialer.activities;

import ads.AdManager;

import interstitial.AdHelper;

import android.content.Intent;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.paging.CombinedLoadStates;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.contacts.adapter.CallHistoryAdapter;
import app.contacts.adapter.LoadStateFooterAdapter;
import app.contacts.adapter.PagingViewModel;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.R;

import app.roles.RoleIntentFactory;

import config.RemoteConfig;

import app.ui.binding.ListScreenBinding;

import app.contacts.DialerUtils;

import history.CallHistoryClickListener;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.json.JSONException;
import org.json.JSONObject;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import permissions.PermissionChecker;

import app.ads3.ItemStateBinding;

import app.listeners.ActionClickListener2;
import app.listeners.ActivityActionClickListener2;
import app.listeners.AnalyticsLogFunction;
import app.listeners.CallBlockerUpdateJob;
import app.listeners.CompositeCallbackAdapter;
import app.listeners.ConsentRequestHandler;
import app.listeners.DeferredAction;
import app.listeners.FullscreenActivity;
import app.listeners.LoadingVisibilityFunction;

import app.ads2.AdsUtilsKt;

public final class CallBlockerActivity extends FullscreenActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Inflated once, on the first getBinding call. Each required child is looked up by id in a
     * fixed order, and id always holds the id being checked, so the exception below names the
     * first child that is absent. Some views are only checked for presence and are not stored in
     * ListScreenBinding.
     */
    public final Object binding = LazyKt.lazy(new Function0<ListScreenBinding>() {
        @Override
        public ListScreenBinding invoke() {
            LayoutInflater layoutInflater = getLayoutInflater();
            View root = layoutInflater.inflate(R.layout.list_screen, null, false);
            int id = 2131361873;
            MaterialCardView cardView = ViewBindings.findChildViewById(root, id);
            if (cardView != null) {
                id = 2131361893;
                FrameLayout containerFrame = ViewBindings.findChildViewById(root, id);
                if (containerFrame != null) {
                    id = 2131361921;
                    MaterialButton actionButton = ViewBindings.findChildViewById(root, id);
                    if (actionButton != null) {
                        id = 2131361970;
                        if ((MaterialCardView) ViewBindings.findChildViewById(root, id) != null) {
                            id = 2131362090;
                            FloatingActionButton fab = ViewBindings.findChildViewById(root, id);
                            if (fab != null) {
                                id = 2131362109;
                                FrameLayout secondFrame = ViewBindings.findChildViewById(root, id);
                                if (secondFrame != null) {
                                    id = 2131362276;
                                    View stateView = ViewBindings.findChildViewById(root, id);
                                    if (stateView != null) {
                                        // The state view is wrapped in its own binding; onCreate
                                        // later sets text on its subtitle.
                                        ItemStateBinding stateBinding = ItemStateBinding.bind(stateView);
                                        id = 2131362333;
                                        Group contentGroup = ViewBindings.findChildViewById(root, id);
                                        if (contentGroup != null) {
                                            id = 2131362488;
                                            CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(root, id);
                                            if (loadingIndicator != null) {
                                                id = 2131362511;
                                                RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                                                if (recyclerView != null) {
                                                    id = 2131362568;
                                                    if ((ShimmerFrameLayout) ViewBindings.findChildViewById(root, id) != null) {
                                                        id = 2131362673;
                                                        if ((MaterialTextView) ViewBindings.findChildViewById(root, id) != null) {
                                                            id = 2131362745;
                                                            MaterialTextView emptyText = ViewBindings.findChildViewById(root, id);
                                                            if (emptyText != null) {
                                                                id = 2131362798;
                                                                if ((MaterialTextView) ViewBindings.findChildViewById(root, id) != null) {
                                                                    return new ListScreenBinding((ConstraintLayout) root, cardView,
                                                                            containerFrame, actionButton, fab, secondFrame, stateBinding,
                                                                            contentGroup, loadingIndicator, recyclerView, emptyText);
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
            // Reports the first required view that the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
    });
    /**
     * Resolves PagingViewModel on first access, from this activity's ViewModelStore, default
     * factory and default creation extras, so the instance survives configuration changes.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PagingViewModel.class), new Function0<ViewModelStore>() {
        @Override
        public ViewModelStore invoke() {
            return CallBlockerActivity.this.getViewModelStore();
        }
    }, new Function0<ViewModelProvider.Factory>() {
        @Override
        public ViewModelProvider.Factory invoke() {
            return CallBlockerActivity.this.getDefaultViewModelProviderFactory();
        }
    }, new Function0<CreationExtras>() {
        @Override
        public CreationExtras invoke() {
            return CallBlockerActivity.this.getDefaultViewModelCreationExtras();
        }
    });
    /**
     * Assigned in onCreate only after setupBlockedList has run, so requestDialerRole depends on
     * onCreate having finished; if the launcher is still null, the resulting exception ends in the
     * catch block's toast.
     */
    public ActivityResultLauncher dialerResultLauncher;
    public CallHistoryAdapter pagingAdapter;
    /**
     * Set only in onCreate, when the ad decision passes; the back handler reads it to choose
     * between the interstitial and finishing straight away.
     */
    public boolean shouldShowAd;
    public ActivityResultLauncher callLauncher;
    /**
     * Callbacks go through mainHandler, so onChange runs on the main thread, where the adapter may
     * be touched.
     */
    public final BlockedNumbersObserver blockedNumbersObserver = new BlockedNumbersObserver();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered in setupBlockedList. Because delivery is posted to the main handler, a change
     * seen while setupBlockedList is still running is handled only after it returns and
     * pagingAdapter has been assigned; the null check covers calls made before any adapter exists.
     */
    public final class BlockedNumbersObserver extends ContentObserver {
        public BlockedNumbersObserver() {
            super(CallBlockerActivity.this.mainHandler);
        }

        @Override
        public final void onChange(boolean selfChange) {
            super.onChange(selfChange);
            AdsUtilsKt.logMessage(this, "CallBlockerObserver:onChange");
            CallHistoryAdapter pagingDataAdapter = CallBlockerActivity.this.pagingAdapter;
            if (pagingDataAdapter != null) {
                pagingDataAdapter.refresh();
            }
        }
    }

    /**
     * On API 29 and above, the request intent is built from the RoleManager; below that, the older
     * change-default-dialer action names this package as the candidate. In both cases the result
     * goes to the ConsentRequestHandler registered in onCreate. Any exception, such as no activity
     * to handle the intent, becomes a toast instead of a crash.
     */
    public final void requestDialerRole() {
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                ActivityResultLauncher activityResultLauncher = this.dialerResultLauncher;
                Intent createRequestRoleIntent = RoleIntentFactory.createRequestRoleIntent(DialerUtils.getRoleManager(this));
                activityResultLauncher.launch(createRequestRoleIntent);
            } else {
                Intent intent = new Intent("android.telecom.action.CHANGE_DEFAULT_DIALER");
                intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", getPackageName());
                ActivityResultLauncher activityResultLauncher2 = this.dialerResultLauncher;
                activityResultLauncher2.launch(intent);
            }
        } catch (Exception e) {
            AdsUtilsKt.showToastRes(this, R.string.something_went_wrong);
        }
    }

    /**
     * Has three outcomes. Not the default dialer: the content group is shown and the card and
     * message are hidden. Default dialer that cannot block numbers: only the message text is
     * shown. Default dialer that can block: a banner ad, the observer, the paged list and a
     * background job are all started.
     */
    public final void setupBlockedList() {
        if (DialerUtils.isDefaultDialer(this)) {
            AdsUtilsKt.setGone(getBinding().contentGroup, true);
            if (BlockedNumberContract.canCurrentUserBlockNumbers(this)) {
                AdsUtilsKt.setVisible(getBinding().cardView, true);
                // The banner is loaded into containerFrame and cardView and follows this
                // activity's lifecycle.
                new AdManager(this, "CallBlockerActivity", getBinding().containerFrame, getBinding().cardView, new AnalyticsLogFunction(this, 0), getLifecycle()).initAds();
                // Passing true for descendants makes a change to any single blocked-number row
                // under the content URI also trigger a refresh.
                getContentResolver().registerContentObserver(BlockedNumberContract.BlockedNumbers.CONTENT_URI, true, this.blockedNumbersObserver);
                // onCreate hid this indicator unless the app is the default dialer; here it is
                // shown again until the load-state listener changes it.
                getBinding().loadingIndicator.show();
                CallHistoryAdapter callHistoryAdapter = new CallHistoryAdapter(CallHistoryAdapter.DIFF_CALLBACK);
                callHistoryAdapter.setClickListener(new CallHistoryClickListener(this));
                callHistoryAdapter.addLoadStateListener(new LoadingVisibilityFunction(this));
                this.pagingAdapter = callHistoryAdapter;
                RecyclerView recyclerView = getBinding().recyclerView;
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                // pagingAdapter was assigned just above, so the branch below always runs and the
                // RecyclerView gets the adapter plus a footer.
                ConcatAdapter concatAdapter = null;
                CallHistoryAdapter callHistoryAdapter3 = this.pagingAdapter;
                if (callHistoryAdapter3 != null) {
                    LoadStateFooterAdapter loadStateFooterAdapter = new LoadStateFooterAdapter(new DeferredAction(0, this));
                    // Keeps the footer's load state in step with the list's append state.
                    callHistoryAdapter3.addLoadStateListener(loadStates -> {
                        loadStateFooterAdapter.setLoadState(((CombinedLoadStates) loadStates).getAppend());
                        return Unit.INSTANCE;
                    });
                    concatAdapter = new ConcatAdapter(callHistoryAdapter3, loadStateFooterAdapter);
                }
                recyclerView.setAdapter(concatAdapter);
                // CallBlockerUpdateJob runs on the IO dispatcher in a new standalone scope, so it
                // does not block the main thread.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallBlockerUpdateJob(this, null));
                return;
            }
            AdsUtilsKt.setVisible(getBinding().emptyText, true);
            getBinding().emptyText.setText(AdsUtilsKt.getStringRes(this, 2131951693));
            return;
        }
        AdsUtilsKt.setGone(getBinding().cardView, true);
        AdsUtilsKt.setGone(getBinding().emptyText, true);
        AdsUtilsKt.setVisible(getBinding().contentGroup, true);
    }

    /**
     * Returns the same binding instance each time; the first call inflates the layout.
     */
    public final ListScreenBinding getBinding() {
        return (ListScreenBinding) ((Lazy) this.binding).getValue();
    }

    @Override
    public void onDestroy() {
        // Also done in the back handler, so the observer stops when the activity goes away by any
        // route.
        getContentResolver().unregisterContentObserver(this.blockedNumbersObserver);
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            boolean showAd;
            super.onCreate(savedInstanceState);
            setContentView(getBinding().getRoot());
            // Decides from the remote config whether an interstitial is shown on leaving.
            if (DialerUtils.isAllActivityEnabled()) {
                showAd = PermissionChecker.hasRequiredPermissions(this);
            } else {
                // Missing keys make getBoolean or getInt throw JSONException, which leaves
                // onCreate through rethrow. An empty string means no ad.
                String config = RemoteConfig.getInstance().getString("CallBlockerActivity");
                if (config.length() != 0) {
                    JSONObject jSONObject = new JSONObject(config);
                    boolean enabled = jSONObject.getBoolean("enabled");
                    int skip = jSONObject.getInt("skip");
                    int clickInterval = jSONObject.getInt("clickInterval");
                    if (enabled) {
                        boolean isFirst = AdsUtilsKt.getPrefs(this).getBoolean("call_blocker_is_first", true);
                        int skipCount = AdsUtilsKt.getPrefs(this).getInt("call_blocker_skip", 0);
                        int clickCount = AdsUtilsKt.getPrefs(this).getInt("call_blocker_click_count", 0);
                        // The skip counter grows on every open while the config is enabled and is
                        // never reset here. Worked example with skip 2 and clickInterval 3: opens
                        // 1 and 2 show no ad. Open 3 shows an ad because it is the first to pass
                        // the skip. Opens 4, 5 and 6 raise the click count from 0 to 3 without an
                        // ad. Open 7 finds the count equal to 3 and shows an ad; the count returns
                        // to 0 only when ResetBlockerClickCount runs.
                        int newSkipCount = skipCount + 1;
                        AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(this), "call_blocker_skip", newSkipCount);
                        if (newSkipCount > skip) {
                            if (isFirst) {
                                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), "call_blocker_is_first", false);
                                showAd = true;
                            } else if (clickInterval != 0 && clickInterval != clickCount) {
                                AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(this), "call_blocker_click_count", clickCount + 1);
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
                // Loaded here, in advance, so it can be ready when back is pressed.
                AdHelper.loadSplashAd(this);
            }
            MaterialTextView materialTextView = (MaterialTextView) getBinding().stateBinding.subtitle;
            String stringRes = AdsUtilsKt.getStringRes(this, R.string.import_contacts);
            Object[] objArr = {AdsUtilsKt.getStringRes(this, R.string.contacts)};
            // The contacts string fills the format placeholder of the import_contacts string.
            String format = String.format(stringRes, Arrays.copyOf(objArr, objArr.length));
            materialTextView.setText(format);
            AdsUtilsKt.setGone(getBinding().loadingIndicator, !DialerUtils.isDefaultDialer(this));
            // Runs before the launchers are registered below.
            setupBlockedList();
            getBinding().actionButton.setOnClickListener(new ActivityActionClickListener2(1, this));
            getBinding().fab.setOnClickListener(new ActionClickListener2(1, this));
            // Both launchers must be registered before the activity reaches STARTED, which holds
            // because this happens inside onCreate.
            this.dialerResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ConsentRequestHandler(this));
            this.callLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CompositeCallbackAdapter(this));
            // Scrolls of more than 10 pixels hide the FAB on the way down and show it on the way
            // up; smaller movements leave it as it is. Reaching the top of the list always shows
            // it again.
            getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    CallBlockerActivity callBlockerActivity;
                    if (dy > 10 && CallBlockerActivity.this.getBinding().fab.isShown()) {
                        CallBlockerActivity.this.getBinding().fab.hide();
                    }
                    if (dy < -10 && !CallBlockerActivity.this.getBinding().fab.isShown()) {
                        CallBlockerActivity.this.getBinding().fab.show();
                    }
                    // canScrollVertically(-1) is false only when the list is at its top.
                    if (!recyclerView.canScrollVertically(-1)) {
                        callBlockerActivity = CallBlockerActivity.this;
                    } else {
                        return;
                    }
                    callBlockerActivity.getBinding().fab.show();
                }
            });
            OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
            // Enabled from the start, so it replaces the default back behaviour for as long as the
            // activity lives. The observer is unregistered before the ad path or finish, so no
            // refresh runs while the activity is closing.
            onBackPressedDispatcher.addCallback(new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    CallBlockerActivity.this.getContentResolver().unregisterContentObserver(CallBlockerActivity.this.blockedNumbersObserver);
                    if (CallBlockerActivity.this.shouldShowAd) {
                        AdHelper.showInterstitialAd(CallBlockerActivity.this, CallBlockerActivity.this, new ResetBlockerClickCount(CallBlockerActivity.this), new FinishBlockerAction(CallBlockerActivity.this), 4);
                    } else {
                        CallBlockerActivity.this.finish();
                    }
                }
            });
        } catch (JSONException e) {
            // Malformed or incomplete remote config escapes onCreate unwrapped.
            throw rethrow(e);
        }
    }

    // Throws a checked exception without declaring or wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
