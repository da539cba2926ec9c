/*
 * Provider with three modes chosen by kind. Kind 0 returns a set holding one listener and executor
 * pair, or the empty set when the secondary supplier yields no JSON object; kind 1 wraps a
 * factory-made signal source so its output is delayed on a scheduled executor by a flag value; any
 * other kind reads a context and version info and returns a new SignalBundle. The second
 * constructor always fixes kind 1.
 */
package app.ads;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

import client.ClientSettings;
import signals.SignalBundle;
import version.VersionInfo;

public final class ProviderDispatch implements Provider {
    public final int kind;
    public final Supplier primary;
    public final Supplier secondary;

    /**
     * The first argument is stored as primary and the second as secondary, so for kind 0 the first
     * must supply the SignalListener and the second the JSONObject.
     */
    public ProviderDispatch(Supplier secondary, Supplier primary, int kind) {
        this.kind = kind;
        this.primary = secondary;
        this.secondary = primary;
    }

    public ProviderDispatch(SignalSourceFactory factory, SupplierRef executorSupplier) {
        this.kind = 1;
        this.secondary = factory;
        this.primary = executorSupplier;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The listener is fetched before the JSON check, so its supplier runs even when
                // the result is the empty set.
                SignalListener listener = (SignalListener)this.primary.get();
                AdExecutor executor = AdExecutors.background;
                Checks.notNull(executor);
                Set result = ((JSONObject)this.secondary.get()) == null ? Collections.EMPTY_SET : Collections.singleton(new ExecutorPair(listener, executor));
                Checks.notNull(result);
                return result;
            case 1:
                SignalSource signalSource = ((SignalSourceFactory)this.secondary).create();
                ScheduledExecutorService service = (ScheduledExecutorService)this.primary.get();
                Flag delayFlag = Flags.signalDelay;
                long delayMs = (long)((Integer)ClientSettings.instance.flags.get(delayFlag)).intValue();
                return new DelayedSignalSource(signalSource, delayMs, service);
            default:
                // In this mode primary must be a ContextSupplier and secondary a VersionSupplier,
                // or the casts throw ClassCastException.
                Context context = (Context)((ContextSupplier)this.primary).get();
                VersionInfo info = (VersionInfo)((VersionSupplier)this.secondary).get();
                SignalBundle response = new SignalBundle();
                String packageName = context.getPackageName();
                String versionName = info.versionName;
                return response;
        }
    }
}
