package ads.callend;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import adtracking.AdUtils;
import app.ads2.AdConfig;
import app.ads2.AdsUtilsKt;
import app.callend.util.CallEndUtils;

import org.json.JSONObject;

/**
 * Callbacks as logged: c on impression, b on load failure, T on click. This class updates
 * CallEndedNativeAds4 state.
 */
public final class CallEndedSmallNativeAds extends Y2.d_2 {
   public final Context context;
   public final View adView;

   public CallEndedSmallNativeAds(final Context context, final View adView) {
      this.context = context;
      this.adView = adView;
   }

   @Override
   public final void c() {
      AdsUtilsKt.logMessage(this, "---ADS---:CallEndedSmallNativeAds:onAdImpression");
      // The false flag marks an impression; T passes true for a click.
      AdUtils.trackAdInteraction(this.context, false);
      SharedPreferences adPrefs = AdConfig.adPrefs;
      AdConfig.AdGate.applyAdPreference();
      // Clearing adLoader stops the shown ad from being reused; lastAdTime records when it was
      // displayed.
      CallEndedNativeAds4.adLoader = null;
      AdConfig.lastAdTime = System.currentTimeMillis();
      CallEndedNativeAds4.loadCallback.b();
   }

   @Override
   public final void b(final Y2.l_2 error) {
      AdsUtilsKt.logMessage(this, "---ADS---:CallEndedSmallNativeAds:onAdFailedToLoad:" + error.b + ":" + CallEndedNativeAds4.adUnitId);
      AdUtils.logAdLoadError(this.context, "native", error);
      CallEndedNativeAds4.loadingState.g((Object)null, false);
      CallEndedNativeAds4.adLoader = null;
      View view = this.adView;
      if (view != null) {
         JSONObject adConfig = CallEndUtils.getAdConfig();
         boolean hideOnFail = false;
         try {
            // If the key is missing or the config can't be read, hideOnFail stays false.
            hideOnFail = adConfig.getBoolean("hideViewOnFail");
         } catch (Exception ignored) {}
         AdsUtilsKt.setGone(view, hideOnFail);
      }

   }

   @Override
   public final void T() {
      AdsUtilsKt.logMessage(this, "---ADS---:CallEndedSmallNativeAds:onAdClicked");
      AdUtils.trackAdInteraction(this.context, true);
   }
}
