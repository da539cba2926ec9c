package net.ixredor;

import I6.r_2;

import e6.i;

import f6.h_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/** {@link HttpURLConnection} wrapper that records network request metrics. */
public final class InstrumentedHttpConnection {
    public static final X5.a_2 LOGGER = X5.a_2.d();

    public final HttpURLConnection connection;
    public final Y5.f_2 metricBuilder;
    public final i timer;

    /**
     * The time when the request starts (when a connection is first attempted). -1 until the first
     * connect attempt occurs.
     */
    public long requestStartUs = -1;

    /** The time when the response starts. -1 until the response actually starts. */
    public long responseStartUs = -1;

    /** Calls the equivalent method in the wrapped {@code connection}. */
    @Override
    public final boolean equals(Object obj) {
        return connection.equals(obj);
    }

    /** Calls the equivalent method in the wrapped {@code connection}. */
    @Override
    public final int hashCode() {
        return connection.hashCode();
    }

    /** Calls the equivalent method in the wrapped {@code connection}. */
    @Override
    public final String toString() {
        return connection.toString();
    }

    public InstrumentedHttpConnection(HttpURLConnection connection, i time,
            Y5.f_2 metricBuilder) {
        this.connection = connection;
        this.metricBuilder = metricBuilder;
        this.timer = time;

        this.metricBuilder.k(connection.getURL().toString());
    }

    /** Instrumented method that tracks when the request actually starts. */
    public final void connect() throws IOException {
        // connect and applyRequestMethod share this -1 check, so whichever runs first fixes
        // requestStartUs and the value given to metricBuilder.g; later calls leave both unchanged.
        if (requestStartUs == -1) {
            timer.c();
            long time = timer.w;
            requestStartUs = time;
            metricBuilder.g(time);
        }

        try {
            connection.connect();
        } catch (IOException e) {
            // The failure is passed to E0.b_2.c with the timer and builder, then the same
            // IOException is rethrown to the caller; every accessor below follows this pattern.
            E0.b_2.c(timer, metricBuilder, metricBuilder);
            throw e;
        }
    }

    /** Instrumented getContent that records the response metrics. */
    public final  Object getContent() throws IOException {
        i timer = this.timer;

        // Runs before the response code is read, so the request start time and method are in place
        // before any response data is recorded.
        applyRequestMethod();
        HttpURLConnection connection = this.connection;
        int responseCode = connection.getResponseCode();
        Y5.f_2 metricBuilder = this.metricBuilder;
        metricBuilder.e(responseCode);
        Object content;
        try {
            content = connection.getContent();
        } catch (IOException e) {
            E0.b_2.c(timer, metricBuilder, metricBuilder);
            throw e;
        }

        // A stream is wrapped, and the remaining response metrics are left to
        // InstrumentedInputStream as the caller reads it. Any other content is already complete,
        // so its type, length and timer value are recorded and metricBuilder.b() is called here.
        // getContentLength gives -1 when the length is unknown, and that -1 is passed on as is.
        if (content instanceof InputStream) {
            metricBuilder.h(connection.getContentType());
            return new InstrumentedInputStream((InputStream) content, metricBuilder, timer);
        } else {
            // Content that is not a stream: record the remaining response metrics now.
            metricBuilder.h(connection.getContentType());
            metricBuilder.i(connection.getContentLength());
            metricBuilder.j(timer.a());
            metricBuilder.b();
        }
        return content;
    }

    public final  Object getContent(Class[] classes) throws IOException {
        i timer = this.timer;

        applyRequestMethod();

        HttpURLConnection connection = this.connection;
        int responseCode = connection.getResponseCode();
        Y5.f_2 metricBuilder = this.metricBuilder;

        metricBuilder.e(responseCode);
        Object content;
        try {
            content = connection.getContent(classes);
        } catch (IOException e) {
            E0.b_2.c(timer, metricBuilder, metricBuilder);
            throw e;
        }

        // Same split as getContent(): streams are finished by InstrumentedInputStream, other
        // content is recorded here.
        if (content instanceof InputStream) {
            metricBuilder.h(connection.getContentType());
            return new InstrumentedInputStream((InputStream) content, metricBuilder, this.timer);
        } else {
            // Content that is not a stream: record the remaining response metrics now.
            metricBuilder.h(connection.getContentType());
            metricBuilder.i(connection.getContentLength());
            metricBuilder.j(timer.a());
            metricBuilder.b();
        }
        return content;
    }

    /**
     * Returns an {@code InputStream} to read from if the connection was unsuccessful (that is, the
     * response code indicated an error).
     */
    public final InputStream getErrorStream() {
        HttpURLConnection connection = this.connection;
        Y5.f_2 metricBuilder = this.metricBuilder;
        applyRequestMethod();

        // A failure to read the response code is only logged. The error stream is still looked up
        // and returned.
        try {
            metricBuilder.e(connection.getResponseCode());
        } catch (IOException e) {
            LOGGER.a("IOException thrown trying to obtain the response code");
        }

        // getErrorStream gives null when there was no error response or no connection. That null
        // is returned without a wrapper.
        InputStream errorStream = connection.getErrorStream();
        if (errorStream != null) {
            return new InstrumentedInputStream(errorStream, metricBuilder, this.timer);
        }

        return errorStream;
    }

    /** An instrumented {@code getInputStream} that sets the response metrics. */
    public final InputStream getInputStream() throws IOException {
        i timer = this.timer;

        applyRequestMethod();

        HttpURLConnection connection = this.connection;
        int responseCode = connection.getResponseCode();
        Y5.f_2 metricBuilder = this.metricBuilder;

        metricBuilder.e(responseCode);
        // The content type is recorded before getInputStream, so it is kept even when
        // getInputStream throws for an error status.
        metricBuilder.h(connection.getContentType());

        try {
            InputStream inputStream = connection.getInputStream();
            if (inputStream != null) {
                return new InstrumentedInputStream(inputStream, metricBuilder, timer);
            }

            return inputStream;
        } catch (IOException e) {
            E0.b_2.c(timer, metricBuilder, metricBuilder);
            throw e;
        }
    }

    /** An instrumented {@code getOutputStream} that sets the request metrics. */
    public final OutputStream getOutputStream() throws IOException {
        i timer = this.timer;
        Y5.f_2 metricBuilder = this.metricBuilder;
        try {
            OutputStream outputStream = this.connection.getOutputStream();
            if (outputStream != null) {
                return new InstrumentedOutputStream(outputStream, metricBuilder, timer);
            }

            return outputStream;
        } catch (IOException e) {
            E0.b_2.c(timer, metricBuilder, metricBuilder);
            throw e;
        }
    }

    /**
     * An instrumented version of {@link HttpURLConnection#getResponseCode()} that tracks when the
     * response starts.
     */
    public final int getResponseCode() throws IOException {
        applyRequestMethod();
        // getResponseCode and getResponseMessage share this -1 check, so the first of them fixes
        // responseStartUs and the value written into metricBuilder.z; later calls keep both.
        if (responseStartUs == -1) {
            long time = timer.a();
            responseStartUs = time;
            r_2.a_2 z = metricBuilder.z;
            z.o();
            h_2.H((h_2) z.x, time);
        }

        try {
            int responseCode = this.connection.getResponseCode();
            metricBuilder.e(responseCode);

            return responseCode;
        } catch (IOException e) {
            E0.b_2.c(timer, metricBuilder, metricBuilder);
            throw e;
        }
    }

    /** An instrumented version of {@link HttpURLConnection#getResponseMessage()}. */
    public final String getResponseMessage() throws IOException {
        HttpURLConnection connection = this.connection;
        applyRequestMethod();

        if (responseStartUs == -1) {
            long timeUs = timer.a();
            responseStartUs = timeUs;
            r_2.a_2 z = metricBuilder.z;
            z.o();
            h_2.H((h_2) z.x, timeUs);
        }

        try {
            String message = connection.getResponseMessage();
            // The code is recorded as well, so a caller that only asks for the message still gives
            // the builder a response code.
            metricBuilder.e(connection.getResponseCode());

            return message;
        } catch (IOException e) {
            E0.b_2.c(timer, metricBuilder, metricBuilder);
            throw e;
        }
    }

    /**
     * Records the request start time on the first call, then the request method (POST when output
     * is enabled and no method is set, otherwise GET).
     */
    public final void applyRequestMethod() {
        // Called at the start of every response accessor, so the method is recorded again each
        // time with the value the connection has at that moment.
        long requestStartUs = this.requestStartUs;
        Y5.f_2 metricBuilder = this.metricBuilder;

        if (requestStartUs == -1) {
            i timer = this.timer;
            timer.c();
            long timeUs = timer.w;
            this.requestStartUs = timeUs;
            metricBuilder.g(timeUs);
        }

        HttpURLConnection connection = this.connection;
        String method = connection.getRequestMethod();
        if (method != null) {
            metricBuilder.c(method);
        } else if (connection.getDoOutput()) {
            metricBuilder.c("POST");
        } else {
            metricBuilder.c("GET");
        }
    }
}
