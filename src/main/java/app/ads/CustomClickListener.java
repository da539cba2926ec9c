/*
 * Forwards custom clicks on a native ad asset to a remote callback. The constructor fetches the
 * callback registered in the config's second lookup under the asset's key, and each click hands
 * that callback the current signals value together with the "asset" string from the extras map.
 */
package app.ads;

import android.os.RemoteException;

import java.util.Map;

public final class CustomClickListener implements MessageHandler {
    public final CustomClickCallback callbacks;
    public final ValueProvider signals;
    public final ClickHandler clickHandler;

    public CustomClickListener(
        Config config,
        AssetRef assetRef,
        ClickHandler clickHandler,
        ValueProvider signals) {
        String assetName = assetRef.getKey();
        this.callbacks = (CustomClickCallback) config.secondLookup.get(assetName);
        this.clickHandler = clickHandler;
        this.signals = signals;
    }

    @Override
    public final void handleCustomClick(Object ignored, Map extras) {
        String clickText = (String) extras.get("asset");
        // A RemoteException is logged with the asset name and not rethrown, so a failing callback
        // does not reach the caller.
        try {
            callbacks.onCustomClick((RemoteObject) this.signals.get(), clickText);
        } catch (RemoteException e) {
            logging.AdLogger.error("Failed to call onCustomClick for asset " + clickText + ".", e);
        }
    }
}
