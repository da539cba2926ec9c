/*
 * Lets the user pick a call button style from a list in which some entries can be locked, and
 * toggle the swap_buttons preference. onCreate runs the same interstitial decision as the blocker
 * screen under call_button_ keys and starts a banner. It then reads the callButtons remote config,
 * computes unlockedButtons, builds CallActionAdapter and loads the list in a main-thread
 * coroutine, then applies the saved selection. An empty callButtons config shows a toast and
 * finishes. Back shows the preloaded interstitial, whose callbacks reset the click counter and
 * finish, or finishes directly.
 */
package com.selmevo.contacts.dialer.activities;

import app.contacts.list.CallActionAdapter;

import ads.AdManager;

import interstitial.AdHelper;

import android.content.SharedPreferences;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.autofit.AutofitTextView;

import config.RemoteConfig;

import app.ui.binding.SwitchListBinding;

import app.contacts.DialerUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.PermissionChecker;

import app.listeners.ActivityResultHandler2;
import app.listeners.CallButtonPositionAction;
import app.listeners.CallButtonsLoadCoroutine;
import app.listeners.FullscreenActivity;
import app.listeners.MultiActionFunction;
import app.listeners.SwapButtonsCheckListener;

import app.ads2.AdConfig.AdGate;
import app.ads2.AdsUtilsKt;

public final class CallButtonActivity extends FullscreenActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Inflated once, on the first getBinding call. id always holds the child being checked, so the
     * exception names the first one that is absent; several children are only checked for presence
     * and are not stored.
     */
    public final Object binding = LazyKt.lazy(new Function0<SwitchListBinding>() {
        @Override
        public SwitchListBinding invoke() {
            LayoutInflater layoutInflater = getLayoutInflater();
            View root = layoutInflater.inflate(R.layout.switch_list, null, false);
            int id = 2131361873;
            MaterialCardView cardView = ViewBindings.findChildViewById(root, id);
            if (cardView != null) {
                id = 2131361893;
                FrameLayout containerFrame = ViewBindings.findChildViewById(root, id);
                if (containerFrame != null) {
                    id = 2131362176;
                    if ((AppCompatImageView) ViewBindings.findChildViewById(root, id) != null) {
                        id = 2131362349;
                        if ((MaterialCardView) ViewBindings.findChildViewById(root, id) != null) {
                            id = 2131362351;
                            if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) != null) {
                                id = 2131362511;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                                if (recyclerView != null) {
                                    id = 2131362617;
                                    MaterialSwitch toggleSwitch = ViewBindings.findChildViewById(root, id);
                                    if (toggleSwitch != null) {
                                        id = 2131362683;
                                        if ((MaterialTextView) ViewBindings.findChildViewById(root, id) != null) {
                                            id = 2131362798;
                                            if ((AutofitTextView) ViewBindings.findChildViewById(root, id) != null) {
                                                return new SwitchListBinding((ConstraintLayout) root, cardView, containerFrame,
                                                        recyclerView, toggleSwitch);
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
    public CallActionAdapter adapter;
    public ActivityResultLauncher dialerLauncher;
    public boolean shouldShowAd;
    /**
     * Still 0 when the adapter is built in onCreate; selectSavedPosition then loads the saved
     * value into it.
     */
    public int selectedPosition;
    public boolean swapButtons;
    /**
     * Must be a comma list of integers before refreshUnlockedButtons runs. This initial empty
     * string would make parseInt throw NumberFormatException, which is why onCreate sets it first.
     */
    public String lockedIds = "";
    /**
     * Replaced with a new list on each refresh. The adapter receives the list that exists at the
     * time it is built.
     */
    public ArrayList<Integer> unlockedButtons = new ArrayList<>();

    /**
     * Parses lockedIds and the saved unlocked_call_buttons preference as comma lists of integers
     * and keeps the ids that are in lockedIds but not in the saved list. For example, lockedIds
     * "2,5,7" with saved "-1,5" gives [2, 7]. An empty saved string is treated as "-1". Entries
     * with spaces or non-digits throw NumberFormatException.
     */
    public final void refreshUnlockedButtons() {
        SharedPreferences preferences = AdsUtilsKt.getPrefs(this);
        String string = "-1";
        String saved = AdsUtilsKt.getStringPref(preferences, "unlocked_call_buttons", "-1");
        if (saved.length() != 0) {
            string = saved;
        }
        List lockedParts = StringsKt.split(this.lockedIds, new String[]{","}, false, 0);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(lockedParts, 10));
        Iterator it = lockedParts.iterator();
        while (it.hasNext()) {
            arrayList.add(Integer.valueOf(Integer.parseInt((String) it.next())));
        }
        List unlockedParts = StringsKt.split(string, new String[]{","}, false, 0);
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(unlockedParts, 10));
        Iterator it2 = unlockedParts.iterator();
        while (it2.hasNext()) {
            arrayList2.add(Integer.valueOf(Integer.parseInt((String) it2.next())));
        }
        ArrayList<Integer> arrayList3 = new ArrayList<>();
        this.unlockedButtons = arrayList3;
        ArrayList arrayList4 = new ArrayList();
        for (Object obj : arrayList) {
            int value = ((Number) obj).intValue();
            if (!arrayList2.contains(Integer.valueOf(value))) {
                arrayList4.add(obj);
            }
        }
        arrayList3.addAll(arrayList4);
    }

    public final SwitchListBinding getBinding() {
        return (SwitchListBinding) ((Lazy) this.binding).getValue();
    }

    /**
     * Reads call_button_position, defaulting to 0. If an adapter exists, it clears the old row
     * with the unselect payload, stores the new position and marks the new row with the select
     * payload. A negative position leaves no row selected. Without an adapter, for example after
     * an empty config, only the field changes.
     */
    public final void selectSavedPosition() {
        int position = AdsUtilsKt.getPrefs(this).getInt("call_button_position", 0);
        this.selectedPosition = position;
        CallActionAdapter callActionAdapter = this.adapter;
        if (callActionAdapter != null) {
            callActionAdapter.notifyItemChanged(callActionAdapter.getSelectedPosition(), "unselect_position");
            callActionAdapter.setSelectedPosition(position);
            if (position >= 0) {
                callActionAdapter.notifyItemChanged(position, "select_position");
            }
        }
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
                // Same decision as the blocker screen with its own preference keys. With skip 1
                // and clickInterval 2, the first open only counts the skip. The second open shows
                // an ad. The next two opens raise the click count to 2, and the open after that
                // shows an ad.
                String config = RemoteConfig.getInstance().getString("CallButton_Activity");
                if (config.length() != 0) {
                    JSONObject jSONObject = new JSONObject(config);
                    boolean enabled = jSONObject.getBoolean("enabled");
                    int skip = jSONObject.getInt("skip");
                    int clickInterval = jSONObject.getInt("clickInterval");
                    if (enabled) {
                        boolean isFirst = AdsUtilsKt.getPrefs(this).getBoolean("call_button_is_first", true);
                        int skipCount = AdsUtilsKt.getPrefs(this).getInt("call_button_skip", 0);
                        int clickCount = AdsUtilsKt.getPrefs(this).getInt("call_button_click_count", 0);
                        int newSkipCount = skipCount + 1;
                        AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(this), "call_button_skip", newSkipCount);
                        if (newSkipCount > skip) {
                            if (isFirst) {
                                AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), "call_button_is_first", false);
                                showAd = true;
                            } else if (clickInterval != 0 && clickInterval != clickCount) {
                                AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(this), "call_button_click_count", clickCount + 1);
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
                AdHelper.loadSplashAd(this);
            }
            // The banner fills containerFrame and cardView and is tied to this activity's
            // lifecycle.
            new AdManager(this, "CallButtonActivity", getBinding().containerFrame, getBinding().cardView, new MultiActionFunction(0, this), getLifecycle()).initAds();
            this.swapButtons = AdsUtilsKt.getPrefs(this).getBoolean("swap_buttons", false);
            getBinding().toggleSwitch.setChecked(this.swapButtons);
            // The switch starts from the stored swap_buttons value; changes go to
            // SwapButtonsCheckListener.
            getBinding().toggleSwitch.setOnCheckedChangeListener(new SwapButtonsCheckListener(this));
            String string = RemoteConfig.getInstance().getString("callButtons");
            if (string.length() == 0) {
                AdsUtilsKt.showToastRes(this, 2131951694);
                // finish does not return from onCreate, so the launcher and back callback below
                // are still registered.
                finish();
            } else {
                JSONObject jSONObject2 = new JSONObject(string);
                // With reward gating on for this screen, the locked ids come from defaultLocked.
                // Otherwise "-1" is used, which drops out of the result whenever the saved list
                // also holds -1, as its default does.
                if (AdGate.isRewardEnabled(this, "CallButtonActivity")) {
                    this.lockedIds = jSONObject2.getString("defaultLocked");
                } else {
                    this.lockedIds = "-1";
                }
                refreshUnlockedButtons();
                this.adapter = new CallActionAdapter(this, this.selectedPosition, this.unlockedButtons, this.swapButtons, new CallButtonPositionAction(this));
                // Starts CallButtonsLoadCoroutine on the main dispatcher in a new standalone
                // scope, after the adapter exists.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallButtonsLoadCoroutine(this, null));
            }
            // Registered during onCreate, as the Activity Result API requires before STARTED.
            this.dialerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler2(this));
            selectSavedPosition();
            OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
            // Enabled from the start, so it replaces the default back behaviour.
            onBackPressedDispatcher.addCallback(new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (CallButtonActivity.this.shouldShowAd) {
                        AdHelper.showInterstitialAd(CallButtonActivity.this, CallButtonActivity.this, new ResetButtonClickCount(CallButtonActivity.this), new FinishButtonAction(CallButtonActivity.this), 4);
                    } else {
                        CallButtonActivity.this.finish();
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
