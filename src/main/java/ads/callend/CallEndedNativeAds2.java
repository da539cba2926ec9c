/*
 * Handles one native ad's events and updates the shared CallEndedNativeAds3 state. An impression
 * or a failure clears its cached nativeAd, and a failure also resets its loading flag and may
 * change the ad view. Clicks and impressions are both counted through trackAdInteraction.
 */
package ads.callend;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.analytics.AdUtils;
import app.ads2.AdConfig;
import app.ads2.AdsUtilsKt;
import app.callend.util.CallEndUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import org.json.JSONObject;

/**
 * Callbacks as logged: onAdImpression, onAdFailedToLoad on load failure, onAdClicked on
 * click.
 */
public final class CallEndedNativeAds2 extends AdListener {
   public final Context context;
   public final View adView;

   /**
    * adView may be null, and the failure path then leaves the view alone.
    */
   public CallEndedNativeAds2(final Context context, final View adView) {
      this.context = context;
      this.adView = adView;
   }

   @Override
   public final void onAdImpression() {
      AdsUtilsKt.logMessage(this, "---ADS---:CallEndedNativeAds:onAdImpression");
      // The false flag marks an impression; onAdClicked passes true for a click.
      AdUtils.trackAdInteraction(this.context, false);
      SharedPreferences adPrefs = AdConfig.adPrefs;
      AdConfig.AdGate.applyAdPreference();
      // After an impression the cached ad is cleared, then the time is stamped, and only then is
      // adCallback notified.
      CallEndedNativeAds3.nativeAd = null;
      // Wall-clock milliseconds of the most recent shown ad, shared through AdConfig.
      AdConfig.lastAdTime = System.currentTimeMillis();
      CallEndedNativeAds3.adCallback.invoke();
   }

   @Override
   public final void onAdFailedToLoad(final LoadAdError error) {
      AdsUtilsKt.logMessage(this, "---ADS---:CallEndedNativeAds:onAdFailedToLoad:" + error.getMessage() + ":" + CallEndedNativeAds3.adUnitId);
      AdUtils.logAdLoadError(this.context, "native", error);
      CallEndedNativeAds3.isLoading.setValue(false);
      CallEndedNativeAds3.nativeAd = null;
      View view = this.adView;
      if (view != null) {
         JSONObject adConfig = CallEndUtils.getAdConfig();
         boolean hideOnFail = false;
         try {
            // hideViewOnFail defaults to false when the key is missing or not a boolean, and the
            // value goes to setGone either way.
            hideOnFail = adConfig.getBoolean("hideViewOnFail");
         } catch (Exception ignored) {}
         AdsUtilsKt.setGone(view, hideOnFail);
      }

   }

   @Override
   public final void onAdClicked() {
      AdsUtilsKt.logMessage(this, "---ADS---:CallEndedNativeAds:onAdClicked");
      AdUtils.trackAdInteraction(this.context, true);
   }
}
