/*
 * Provider whose switchId picks which object get builds from its three suppliers: scheduled
 * callbacks (0), a client session (1), or an executor-backed client (any other value). The first
 * constructor always chooses 0, the second lets the caller choose, and the casts in get require
 * suppliers of the kinds that branch expects.
 */
package app.ads;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class MultiProvider implements Provider {
    public final int switchId;
    public final Supplier primaryProvider;
    public final Supplier secondaryProvider;
    public final Supplier tertiaryProvider;

    /**
     * Parameters land in slots that differ from their order: the set binding becomes secondary,
     * the set supplier tertiary and the supplier reference primary.
     */
    public MultiProvider(SetBinding provider, SetSupplier provider2, SupplierRef provider3) {
        this.switchId = 0;
        this.secondaryProvider = provider;
        this.tertiaryProvider = provider2;
        this.primaryProvider = provider3;
    }

    public MultiProvider(SupplierRef supplier, Supplier provider, Object tertiaryProvider, int switchId) {
        this.switchId = switchId;
        this.primaryProvider = supplier;
        this.secondaryProvider = provider;
        this.tertiaryProvider = (Supplier) tertiaryProvider;
    }

    @Override
    public final Object get() {
        int kind = this.switchId;
        Supplier tertiary = this.tertiaryProvider;
        Supplier primary = this.primaryProvider;
        Supplier secondary = this.secondaryProvider;
        switch (kind) {
            case 0: {
                // The binding's own set supplier is reached through casts, so secondary must be a
                // SetBinding wrapping a SetSupplier.
                Set set = ((SetSupplier) ((SetBinding) secondary).setSupplier).get();
                CallbackSet callbacks = new CallbackSet(set);
                Set set2 = ((SetSupplier) tertiary).get();
                BackgroundExecutor executor = BackgroundExecutors.shared;
                Guards.checkNotNull(executor);
                return new ScheduledCallbacks(callbacks, set2, executor, (ScheduledExecutorService) primary.get());
            }
            case 1:
                return new ClientSession((ClientSettings) primary.get(), ((AppInfoModule) secondary).appInfo(), (String) tertiary.get());
            default: {
                Context context = (Context) primary.get();
                Executor executor = (Executor) secondary.get();
                return new ExecutorClient(context, executor, (ServiceOptions) ((InstanceSupplier) tertiary).instance);
            }
        }
    }
}
