/*
 * Wraps an Apache HttpClient ResponseHandler. For each response, the timer reading, the status
 * code and, when present, the content length and type are passed to the Y5.f_2 builder, and b is
 * called on it, all before the wrapped handler runs.
 */
package net.ixredor;

import e6.i;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

/** {@code ResponseHandler} wrapper to get HTTP metric data. */
public final class InstrumentedResponseHandler<T> implements ResponseHandler<T> {
    public final ResponseHandler<? extends T> handler;
    public final Y5.f_2 metricBuilder;
    public final i timer;

    public InstrumentedResponseHandler(ResponseHandler<? extends T> handler,
            i time, Y5.f_2 metricBuilder) {
        this.handler = handler;
        this.timer = time;
        this.metricBuilder = metricBuilder;
    }

    /**
     * An instrumented version of {@link ResponseHandler#handleResponse(HttpResponse)} which
     * records the metric information about the response before calling
     * the wrapped ResponseHandler.
     */
    @Override
    public final T handleResponse(HttpResponse response) throws IOException {
        long timeUs =  timer.a();
        metricBuilder.j(timeUs);
        metricBuilder.e(response.getStatusLine().getStatusCode());

        // Length and type are optional: a null from either helper skips only that call, so b and
        // the wrapped handler still run.
        Long responseLength = FavoriteFragment.getContentLength(response);
        if (responseLength != null) {
            metricBuilder.i(responseLength);
        }

        String contentType = FavoriteFragment.getContentType(response);
        if (contentType != null) {
            metricBuilder.h(contentType);
        }

        metricBuilder.b();
        // If the wrapped handler throws, the builder calls above have already been made.
        return handler.handleResponse(response);
    }
}
