/*
 * Implements a Kotlin Function1 that ignores the string it receives.
 */
package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The loaded-ad callback AdManager uses when its caller gives none (the BaseActivity
 * constructor): it hears which format was shown ("native", "inline_banner", ...) and does
 * nothing with it. kind is not read.
 */
public final class DefaultAdCallback implements Function1<String, Unit> {
    public final int kind;

    /**
     * The value is only stored.
     */
    public DefaultAdCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(String format) {
        return Unit.INSTANCE;
    }
}
