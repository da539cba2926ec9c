// DataTransport (CCT backend) internals: CctTransportBackend.doSend, merged by R8 into the app's ResultCallback; out of the build.
package app.listeners;

import android.util.Log;
import com.google.android.datatransport.cct.CctTransportBackend;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Sends one batch as a gzipped JSON POST through the backend held in target, and turns the outcome
 * into an HttpResponse of status, redirect URL and wait time. Every path returns an HttpResponse
 * except IOExceptions raised after the body is written, which propagate to the caller.
 */
final class ResultCallbackLibrary {
    /**
     * Typed as Object; doSend casts it to CctTransportBackend on each call, so any other type
     * throws there.
     */
    public final Object target;

    ResultCallbackLibrary(Object target) {
        this.target = target;
    }

    public CctTransportBackend.HttpResponse doSend(CctTransportBackend.HttpRequest request) throws IOException {
        CctTransportBackend backend = (CctTransportBackend) this.target;
        URL url = request.url;
        String tag = Logging.getTag("CctTransportBackend");
        // 4 is Log.INFO, so the message is only built when info logging is on for this tag.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        // openConnection does not connect yet; the connection opens when getOutputStream is first
        // called below.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30000 ms (30 s). The read timeout comes from the
        // backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        // Needed before getOutputStream, which would otherwise fail because the connection would
        // not allow a request body.
        connection.setDoOutput(true);
        // Redirects are not followed here. 301, 302 and 307 go back to the caller with the new URL
        // instead.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        // This header must match the GZIPOutputStream wrapped around the body below.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        // Asks for a gzipped reply; the body-reading code below decompresses only when the server
        // says it used gzip.
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        // The key header is sent only when the request carries one; a null key sends the request
        // without it.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        // Write the gzipped JSON body; connection failures map to 500, encoding failures to 400
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
            // Closing the try block closes the gzip stream first, which writes its trailer, and
            // then the connection's stream.
            DataEncoder encoder = backend.dataEncoder;
            BatchedLogRequest batch = request.requestBody;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
            // encode() flushes the writer before the try block closes the gzip stream, so the
            // buffered text is compressed ahead of the trailer.
            encoder.encode(batch, writer);
        } catch (ConnectException | UnknownHostException ex) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", ex);
            return new CctTransportBackend.HttpResponse(500, null, 0L);
        } catch (EncodingException | IOException ex) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", ex);
            return new CctTransportBackend.HttpResponse(400, null, 0L);
        }

        // Reading the status sends the request and waits for the reply; an IOException here is not
        // mapped to a status and leaves the method.
        int responseCode = connection.getResponseCode();
        String statusTag = Logging.getTag("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        // Debug logs only; the headers are read again below where they decide the outcome.
        Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        Logging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));

        // Redirects carry the new address in the Location header
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            // Without a Location header, new URL(null) throws MalformedURLException, which leaves
            // this method as an IOException.
            String location = connection.getHeaderField("Location");
            return new CctTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
        }
        // Any other non-200 code comes back with no URL and a wait of 0.
        if (responseCode != 200) {
            // For example, a 404 or 500 from the server returns here without the body being read.
            return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
        }
        // The body is decompressed only when the response's Content-Encoding is exactly "gzip".
        // Otherwise it is read as sent.
        try (InputStream inputStream = connection.getInputStream();
             InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream)
                     : inputStream) {
            // The wait is the only value taken from a 200 body. The stream is closed when the try
            // block ends, whether parsing succeeds or throws.
            long nextRequestWaitMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).getNextRequestWaitMillis();
            return new CctTransportBackend.HttpResponse(responseCode, null, nextRequestWaitMillis);
        }
    }
}
