/*
 * Function0 callback whose behaviour is fixed by a type code chosen at construction; the target
 * object must match that code.
 */
package ads;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import ads.preload.NativeAdController;

public final class BannerAdCallback implements Function0 {
    public final int type;
    public final Object target;

    /**
     * AdManager passes type 0 with itself; any other code needs a NativeAdController as target, or
     * the cast in invoke throws.
     */
    public BannerAdCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // type 0 reports a loaded banner to an AdManager, any other type notifies a NativeAdController
        switch (this.type) {
            case 0:
                ((AdManager) this.target).loadedCallback.invoke("banner");
                return Unit.INSTANCE;
            default:
                ((NativeAdController) this.target).onAdShown.invoke();
                return Unit.INSTANCE;
        }
    }
}
