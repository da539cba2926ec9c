/*
 * Builds a new ClientCoordinator on each get call from a request log and token store taken from
 * suppliers, a tracker from the tracker module, and a fresh LocalClient made from the module
 * provider's context and service options.
 */
package app.ads;

import android.content.Context;

public final class ClientCoordinatorProvider implements Provider {
    public final Supplier requestLogProvider;
    public final TrackerModule trackerModule;
    public final Supplier tokenStoreProvider;
    public final ModuleProvider moduleProvider;

    public ClientCoordinatorProvider(SupplierRef requestLogProvider, SupplierRef tokenStoreProvider, ModuleProvider moduleProvider, TrackerModule trackerModule) {
        this.requestLogProvider = requestLogProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.moduleProvider = moduleProvider;
        this.trackerModule = trackerModule;
    }

    @Override
    public final Object get() {
        RequestLog requestLog = (RequestLog) requestLogProvider.get();
        TokenStore tokenStore = (TokenStore) tokenStoreProvider.get();
        ModuleProvider moduleProvider = this.moduleProvider;
        Context context = (Context) moduleProvider.contextSupplier.get();
        // The options come straight from the InstanceSupplier's instance field rather than through
        // get, so this cast throws ClassCastException if optionsSupplier is any other supplier
        // type.
        ServiceOptions options = (ServiceOptions) ((InstanceSupplier) moduleProvider.optionsSupplier).instance;
        LocalClient localClient = new LocalClient(context, options);
        Tracker tracker = this.trackerModule.tracker();
        return new ClientCoordinator(requestLog, tokenStore, tracker, localClient);
    }
}
