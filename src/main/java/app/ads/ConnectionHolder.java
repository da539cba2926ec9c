/*
 * Builds an AdClient through the component graph's client builder, binds a SessionCallback made
 * from this holder and the given listener, and then forwards start, error reports and view
 * attachment to that client. Every delegate method uses the client set in the constructor, so
 * construction must finish before any of them is called.
 */
package app.ads;

import android.content.Context;

import client.ClientError;
import client.ClientOptions;
import wrapper.ObjectHolder;

public final class ConnectionHolder implements SessionDelegate {
    public final long timeoutMillis;
    public final AdClient client;

    public ConnectionHolder(long timeoutMillis, Context context, SessionListener listener, ComponentGraph graph, String name) {
        this.timeoutMillis = timeoutMillis;

        ClientBuilder builder = graph.clientBuilder();

        builder.context = context;
        builder.options = new ClientOptions();
        // Throws NullPointerException for a null name before anything is built, so the builder
        // never gets a null name.
        name.getClass();
        builder.name = name;

        AdClient clientProvider = (AdClient) ((SupplierRef) builder.build().clientSupplier).get();
        this.client = clientProvider;

        clientProvider.setSessionCallback(new SessionCallback(this, listener));
    }

    @Override
    public final void start() {
        this.client.start();
    }

    @Override
    public final void reportError(ClientError error) {
        this.client.reportError(error);
    }

    @Override
    public final void attachView() {
        // Attaches with a holder wrapping null, so no callback object is handed to the client.
        ObjectHolder callback = new ObjectHolder(null);
        this.client.attachView(callback);
    }
}
