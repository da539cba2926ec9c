/*
 * Asynchronous step that loads an HTML document into a newly created ad web view and returns a
 * future tied to that view. Every dependency of the view comes from the NativeAdEnvironment, and
 * the input argument of process is ignored.
 */
package app.ads;

import android.content.Context;
import android.util.Base64;

import client.ClientInfo;
import core.AdContext;
import futures.FutureResult;
import runtime.RuntimeServices;

public final class OmidWebViewLoader implements AsyncStep {
    public final NativeAdEnvironment environment;
    public final String base64;

    public OmidWebViewLoader(NativeAdEnvironment environment, String base64) {
        this.environment = environment;
        this.base64 = base64;
    }

    @Override
    public final FutureResult process(Object o) throws WebViewException {
        WebViewFactory factory = RuntimeServices.INSTANCE.webViewFactory;
        NativeAdEnvironment env = this.environment;
        AdContext adContext = env.adContext;
        ClickSignals clickSignals = env.clickSignals;
        Context context = env.context;
        // The view is created with a zero size.
        ViewSize size = new ViewSize(0, 0, 0);
        ConsentInfo consentInfo = env.consentInfo;
        RequestMetadata requestMetadata = env.requestMetadata;
        EventRecorder eventRecorder = env.eventRecorder;
        ClientInfo clientInfo = env.clientInfo;
        AdWebView webView = WebViewFactory.create(context, size, "native-omid", false, false, env.webSettings, null, clientInfo, null, adContext, clickSignals, null, null, consentInfo, requestMetadata, eventRecorder);
        WebViewFuture future = new WebViewFuture(webView);
        // The listener is attached before loadData so that callbacks from this load reach the
        // future.
        webView.getClient().loadListener = new LoadCallback(5, future);
        // The string's bytes are Base64-encoded with flag 1, which is NO_PADDING in
        // android.util.Base64, and passed to loadData with the base64 encoding.
        webView.loadData(Base64.encodeToString(this.base64.getBytes(), 1), "text/html", "base64");
        return future;
    }
}
