package ads;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Reports a loaded native ad to the manager's callback under the tag "native".
 */
public final class NativeAdCallback implements Function0 {
    public final AdManager manager;

    public NativeAdCallback(AdManager adManager) {
        this.manager = adManager;
    }

    @Override
    public final Object invoke() {
        this.manager.loadedCallback.invoke("native");
        return Unit.INSTANCE;
    }
}
