/*
 * Robolectric tests that drive the app's ad placements end to end: app-open ads on return to the
 * foreground, banners, native slots, interstitials on exit and rewarded unlocks of call buttons.
 * Each test switches ads on through adsOn and config, which write Firebase Remote Config defaults.
 * It then builds activities and lets AppRunner.settle drain pending work before asserting on
 * views, shared preferences and logged analytics events. setUp clears the EventBus default and
 * gives the device a network. tearDown wipes every remote key, StandInAds and the static ad state
 * in ContactsApp, AdConfig and interstitial.AdHelper, because those statics outlive a single test.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.StandInAds;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selmevo.contacts.dialer.activities.CallButtonActivity;
import com.selmevo.contacts.dialer.activities.LanguageActivity;
import com.selmevo.contacts.dialer.activities.SetCallButtonActivity;
import com.selmevo.contacts.dialer.activities.SpeedDialActivity;
import com.selmevo.contacts.dialer.ads.app.ContactsApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads2.AdConfig;
import app.ads2.AdsUtilsKt;
import app.contacts.list.CallActionAdapter;
import start.AppRunner;

/** The app's ad placements on the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AdsTest {
    private Application app;
    /**
     * Collects every key set during this test. config writes the whole map each time because
     * setDefaultsAsync replaces the defaults instead of merging new keys into them.
     */
    private final Map<String, Object> remote = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        // ContactsApp installs the default bus once per process; each test starts a new app.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // defaultInstance is a private static field, so it has to be opened by reflection before
        // it can be nulled.
        bus.setAccessible(true);
        // With the field null, the new app's EventBus installDefaultEventBus succeeds; that call
        // throws when a default already exists.
        bus.set(null, null);
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the active network a capabilities object, so code that reads the network's
        // capabilities gets an object instead of nothing.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
    }

    @After
    public void tearDown() throws Exception {
        // Defaults cannot be dropped one key at a time. Every key any test set is therefore mapped
        // to null and written back as the new defaults.
        Map<String, Object> none = new HashMap<>();
        for (String key : FirebaseRemoteConfig.getInstance().getKeysByPrefix("")) {
            none.put(key, null);
        }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(none);
        StandInAds.reset();
        // The ad state lives in statics, and the next test's fresh Application would otherwise
        // inherit it.
        ContactsApp.appOpenAdManager = null;
        ContactsApp.adState.appOpenAd = null;
        ContactsApp.adState.isLoadingAd = false;
        AdConfig.adRemoved = null;
        AdConfig.prefs = null;
        AdConfig.adsLoaded = false;
        AdConfig.adsShown = false;
        AdConfig.lastAdTime = 0;
        AdConfig.eventCounts.clear();
        // AdHelper's held interstitial is reached by class name and reflection. Clearing it stops
        // an ad loaded in one test from being shown in the next.
        Field held = Class.forName("interstitial.AdHelper").getDeclaredField("loadedAd");
        held.setAccessible(true);
        held.set(null, null);
    }

    /** Remote values as the splash would have fetched them. */
    private void config(String key, Object value) {
        remote.put(key, value);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote);
    }

    /** Ads switched on: a fetched remote config (remote_pref), a supported version and adEnabled. */
    private void adsOn() {
        // commit rather than apply, so the flag is written before any screen reads the
        // preferences.
        AdsUtilsKt.getPrefs(app).edit().putBoolean("remote_pref", true).commit();
        config("maxVersion", 42);
        config("adEnabled", true);
    }

    private static List<FirebaseAnalytics.Event> events() {
        // Returns the whole recorded list. Callers slice it from a size they took earlier, so
        // their counts are relative to that point.
        return FirebaseAnalytics.getInstance(null).getLoggedEvents();
    }

    private static long logged(String name) {
        // Counts every event with this name so far. Tests compare the count before and after a
        // step rather than expecting an absolute number.
        return events().stream().filter(e -> e.name.equals(name)).count();
    }

    /** Leaves the screen and comes back: ON_START of the process is what ProcessLifecycleOwner delivers. */
    private void leaveAndReturn(ActivityController<SpeedDialActivity> screen) {
        // Stops the screen and settles, as a trip to the background would. It then starts the
        // screen again and calls ContactsApp.onStart before resume, the point where a
        // process-level ON_START falls.
        screen.pause().stop();
        AppRunner.settle();
        screen.start();
        ((ContactsApp) app).onStart(androidx.lifecycle.ProcessLifecycleOwner.get());
        screen.resume();
        AppRunner.settle();
    }

    // Loaded through the waterfall (a failed id falls back to the next), shown on return.
    @Test
    public void appOpenAdLoadsThroughTheWaterfallAndShowsOnReturnToTheForeground() {
        adsOn();
        config("appOpenEnabled", true);
        config("v2AppOpenBgIds", "[\"open-1\",\"open-2\"]");
        // The first load fails, so the waterfall moves past open-1 and the held ad is expected to
        // carry open-2.
        StandInAds.failNextLoads(1, 3);
        ((ContactsApp) app).loadAppOpenAd();
        AppRunner.settle();
        assertEquals("open-2", ContactsApp.adState.appOpenAd.getAdUnitId());

        ActivityController<SpeedDialActivity> screen = Robolectric.buildActivity(SpeedDialActivity.class).setup();
        // Counted before leaving, so the assertion below checks for exactly one new
        // appopen_background event caused by the return.
        long shown = logged("appopen_background");
        leaveAndReturn(screen);
        assertEquals(shown + 1, logged("appopen_background"));
        assertNull("the shown ad is used up", ContactsApp.adState.appOpenAd);
    }

    // A stale ad (over four hours) is not shown but replaced; with ads off nothing loads.
    @Test
    public void staleAppOpenAdIsNotShownAndAdsOffLoadNone() {
        ((ContactsApp) app).loadAppOpenAd();
        AppRunner.settle();
        assertNull(ContactsApp.appOpenAdManager);
        assertNull(ContactsApp.adState.appOpenAd);

        adsOn();
        config("appOpenEnabled", true);
        config("appOpenInBg", true);
        config("v2AppOpenBgIds", "[\"open-1\"]");
        ((ContactsApp) app).loadAppOpenAd();
        AppRunner.settle();
        Object stale = ContactsApp.adState.appOpenAd;
        // Moves the recorded load time back by 4 × 3600 × 1000 + 1 = 14,400,001 ms, one
        // millisecond past four hours, so the held ad counts as stale on the next return.
        ContactsApp.adState.loadTime -= 4 * 3600 * 1000L + 1;
        ActivityController<SpeedDialActivity> screen = Robolectric.buildActivity(SpeedDialActivity.class).setup();
        long shown = logged("appopen_background");
        leaveAndReturn(screen);
        // The count is unchanged, so the stale ad was not shown. A non-null, different ad proves a
        // new load replaced it.
        assertEquals(shown, logged("appopen_background"));
        assertNotNull(ContactsApp.adState.appOpenAd);
        assertTrue("a fresh ad replaces the stale one", stale != ContactsApp.adState.appOpenAd);
    }

    private static AdValue adValue(String currency, long micros) throws Exception {
        // AdValue's constructor is not public, so reflection builds one. 1,500,000 micros is 1.5
        // in the currency unit.
        Constructor<AdValue> make = AdValue.class.getDeclaredConstructor(int.class, String.class, long.class);
        make.setAccessible(true);
        return make.newInstance(1, currency, micros);
    }

    // The app-open ad's paid-event listener reports the revenue to analytics.
    @Test
    public void paidImpressionIsReportedToAnalytics() throws Exception {
        adsOn();
        config("appOpenEnabled", true);
        config("v2AppOpenBgIds", "[\"open-1\"]");
        ((ContactsApp) app).loadAppOpenAd();
        AppRunner.settle();
        SpeedDialActivity screen = Robolectric.buildActivity(SpeedDialActivity.class).setup().get();
        int before = events().size();

        // Calls the paid listener directly instead of waiting for a real impression. The network
        // name passed here is expected back among the event values.
        new AppOpenAdLoader(screen, "AdMob Network").onPaidEvent(adValue("USD", 1_500_000L));
        // Logging happens after the call returns. The loop settles up to 20 times until two new
        // events have arrived; the bound keeps a missing event from hanging the test.
        for (int i = 0; i < 20 && events().size() < before + 2; i++) {
            AppRunner.settle();
        }

        List<FirebaseAnalytics.Event> paid = events().subList(before, events().size());
        // A paid impression is expected to log two events, and only the first one's parameters are
        // examined.
        assertEquals(2, paid.size());
        Bundle params = paid.get(0).params;
        assertTrue(values(params).contains("USD"));
        assertTrue(values(params).contains("APP_OPEN"));
        assertTrue(values(params).contains("AdMob Network"));
        assertTrue(values(params).contains("open-1"));
        // The revenue must appear as a positive Double; its exact scale is not checked.
        assertTrue(values(params).stream().anyMatch(v -> v instanceof Double && (Double) v > 0));
    }

    /**
     * Flattens a Bundle to its values, so the checks do not care which key each value sits under.
     */
    private static List<Object> values(Bundle b) {
        java.util.ArrayList<Object> out = new java.util.ArrayList<>();
        for (String k : b.keySet()) {
            out.add(b.get(k));
        }
        return out;
    }

    /** The remote paid-event switch (isAdsAllowed) reads a key the code hides: its gate is turned on instead. */
    @Implements(AdConfig.AdGate.class)
    public static class PaidEventsOn {
        @Implementation
        protected static boolean isAdsAllowed() {
            return true;
        }
    }

    /** The params of the first paid event of this ad format logged after the first `from` events. */
    private static Bundle paid(int from, String format) {
        // Settles up to 20 times until some event after index from carries the format among its
        // values.
        for (int i = 0; i < 20 && events().stream().skip(from).noneMatch(e -> values(e.params).contains(format)); i++) {
            AppRunner.settle();
        }
        // Takes the first matching event. get() throws if no such event ever came, which fails the
        // test.
        return events().stream().skip(from).filter(e -> values(e.params).contains(format)).findFirst().get().params;
    }

    // From the first start: the splash's app-open ad and the language screen's
    // inline banner show; their paid events carry the ad source and the unit id in their places.
    @Test
    @Config(shadows = PaidEventsOn.class, instrumentedPackages = "app.ads2")
    public void firstStartShowsTheSplashAdAndTheLanguageBannerWithTheirPaidEvents() {
        adsOn();
        config("appOpenIds", "[\"open-1\"]");
        config("ibLanguageActivity", "{\"enabled\":true,\"adUnitId\":\"banner-1\"}");
        // From here on, impressions report this network name, currency and 1.5 units. The
        // ad_source asserted below is the name passed here.
        StandInAds.payImpressions("Stand-in network", "USD", 1_500_000L);
        int before = events().size();
        // AppRunner.launch starts at the splash, which on a first start is expected to hand over
        // to the language screen.
        LanguageActivity language = (LanguageActivity) AppRunner.launch();
        assertTrue(language.getBinding().adContainer.getChildAt(0) instanceof AdView);

        // Both lookups scan from the same starting index, so the splash event and the banner event
        // may have arrived in either order.
        Bundle splash = paid(before, "APP_OPEN");
        assertEquals("Stand-in network", splash.getString("ad_source"));
        assertEquals("open-1", splash.getString("ad_unit_name"));
        assertEquals("banner-1", paid(before, "BANNER").getString("ad_unit_name"));
    }

    // A screen's banner slot shows the banner; its paid event names the unit id.
    @Test
    @Config(shadows = PaidEventsOn.class, instrumentedPackages = "app.ads2")
    public void bannerSlotShowsTheBannerAndItsPaidEventNamesItsUnit() {
        adsOn();
        config("bSpeedDialActivity", "{\"enabled\":true,\"adUnitId\":\"banner-2\"}");
        StandInAds.payImpressions("Stand-in network", "USD", 1_500_000L);
        int before = events().size();
        SpeedDialActivity screen = Robolectric.buildActivity(SpeedDialActivity.class).setup().get();
        AppRunner.settle();
        // The banner view is expected as the frame's first child once the load has settled.
        assertTrue(screen.binding().frameBanner.getChildAt(0) instanceof AdView);
        assertEquals("banner-2", paid(before, "BANNER").getString("ad_unit_name"));
    }

    // The native slot of a screen is filled; ads off hide the placeholder.
    @Test
    public void screenShowsItsNativeAdSlotAndHidesItWhenAdsAreOff() {
        // Built before adsOn, so this screen reads ads as off and its placeholder card is gone.
        SpeedDialActivity off = Robolectric.buildActivity(SpeedDialActivity.class).setup().get();
        assertEquals(View.GONE, off.binding().cardVideo.getVisibility());

        adsOn();
        config("nSpeedDialActivity", "{\"enabled\":true,\"layout\":\"cta_b_f\",\"adUnitId\":\"native-1\"}");
        SpeedDialActivity on = Robolectric.buildActivity(SpeedDialActivity.class).setup().get();
        AppRunner.settle();
        assertEquals(View.VISIBLE, on.binding().cardVideo.getVisibility());
        // The slot holds the native ad's view (or, while it loads, its template).
        assertEquals(1, on.binding().frameBanner.getChildCount());
    }

    // A failed load reaches the code's fallback: the slot is emptied and hidden.
    @Test
    public void failedNativeLoadHidesTheSlot() {
        adsOn();
        // With hideViewOnAdFail on and loads failing, the card must be hidden and the frame left
        // with no child at all, not even a loading template.
        config("hideViewOnAdFail", true);
        config("nSpeedDialActivity", "{\"enabled\":true,\"layout\":\"cta_b_f\",\"adUnitId\":\"native-1\"}");
        StandInAds.failNextLoads(3);
        SpeedDialActivity screen = Robolectric.buildActivity(SpeedDialActivity.class).setup().get();
        AppRunner.settle();
        assertEquals(View.GONE, screen.binding().cardVideo.getVisibility());
        assertEquals(0, screen.binding().frameBanner.getChildCount());
    }

    // The small native slot ("sn") shows the ad in both of its layout tiers.
    @Test
    public void smallNativeSlotShowsTheAdInEachTier() {
        adsOn();
        // Each tier gets a fresh screen because the slot config is read when the screen is built.
        // The tier name is used as the assert message, so a failure says which tier broke.
        for (String tier : new String[] {"cta_b_s_s", "cta_b_f"}) {
            config("snSpeedDialActivity", "{\"enabled\":true,\"layout\":\"" + tier + "\",\"adUnitId\":\"native-1\"}");
            SpeedDialActivity screen = Robolectric.buildActivity(SpeedDialActivity.class).setup().get();
            AppRunner.settle();
            assertTrue(tier, screen.binding().frameBanner.getChildAt(0) instanceof NativeAdView);
        }
    }

    /** Opens the speed-dial screen, presses back, and says whether an interstitial came first. */
    private boolean openAndLeaveShowsInterstitial() {
        SpeedDialActivity screen = Robolectric.buildActivity(SpeedDialActivity.class).setup().get();
        AppRunner.settle();
        screen.getOnBackPressedDispatcher().onBackPressed();
        // If back finished the screen at once, no interstitial stood in between. If it did not,
        // the screen was held, and after settling it must still end up finishing.
        boolean finishedAtOnce = screen.isFinishing();
        AppRunner.settle();
        assertTrue(screen.isFinishing());
        return !finishedAtOnce;
    }

    // Skip the first open, show on the first eligible one, then every clickInterval opens.
    @Test
    public void interstitialOnExitKeepsToItsFrequencyCap() {
        adsOn();
        config("SpeedDialActivity", "{\"enabled\":true,\"skip\":1,\"clickInterval\":2}");
        boolean[] shown = new boolean[5];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = openAndLeaveShowsInterstitial();
        }
        // skip 1 drops open 1. Open 2 is the first eligible one and shows. Opens 3 and 4 do not
        // show, and open 5 shows again.
        assertEquals("[false, true, false, false, true]", java.util.Arrays.toString(shown));
        // The counters after five opens: every open is counted in speed_dial_skip, the first-show
        // flag is cleared, and the click count is back at 0 because open 5 has just shown.
        assertEquals(5, AdsUtilsKt.getPrefs(app).getInt("speed_dial_skip", 0));
        assertFalse(AdsUtilsKt.getPrefs(app).getBoolean("speed_dial_is_first", true));
        assertEquals(0, AdsUtilsKt.getPrefs(app).getInt("speed_dial_click_count", -1));
    }

    // A screen without its config shows no interstitial; a failed load leaves back working.
    @Test
    public void noConfigOrFailedInterstitialLoadJustCloses() {
        adsOn();
        // There is no SpeedDialActivity key at all, so back closes the screen immediately.
        assertFalse(openAndLeaveShowsInterstitial());
        config("SpeedDialActivity", "{\"enabled\":true,\"skip\":0,\"clickInterval\":0}");
        // skip 0 and clickInterval 0 would allow a show, so the false result that follows can only
        // come from the failed load.
        StandInAds.failNextLoads(1);
        assertFalse(openAndLeaveShowsInterstitial());
    }

    private static Object heldInterstitial() throws Exception {
        // Reads AdHelper's static loadedAd by reflection; null means no interstitial is held.
        Field held = Class.forName("interstitial.AdHelper").getDeclaredField("loadedAd");
        held.setAccessible(true);
        return held.get(null);
    }

    // With ads removed (ad_remove) no interstitial loads; switched off remotely, a held one
    // is not shown.
    @Test
    public void interstitialKeepsToTheAdsGate() throws Exception {
        adsOn();
        config("SpeedDialActivity", "{\"enabled\":true,\"skip\":0,\"clickInterval\":0}");
        app.getSharedPreferences("ad_data", 0).edit().putBoolean("ad_remove", true).commit();
        // The ad_remove preference is read into AdConfig.adRemoved, so the cached value is cleared
        // for the new preference to count.
        AdConfig.adRemoved = null;
        assertFalse(openAndLeaveShowsInterstitial());
        // No ad is held, so ad removal stops the load as well as the show.
        assertNull(heldInterstitial());

        app.getSharedPreferences("ad_data", 0).edit().putBoolean("ad_remove", false).commit();
        AdConfig.adRemoved = null;
        SpeedDialActivity screen = Robolectric.buildActivity(SpeedDialActivity.class).setup().get();
        AppRunner.settle();
        // Creating the screen loaded an interstitial, which is now held.
        assertNotNull(heldInterstitial());
        // adEnabled is switched off after the load. The held ad exists, yet the back press must
        // still finish the screen at once.
        config("adEnabled", false);
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue("closed at once, with no ad", screen.isFinishing());
    }

    private CallButtonActivity callButtons() {
        adsOn();
        // Positions 2 and 3 are listed as locked, and the reward tests tap exactly these
        // positions.
        config("callButtons", "{\"defaultLocked\":\"2,3\"}");
        config("rCallButtonActivity", "{\"enabled\":true,\"reward\":1}");
        config("v2RewardIds", "[\"reward-1\"]");
        CallButtonActivity screen = Robolectric.buildActivity(CallButtonActivity.class).setup().get();
        AppRunner.settle();
        return screen;
    }


    private static void tapButton(CallButtonActivity screen, int position) {
        RecyclerView list = screen.getBinding().recyclerView;
        // Scrolls first so the row has a bound view holder. findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        list.scrollToPosition(position);
        AppRunner.settle();
        AppRunner.tap(((CallActionAdapter.CallActionViewHolder) list.findViewHolderForAdapterPosition(position)).getBinding().clickArea);
        AppRunner.settle();
    }

    // A locked call button opens the reward dialog; it unlocks only on an earned reward.
    @Test
    public void rewardedUnlockGrantsOnlyOnAnEarnedReward() {
        CallButtonActivity screen = callButtons();
        tapButton(screen, 2);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's window is drawn first, so its buttons are laid out and can take a tap.
        AppRunner.draw(dialog.getWindow());
        AppRunner.tap(dialog.findViewById(com.selmevo.contacts.dialer.R.id.btnYes));
        AppRunner.settle();
        // No reward was granted before this tap, so nothing is stored and no screen opens.
        assertEquals("", AdsUtilsKt.getPrefs(app).getString("unlocked_call_buttons", ""));
        assertNull(shadowOf(screen).getNextStartedActivity());

        tapButton(screen, 2);
        // A reward is granted before the second tap, so the unlock stores "2" and opens
        // SetCallButtonActivity for that position.
        StandInAds.grantReward("coins", 1);
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(com.selmevo.contacts.dialer.R.id.btnYes));
        AppRunner.settle();
        assertEquals("2", AdsUtilsKt.getPrefs(app).getString("unlocked_call_buttons", ""));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SetCallButtonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("call_button_position", -1));
    }

    // With rewards turned off the unlock goes ahead with no dialog and no ad.
    @Test
    public void rewardsOffUnlockWithoutDialog() {
        CallButtonActivity screen = callButtons();
        // Rewards are turned off after the screen was built. ShadowDialog.reset clears the
        // latest-dialog record, so a null below means no dialog opened on this tap.
        config("rCallButtonActivity", "{\"enabled\":false,\"reward\":1}");
        ShadowDialog.reset();
        tapButton(screen, 3);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("3", AdsUtilsKt.getPrefs(app).getString("unlocked_call_buttons", ""));
        assertEquals(3, shadowOf(screen).getNextStartedActivity().getIntExtra("call_button_position", -1));
    }
}
