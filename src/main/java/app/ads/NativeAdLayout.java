/*
 * Contract for a native ad's view container: it takes clicks and touches, attaches and finds asset
 * views by name, and exposes the ad, media, overlay frame, asset maps and JSON.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

import org.json.JSONObject;

public interface NativeAdLayout extends View.OnClickListener, View.OnTouchListener {
    void attachAssetView(View view, String str);

    View getAdView();

    MediaInfo getMediaContent();

    FrameLayout getOverlayFrame();

    wrapper.WrappedAd getNativeAd();

    String getAssetKey();

    Map getAssetViews();

    Map getAssetMap();

    View getAssetView(String str);

    JSONObject getAdJson();

    Map getOptionalAssets();

    JSONObject getRequestJson();
}
