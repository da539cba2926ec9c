/*
 * Screen for choosing the wallpaper. It offers three fixed options, whose check icons match
 * positions -3, -2 and -1, plus a grid of remote images, a banner ad, an optional interstitial on
 * back, and locked items. onCreate uses remote config and preference counters to decide whether to
 * preload an interstitial. It then reads the "wallpaper" config for the image url, count and
 * locked ids, builds the adapter and starts loading. The chosen position is stored under
 * "wallpaper_position", and refreshSelection() copies it into the icons and the adapter. A choice
 * opens SetWallpaperActivity through activityResultLauncher, which onCreate registers.
 */
package com.selmevo.contacts.dialer.activities;

import app.ads2.AdConfig;
import app.ads2.AdsUtilsKt;

import app.contacts.list.WallPhotoAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ads.AdManager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import databinding.ActivityWallpaperBinding;

import frequency.AdFrequency;

import interstitial.AdHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import listeners.AdLoadedListener;
import listeners.ApplyClickListener;
import app.listeners.ContactSideBarListener;
import app.listeners.FullscreenActivity;
import listeners.HomeClickListener;
import app.listeners.LoadWallpapersCoroutine;
import listeners.PreviewClickListener;
import app.listeners.WallpaperResultHandler;
import app.listeners.WallpaperSelectionHandler;

import org.json.JSONObject;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import app.contacts.DialerUtils;

public final class WallpaperActivity extends FullscreenActivity
        implements EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks {

    public static final int COMPANION;

    /**
     * Set only when onCreate preloads an interstitial; the back handler then shows that ad instead
     * of finishing at once.
     */
    public boolean shouldShowAd;
    /**
     * Holds a kotlin Lazy; getBinding() inflates and checks the layout on its first access.
     */
    public final Object binding;
    /**
     * Registered in onCreate; launchSetWallpaper throws UninitializedPropertyAccessException if it
     * is used before then.
     */
    public ActivityResultLauncher activityResultLauncher;
    /**
     * The ids from lockedWallpapers minus those stored under "unlocked_wallpapers";
     * computeLockedWallpapers() replaces it with a new list on each call.
     */
    public ArrayList lockedWallpaperIds;
    /**
     * Comma-separated integer ids, filled in by onCreate from remote config before it is parsed.
     */
    public String lockedWallpapers;
    public WallPhotoAdapter adapter;
    /**
     * Number of grid images, read from the "wallpaper" config and handed to the adapter together
     * with url.
     */
    public int totalSize;
    public final String[] storagePermissions;
    public String url;
    /**
     * -3, -2 and -1 are the fixed options; 0 or more is a grid index, since only those positions
     * are passed to the adapter for highlighting.
     */
    public int wallpaperPosition;
    public final ActivityResultLauncher permissionLauncher;

    static {
        COMPANION = 0;
    }

    public WallpaperActivity() {
        this.binding = LazyKt.lazy(new Function0() {
            @Override
            public final ActivityWallpaperBinding invoke() {
                LayoutInflater layoutInflater = WallpaperActivity.this.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
                // Inflated without a parent; setContentView in onCreate attaches the root.
                View view = layoutInflater.inflate(2131558449, null, false);
                // missingId is moved on before each lookup, so when a lookup returns null it names
                // the absent view for the exception at the end.
                int missingId = 2131361873;
                MaterialCardView adCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131361873);
                if (adCard != null) {
                    missingId = 2131361893;
                    FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131361893);
                    if (adContainer != null) {
                        missingId = 2131361971;
                        // Some views are only checked for presence and are not kept in the
                        // binding.
                        if ((MaterialCardView) ViewBindings.findChildViewById(view, 2131361971) != null) {
                            missingId = 2131362042;
                            if ((MaterialDivider) ViewBindings.findChildViewById(view, 2131362042) != null) {
                                missingId = 2131362050;
                                if ((MaterialDivider) ViewBindings.findChildViewById(view, 2131362050) != null) {
                                    missingId = 2131362138;
                                    Group storageGroup = (Group) ViewBindings.findChildViewById(view, 2131362138);
                                    if (storageGroup != null) {
                                        missingId = 2131362176;
                                        if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362176) != null) {
                                            missingId = 2131362180;
                                            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362180) != null) {
                                                missingId = 2131362182;
                                                if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362182) != null) {
                                                    missingId = 2131362198;
                                                    AppCompatImageView defaultCheckIcon = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                            2131362198);
                                                    if (defaultCheckIcon != null) {
                                                        missingId = 2131362217;
                                                        AppCompatImageView alternateCheckIcon = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                                2131362217);
                                                        if (alternateCheckIcon != null) {
                                                            missingId = 2131362251;
                                                            AppCompatImageView storageCheckIcon = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                                    2131362251);
                                                            if (storageCheckIcon != null) {
                                                                missingId = 2131362296;
                                                                ConstraintLayout defaultLayout = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                                        2131362296);
                                                                if (defaultLayout != null) {
                                                                    missingId = 2131362310;
                                                                    ConstraintLayout alternateLayout = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                                            2131362310);
                                                                    if (alternateLayout != null) {
                                                                        missingId = 2131362350;
                                                                        ConstraintLayout storageLayout = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                                                2131362350);
                                                                        if (storageLayout != null) {
                                                                            // The inflated root itself is cast to
                                                                            // ConstraintLayout and passed as the binding's first
                                                                            // argument.
                                                                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                            missingId = 2131362522;
                                                                            RecyclerView wallpaperRecycler = (RecyclerView) ViewBindings.findChildViewById(view,
                                                                                    2131362522);
                                                                            if (wallpaperRecycler != null) {
                                                                                missingId = 2131362545;
                                                                                if ((NestedScrollView) ViewBindings.findChildViewById(view,
                                                                                        2131362545) != null) {
                                                                                    missingId = 2131362683;
                                                                                    if ((MaterialTextView) ViewBindings.findChildViewById(view,
                                                                                            2131362683) != null) {
                                                                                        missingId = 2131362685;
                                                                                        if ((MaterialTextView) ViewBindings.findChildViewById(view,
                                                                                                2131362685) != null) {
                                                                                            missingId = 2131362686;
                                                                                            if ((MaterialTextView) ViewBindings.findChildViewById(view,
                                                                                                    2131362686) != null) {
                                                                                                missingId = 2131362798;
                                                                                                if ((MaterialTextView) ViewBindings.findChildViewById(view,
                                                                                                        2131362798) != null) {
                                                                                                    return new ActivityWallpaperBinding(rootLayout, adCard,
                                                                                                            adContainer, storageGroup, defaultCheckIcon,
                                                                                                            alternateCheckIcon, storageCheckIcon, defaultLayout,
                                                                                                            alternateLayout, storageLayout, wallpaperRecycler);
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
                // Reached only when a lookup failed. The exception names that view's resource, so
                // a layout edit that drops a required view fails on the first getBinding().
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        });
        // -10 matches none of the fixed options and no grid index. onCreate passes it to the
        // adapter before refreshSelection() replaces it with the stored value.
        this.wallpaperPosition = -10;
        this.url = "";
        this.lockedWallpapers = "";
        this.lockedWallpaperIds = new ArrayList();
        // Asked for as one group. Request code 123 ties this request, the annotation on
        // checkStoragePermissions and the rationale dialog in onPermissionsDenied() together.
        this.storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // The gallery option (-1) picks an image; the storage permissions are the -2 option's.
        final ActivityResultContracts.GetContent contract = new ActivityResultContracts.GetContent();
        // Registered in the constructor, before the activity is created, which the Activity Result
        // API allows.
        this.permissionLauncher = (ActivityResultLauncher) this.registerForActivityResult(contract, new ContactSideBarListener(1, this));
    }

    
    /**
     * Marks the storage option (-2) as chosen and runs the permission check again; if both
     * permissions are already held, this goes straight on to launchSetWallpaper("").
     */
    public static void retryStoragePermissions$lambda$0(WallpaperActivity activity) {
        activity.wallpaperPosition = -2;
        activity.checkStoragePermissions();
    }

    /**
     * 123 must stay equal to the request code used below and in onPermissionsDenied().
     */
    @AfterPermissionGranted(123)
    private final void checkStoragePermissions() {
        // With both permissions held, the preview opens with an empty path and the current
        // wallpaperPosition.
        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
            launchSetWallpaper("");
        } else {
            // Otherwise the permissions are requested with a rationale. After a grant,
            // EasyPermissions calls this annotated method again, which then takes the branch
            // above.
            EasyPermissions.requestPermissions(this, AdsUtilsKt.getStringRes(this, 2131952091), 123, storagePermissions);
        }
    }

    
    public final void computeLockedWallpapers() {
        final SharedPreferences prefs = AdsUtilsKt.getPrefs(this);
        // "-3" is used both when the preference is missing and when it is stored empty, so the
        // split below still has a number to parse.
        String unlockedWallpapers = "-3";
        final String storedUnlocked = AdsUtilsKt.getStringPref(prefs, "unlocked_wallpapers", "-3");
        if (storedUnlocked.length() != 0) {
            unlockedWallpapers = storedUnlocked;
        }
        // split with no limit keeps empty pieces, and parseInt throws NumberFormatException on any
        // piece that is not a plain integer. lockedWallpapers must therefore hold only
        // comma-separated integers with no spaces.
        final Iterable lockedParts = StringsKt.split(this.lockedWallpapers, new String[]{","}, false, 0);
        final ArrayList lockedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lockedParts, 10));
        for (final String part : (Iterable<String>) lockedParts) {
            lockedIds.add(Integer.valueOf(Integer.parseInt(part)));
        }
        final Iterable unlockedParts = StringsKt.split(unlockedWallpapers, new String[]{","}, false, 0);
        final ArrayList unlockedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(unlockedParts, 10));
        for (final String part : (Iterable<String>) unlockedParts) {
            unlockedIds.add(Integer.valueOf(Integer.parseInt(part)));
        }
        // A new list is assigned before it is filled, so whoever held the previous list keeps the
        // old contents.
        final ArrayList result = this.lockedWallpaperIds = new ArrayList<>();
        final ArrayList stillLocked = new ArrayList<>();
        final int size = lockedIds.size();
        int index = 0;
        // Example: locked "3,5,8" and unlocked "-3,5" give [3,5,8] and [-3,5], and the result is
        // [3,8] in the original order. Duplicate locked ids are kept.
        while (index < size) {
            final Object id = lockedIds.get(index);
            index++;
            if (!unlockedIds.contains(((Number) id).intValue())) {
                stillLocked.add(id);
            }
        }
        result.addAll(stillLocked);
    }

    
    /**
     * The first call inflates and validates the layout; later calls return the same binding.
     */
    public final ActivityWallpaperBinding getBinding() {
        return (ActivityWallpaperBinding) ((Lazy) this.binding).getValue();
    }

    
    /**
     * Puts the current wallpaperPosition and the given path into the intent as extras, so callers
     * must set wallpaperPosition first. The result is delivered to WallpaperResultHandler.
     */
    public final void launchSetWallpaper(final String s) {
        final ActivityResultLauncher activityResultLauncher = this.activityResultLauncher;
        if (activityResultLauncher != null) {
            final Intent intent = new Intent(this, SetWallpaperActivity.class);
            intent.putExtra("wallpaper_position", this.wallpaperPosition);
            intent.putExtra("selected_path", s);
            activityResultLauncher.launch(intent);
        } else {
            // Taken only if onCreate has not yet registered the launcher; the helper throws, so
            // the throw null line after it is not reached.
            Intrinsics.throwUninitializedPropertyAccessException("activityResultLauncher");
            throw null;
        }
    }

    
    public final void refreshSelection() {
        // Reads the stored choice and falls back to -3 when nothing is saved.
        this.wallpaperPosition = AdsUtilsKt.getPrefs(this).getInt("wallpaper_position", -3);
        // Each fixed option's check icon is hidden unless its id (-3, -2 or -1) is the stored
        // position.
        AdsUtilsKt.setGone(this.getBinding().defaultCheckIcon, this.wallpaperPosition != -3);
        AdsUtilsKt.setGone(this.getBinding().storageCheckIcon, this.wallpaperPosition != -2);
        AdsUtilsKt.setGone(this.getBinding().alternateCheckIcon, this.wallpaperPosition != -1);
        final WallPhotoAdapter adapter = this.adapter;
        if (adapter != null) {
            final int wallpaperPosition = this.wallpaperPosition;
            // The old highlight is cleared using the adapter's previous selectedPosition before
            // the new one is recorded. A negative position, meaning a fixed option, leaves no grid
            // item highlighted.
            adapter.notifyItemChanged(adapter.selectedPosition, "unselect_position");
            adapter.selectedPosition = wallpaperPosition;
            if (wallpaperPosition >= 0) {
                adapter.notifyItemChanged(wallpaperPosition, "select_position");
            }
        }
    }

    
    @Override
    public final void onPermissionsDenied(final int requestCode, final List<String> perms) {
        Intrinsics.checkNotNullParameter(perms, "perms");
        // The app-settings dialog appears only for the storage request (123), and only when the
        // user has chosen not to be asked again; an ordinary denial does nothing here.
        if (requestCode == 123 && PermissionHelper.newInstance(this).somePermissionPermanentlyDenied(perms)) {
            final String string = this.getString(2131952091);
            String rationale = string;
            // If the rationale resource is empty, a second string is used instead.
            if (TextUtils.isEmpty(string)) {
                rationale = this.getString(2131952011);
            }
            String title;
            // Each of these checks tests a null literal, so it always takes the first branch, and
            // the title and both buttons come from resources.
            if (TextUtils.isEmpty((CharSequence) null)) {
                title = this.getString(2131952082);
            } else {
                title = null;
            }
            String positiveButton;
            if (TextUtils.isEmpty((CharSequence) null)) {
                positiveButton = this.getString(17039370);
            } else {
                positiveButton = null;
            }
            String negativeButton;
            if (TextUtils.isEmpty((CharSequence) null)) {
                negativeButton = this.getString(17039360);
            } else {
                negativeButton = null;
            }
            // The dialog sends the user to the system settings. Its result comes back to
            // onActivityResult under the settings request code, where the permissions are checked
            // again.
            new AppSettingsDialog.Builder(this).setThemeResId(2132017452).setRationale(rationale).setTitle(title).setPositiveButton(positiveButton).setNegativeButton(negativeButton).setRequestCode(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE).build().show();
        }
    }

    
    @Override
    public final void onPermissionsGranted(final int requestCode, final List list) {
    }

    @Override
    public final void onRationaleAccepted(final int requestCode) {
    }

    @Override
    public final void onRationaleDenied(final int requestCode) {
    }

    /** The grid's name for opening the preview of the wallpaper at path. */
    public final void applyWallpaper(final String path) {
        this.launchSetWallpaper(path);
    }

    /** Run when the preview screen saved a wallpaper: the check marks follow the new choice. */
    public final void onWallpaperApplied() {
        this.refreshSelection();
    }

    /** Re-reads "unlocked_wallpapers" after an unlock. */
    public final void updateUnlockedWallpapers() {
        this.computeLockedWallpapers();
    }

    
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the settings screen (16061), the preview opens only if both permissions
        // are now held; any other request code is handled by super alone.
        if (requestCode == 16061 && EasyPermissions.hasPermissions(this, storagePermissions)) {
            this.launchSetWallpaper("");
        }
    }

    
    @Override
    public final void onCreate(final Bundle bundle) {
        // Any exception, including checked ones from JSONObject, is rethrown unchanged through
        // sneakyThrow.
        try {
            super.onCreate(bundle);
            this.setContentView(this.getBinding().rootView);
            // Two rules decide whether an interstitial is preloaded. When the all-activity mode is
            // on, a shared frequency rule decides; otherwise the per-screen "Wallpaper_Activity"
            // JSON with enabled, skip and clickInterval does.
            final boolean allActivityEnabled = DialerUtils.isAllActivityEnabled();
            boolean showAd = true;
            if (allActivityEnabled) {
                showAd = AdFrequency.shouldShowAd(this);
            } else {
                final String activityConfig = FirebaseRemoteConfig.getInstance().getString("Wallpaper_Activity");
                // An empty config string means no ad. A malformed config or a missing key throws
                // JSONException.
                if (activityConfig.length() != 0) {
                    final JSONObject jsonObject = new JSONObject(activityConfig);
                    final boolean enabled = jsonObject.getBoolean("enabled");
                    final int skip = jsonObject.getInt("skip");
                    final int clickInterval = jsonObject.getInt("clickInterval");
                    if (enabled) {
                        final boolean isFirst = AdsUtilsKt.getPrefs(this).getBoolean("wallpaper_is_first", true);
                        final int skipCount = AdsUtilsKt.getPrefs(this).getInt("wallpaper_skip", 0);
                        final int clickCount = AdsUtilsKt.getPrefs(this).getInt("wallpaper_click_count", 0);
                        // While the config is enabled, the skip counter is stored one higher on
                        // every visit, before any decision is made.
                        AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(this), "wallpaper_skip", skipCount + 1);
                        // Example with skip 2: the first two visits store counts 1 and 2, both of
                        // which are <= 2, so no ad; the third visit gets past this check.
                        if (skipCount + 1 <= skip) {
                            showAd = false;
                        }
                        else if (isFirst) {
                            AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(this), "wallpaper_is_first", false);
                        }
                        else if (clickInterval != 0 && clickInterval != clickCount) {
                            AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(this), "wallpaper_click_count", clickCount + 1);
                            showAd = false;
                        }
                    }
                    else {
                        showAd = false;
                    }
                }
                else {
                    showAd = false;
                }
            }
            if (showAd) {
                this.shouldShowAd = true;
                // Only the load happens here; the ad is shown later from the back handler.
                AdHelper.loadInterstitial(this);
            }
            // The banner is set up whatever the interstitial decision was, and is tied to this
            // activity's lifecycle.
            new AdManager(this, "WallpaperActivity", this.getBinding().adContainer, this.getBinding().adCard, new AdLoadedListener(1, this), getLifecycle()).initAds();
            final String wallpaperConfig = FirebaseRemoteConfig.getInstance().getString("wallpaper");
            // Without a "wallpaper" config the screen shows a message and finishes. The click
            // listeners and the launcher below are still set up during this call.
            if (wallpaperConfig.length() == 0) {
                AdsUtilsKt.showToastRes(this, 2131952090);
                this.finish();
            }
            else {
                final JSONObject jsonObject2 = new JSONObject(wallpaperConfig);
                this.url = jsonObject2.getString("url");
                this.totalSize = jsonObject2.getInt("totalSize");
                final SharedPreferences sharedPreferences = AdConfig.adPrefs;
                String lockedWallpapers;
                // When rewards are off for this screen, the locked list becomes "-1". That keeps
                // the string parseable while naming no index of 0 or more.
                if (AdConfig.AdGate.isRewardEnabled(this, "WallpaperActivity")) {
                    lockedWallpapers = jsonObject2.getString("defaultLocked");
                }
                else {
                    lockedWallpapers = "-1";
                }
                this.lockedWallpapers = lockedWallpapers;
                // Must run after lockedWallpapers is set and before the adapter is built, because
                // the adapter receives the resulting list.
                this.computeLockedWallpapers();
                // wallpaperPosition is still -10 here; refreshSelection() below replaces it and
                // passes the new value to the adapter.
                this.adapter = new WallPhotoAdapter(this.url, this.totalSize, this.wallpaperPosition, this.lockedWallpaperIds, new WallpaperSelectionHandler(this));
                final CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The wallpapers load in a new coroutine on the main dispatcher, so onCreate
                // returns before they arrive.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadWallpapersCoroutine(this, null));
            }
            // The storage option is hidden from API 33 onward.
            AdsUtilsKt.setGone(this.getBinding().storageGroup, Build.VERSION.SDK_INT >= 33);
            this.getBinding().defaultLayout.setOnClickListener(new HomeClickListener(2, this));
            this.getBinding().storageLayout.setOnClickListener(new PreviewClickListener(2, this));
            this.getBinding().alternateLayout.setOnClickListener(new ApplyClickListener(2, this));
            // Runs after the adapter exists so that the stored selection reaches it too. If the
            // config was missing, the adapter is null and only the icons change.
            this.refreshSelection();
            // Registered during onCreate, before the activity starts, as the Activity Result API
            // requires; launchSetWallpaper throws until this line has run.
            this.activityResultLauncher = (ActivityResultLauncher) this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new WallpaperResultHandler(this));
            this.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {
                    // If an interstitial was preloaded, back shows it and passes the click-counter
                    // reset and finish as callbacks; otherwise back just finishes.
                    if (WallpaperActivity.this.shouldShowAd) {
                        AdHelper.showInterstitial(WallpaperActivity.this, WallpaperActivity.this, new ResetClickCountCallback(WallpaperActivity.this), new FinishActivityCallback(WallpaperActivity.this), 4);
                    }
                    else {
                        WallpaperActivity.this.finish();
                    }
                }
            });
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    
    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied and
        // to the @AfterPermissionGranted(123) method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
