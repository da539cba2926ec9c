/*
 * Callback that AdManager hands to SmallNativeAd; when invoked, it reports "small_native" through
 * the manager's loadedCallback.
 */
package ads;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SmallNativeAdCallback implements Function0 {
    public final AdManager manager;

    public SmallNativeAdCallback(AdManager adManager) {
        this.manager = adManager;
    }

    @Override
    public final Object invoke() {
        this.manager.loadedCallback.invoke("small_native");
        return Unit.INSTANCE;
    }
}
