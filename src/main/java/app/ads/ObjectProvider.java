/*
 * Provider whose kind, fixed at construction, selects how source is cast and what get builds: a
 * string from a versioned source, a component wrapper, an executor binding on the background
 * executor, or a QueryInfo value. A source of the wrong type for its kind fails with
 * ClassCastException on get.
 */
package app.ads;

import query.QueryInfo;
import services.ServiceRegistry;

public final class ObjectProvider implements Provider {
    public final int kind;
    public final Object source;

    public ObjectProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                VersionedSource d = (VersionedSource) this.source;
                String s = ServiceRegistry.instance.utilities.buildString(d.target, d.versionInfo.versionName);
                Checks.notNull(s);
                return s;
            case 1:
                return new ComponentWrapper(((ComponentSource) this.source).component());
            case 2:
                AdExecutor executor = AdExecutors.background;
                Checks.notNull(executor);
                return new ExecutionBinding(executor, ((ExecutionTargetSupplier)this.source).get());
            // Any kind other than 0, 1 or 2 reads the QueryInfo value.
            default:
                return ((QueryInfo) this.source).value;
        }
    }
}
