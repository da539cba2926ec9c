/*
 * Builds an SdkComponent from seven injected suppliers and resolves each of them again on every
 * create() call. The context and name are read directly from their constant suppliers' instance
 * fields. The client config is fetched through config(), and the other values come through get(),
 * each cast to the type the constructor expects.
 */
package app.ads;

import android.content.Context;

public final class ComponentFactory implements Provider {
    public final Supplier bridgeProvider;
    public final ConstantSupplier contextProvider;
    public final ConstantSupplier nameProvider;

    public final Supplier cacheProvider;

    public final Supplier settingsProvider;

    public final Supplier clientProvider;
    public final Supplier tokenProvider;

    public ComponentFactory(
        ConstantSupplier constantSupplier, ConstantSupplier constantSupplier2, ConstantSupplier constantSupplier3,
        SupplierRef supplierRef,
        SupplierRef supplierRef2,
        ClientConfigSupplier clientConfigSupplier,
        SupplierRef supplierRef3
    ) {
        // Stored as a plain Supplier, so create() reads this constant through get() instead of its
        // instance field.
        this.bridgeProvider = constantSupplier;
        this.contextProvider = constantSupplier2;
        this.nameProvider = constantSupplier3;
        this.cacheProvider = supplierRef;
        this.settingsProvider = supplierRef2;
        this.clientProvider = clientConfigSupplier;
        this.tokenProvider = supplierRef3;
    }

    @Override
    public final Object create() {
        // Arguments are resolved in the order the constructor lists them; a supplier yielding the
        // wrong type throws ClassCastException here.
        return new SdkComponent(
            (Bridge) ((Supplier) this.bridgeProvider).get(),
            (Context) this.contextProvider.instance,
            (String) this.nameProvider.instance,
            (CacheStore) ((Supplier) this.cacheProvider).get(),
            (SettingsStore) ((Supplier) this.settingsProvider).get(),
            ((ClientConfigSupplier) this.clientProvider).config(),
            (TokenManager) ((Supplier) this.tokenProvider).get()
        );
    }
}
