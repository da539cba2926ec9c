/*
 * Supplies an object on demand, choosing by kind: kinds 0 and 1 read the wrapped source and pair
 * its value with Nl.a in a new kv, and any other kind treats the source itself as an Ho and builds
 * a jG. Each get() call creates a new object.
 */
package app.ads;

import android.content.Context;

public final class ServiceProvider2 implements Provider {
    public final Supplier source;
    public final int kind;

    public ServiceProvider2(Supplier source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
            {
                ju dependency = (ju) source.get();
                Ml defaultInstance = Nl.a;
                id.c(defaultInstance);
                return new kv(dependency, defaultInstance);
            }
            case 1:
            {
                uz dependency = (uz) source.get();
                Ml defaultInstance = Nl.a;
                id.c(defaultInstance);
                return new kv(dependency, defaultInstance);
            }
            default:
            {
                Ml defaultInstance = Nl.a;
                id.c(defaultInstance);
                // Any kind except 0 and 1 casts the source itself, not its get() result, to Ho, so
                // such instances must be built with an Ho source.
                Context context = ((Ho) source).a();
                return new jG(defaultInstance, context);
            }
        }
    }
}
