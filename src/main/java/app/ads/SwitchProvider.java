/*
 * Provider with two modes: kind 0 returns the stored source cast to ValueResult; any other kind
 * checks that the background executor and the config request's parameters are non-null and returns
 * a new DefaultResult.
 */
package app.ads;

public final class SwitchProvider implements Provider {
    public final int kind;
    public final Object source;

    public SwitchProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (ValueResult)this.source;
            default:
                new AeadKeyAdapter(3, (byte) 0);
                Checks.notNull(AdExecutors.background);
                // For kinds other than 0, source must be a ConfigHolder whose config is a
                // ConfigState.
                Checks.notNull(((ConfigState)((ConfigHolder)this.source).config).request.parameters);
                return new DefaultResult();
        }
    }
}
