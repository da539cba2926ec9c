package ads.callend;

import a8.T_2;
import a8.U_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import com.google.android.material.card.MaterialCardView;

import app.ads2.AdConfig;
import app.ads2.AdUnitIds;
import app.ads2.AdsUtilsKt;
import app.callend.util.CallEndUtils;
import util.ContextUtils;

import org.json.JSONObject;

public final class CallEndedBannerAds2 {
   public static Y2.i bannerAd;
   public static String adUnitId = "";
   public static boolean hasAd;
   public static final CallEndedBannerAds2 INSTANCE;
   public static N7.a_2<z7.l_2> adSupplier;
   public static final T_2 loadingState;
   public static Y2.g_2 adSize;

   public static final void loadAd(final Context paramContext, final FrameLayout parentView, final MaterialCardView adView) {
      AdsUtilsKt.logMessage(INSTANCE, "---ADS---:CallEndedBannerAds:loadAd");
      JSONObject bannerConfig = CallEndUtils.getInlineBannerConfig();
      String configuredId = "";
      try {
         // A missing key leaves the empty string, which falls back to the first banner id.
         configuredId = bannerConfig.getString("admobId");
      } catch (Exception ignored) {}
      adUnitId = configuredId.length() == 0 ? (String)AdUnitIds.bannerIds().get(0) : configuredId;
      JSONObject sizeConfig = CallEndUtils.getInlineBannerConfig();
      String bannerSizes = "2";
      try {
         // A missing key keeps the default "2", which selects the adaptive size.
         bannerSizes = sizeConfig.getString("bannerSize");
      } catch (Exception ignored) {}
      // Integer.parseInt throws NumberFormatException if the value is not numeric.
      int bannerType = Integer.parseInt(String.valueOf(V7.l_2.D(bannerSizes, Q7.c_2.w)));
      JSONObject heightConfig = CallEndUtils.getInlineBannerConfig();
      try {
         heightConfig.getInt("maxHeight");
      } catch (Exception ignored) {}
      Y2.g_2 adSizeToUse;
      // Type 1 gives a fixed 300×250 size; any other value sizes from the screen width.
      if (bannerType == 1) {
         adSizeToUse = Y2.g_2.a(300, 250);
      } else {
         DisplayMetrics displayMetrics = paramContext.getResources().getDisplayMetrics();
         int width;
         // On API 30 and above the window bounds are used instead of the display width.
         if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics currentWindowMetrics = ContextUtils.getWindowManager(paramContext).getCurrentWindowMetrics();
            width = currentWindowMetrics.getBounds().width();
         } else {
            width = displayMetrics.widthPixels;
         }
         // Pixels are converted to dp, e.g. 1080 / 2.625 = 411.
         int widthDp = (int) (width / displayMetrics.density);
         int maxHeight = j3.f_2.e(paramContext);
         // -1: no usable height for an inline adaptive size
         if (maxHeight == -1) {
            adSizeToUse = Y2.g_2.k;
         } else {
            adSizeToUse = new Y2.g_2(widthDp, 0);
            adSizeToUse.f = maxHeight;
            adSizeToUse.e = true;
         }
      }
      adSize = adSizeToUse;
      Y2.i banner = new Y2.i(paramContext);
      banner.setAdUnitId(adUnitId);
      banner.setAdSize(adSize);
      Y2.f_2.a_2 requestBuilder = new Y2.f_2.a_2();
      Y2.f_2 request = new Y2.f_2(requestBuilder);
      // The listener is attached before b(request) so it receives the load callbacks.
      banner.setAdListener(new CallEndedBannerAdListener(adView, parentView, paramContext));
      SharedPreferences adPrefs = AdConfig.adPrefs;
      if (AdConfig.AdGate.isPaidEventTrackingEnabled()) {
         Y2.q_2 responseInfo = banner.getResponseInfo();
         Y2.j_2 adapterInfo;
         String adapterName;
         // The adapter name is read before the request starts; it is null when no response info
         // exists yet.
         if (responseInfo != null && (adapterInfo = responseInfo.c) != null) {
            adapterName = adapterInfo.a.A;
         } else {
            adapterName = null;
         }
         banner.setOnPaidEventListener(new EventStoreQuery(adapterName, paramContext, banner));
      }
      banner.b(request);
      bannerAd = banner;
   }

   static {
      CallEndedBannerAds2 instance = new CallEndedBannerAds2();
      INSTANCE = instance;
      adSupplier = new SharedValueSupplier(0);
      loadingState = U_2.a(Boolean.FALSE);
      // 300×250 stays the size until loadAd first runs.
      adSize = Y2.g_2.a(300, 250);
   }
}
