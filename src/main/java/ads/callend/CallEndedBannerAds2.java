/*
 * Builds an inline banner for the call-ended screen from the inline banner config, then picks its
 * size, attaches listeners and starts the load. loadAd reads the unit id and the size choice
 * before it creates the AdView, and its setup must finish before banner.loadAd so the callbacks
 * are in place. The static fields are shared across the process, so each call replaces bannerAd,
 * adUnitId and adSize from the previous call.
 */
package ads.callend;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.material.card.MaterialCardView;

import app.ads2.AdConfig;
import app.ads2.AdUnitIds;
import app.ads2.AdsUtilsKt;
import app.callend.util.CallEndUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.json.JSONObject;

public final class CallEndedBannerAds2 {
   /**
    * Replaced on each loadAd just after the load starts, so it may point at a banner that is still
    * loading.
    */
   public static AdView bannerAd;
   public static String adUnitId = "";
   public static boolean hasAd;
   public static final CallEndedBannerAds2 INSTANCE;
   /**
    * Starts as SharedValueSupplier(0), which only returns Unit.
    */
   public static Function0<Unit> adSupplier;
   /**
    * Starts false, and loadAd does not change it.
    */
   public static final MutableStateFlow<Boolean> loadingState;
   /**
    * Holds a 300 by 250 inline adaptive size until loadAd picks one.
    */
   public static AdSize adSize;

   public static final void loadAd(final Context paramContext, final FrameLayout parentView, final MaterialCardView adView) {
      AdsUtilsKt.logMessage(INSTANCE, "---ADS---:CallEndedBannerAds:loadAd");
      JSONObject bannerConfig = CallEndUtils.getInlineBannerConfig();
      String configuredId = "";
      try {
         configuredId = bannerConfig.getString("admobId");
      } catch (Exception ignored) {}
      // A missing or empty admobId falls back to the first id from AdUnitIds.bannerIds().
      adUnitId = configuredId.length() == 0 ? (String)AdUnitIds.bannerIds().get(0) : configuredId;
      JSONObject sizeConfig = CallEndUtils.getInlineBannerConfig();
      String bannerSizes = "2";
      try {
         bannerSizes = sizeConfig.getString("bannerSize");
      } catch (Exception ignored) {}
      // Takes one random character of bannerSizes and parses it as a digit: "12" gives 1 or 2 with
      // equal chance, and the default "2" gives the full-width size. A non-digit character makes
      // parseInt throw.
      int bannerType = Integer.parseInt(String.valueOf(StringsKt.random(bannerSizes, Random.Default)));
      JSONObject heightConfig = CallEndUtils.getInlineBannerConfig();
      try {
         heightConfig.getInt("maxHeight");
      } catch (Exception ignored) {}
      AdSize adSizeToUse;
      // Type 1 asks for a 300 by 250 inline adaptive size, and any other digit sizes the banner to
      // the current window width.
      if (bannerType == 1) {
         adSizeToUse = AdSize.getInlineAdaptiveBannerAdSize(300, 250);
      } else {
         DisplayMetrics displayMetrics = paramContext.getResources().getDisplayMetrics();
         int width;
         // From API 30 the width comes from the current window bounds and before that from the
         // display metrics, both in pixels.
         if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics currentWindowMetrics = paramContext.getSystemService(WindowManager.class).getCurrentWindowMetrics();
            width = currentWindowMetrics.getBounds().width();
         } else {
            width = displayMetrics.widthPixels;
         }
         // Converts pixels to dp and truncates, so 1080 px at density 2.75 gives 392 dp.
         int widthDp = (int) (width / displayMetrics.density);
         // AdSize.INVALID when the SDK finds no usable height for an inline adaptive size
         adSizeToUse = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(paramContext, widthDp);
      }
      adSize = adSizeToUse;
      AdView banner = new AdView(paramContext);
      banner.setAdUnitId(adUnitId);
      banner.setAdSize(adSize);
      AdRequest.Builder requestBuilder = new AdRequest.Builder();
      AdRequest request = requestBuilder.build();
      // The listener is attached before loadAd(request) so it receives the load callbacks.
      banner.setAdListener(new CallEndedBannerAds(adView, parentView, paramContext));
      SharedPreferences adPrefs = AdConfig.adPrefs;
      if (AdConfig.AdGate.isPaidEventTrackingEnabled()) {
         ResponseInfo responseInfo = banner.getResponseInfo();
         AdapterResponseInfo adapterInfo;
         String adapterName;
         // adapterName is null when there is no response info or no loaded adapter info at the
         // moment the listener is built.
         if (responseInfo != null && (adapterInfo = responseInfo.getLoadedAdapterResponseInfo()) != null) {
            adapterName = adapterInfo.getAdSourceName();
         } else {
            adapterName = null;
         }
         // Paid events are reported only when the gate allows it. The listener takes the adapter
         // name, the context and the banner, in that order.
         banner.setOnPaidEventListener(new EventStoreQuery(adapterName, paramContext, banner));
      }
      banner.loadAd(request);
      bannerAd = banner;
   }

   static {
      CallEndedBannerAds2 instance = new CallEndedBannerAds2();
      INSTANCE = instance;
      adSupplier = new SharedValueSupplier(0);
      loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
      adSize = AdSize.getInlineAdaptiveBannerAdSize(300, 250);
   }
}
