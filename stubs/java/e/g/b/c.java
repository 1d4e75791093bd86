// Stand-in for the TV's ECP client library (not served by any registry): sends one request.
package e.g.b;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A request ready to send, with the parser for its answer (null when the body is not needed).
 * Short timeouts, so a TV that does not answer fails within a few seconds.
 */
public class c {
    private static final int CONNECT_TIMEOUT_MS = 3000;
    private static final int READ_TIMEOUT_MS = 5000;

    private final a request;
    private final b parser;
    private int status;

    public c(a request, b parser) {
        this.request = request;
        this.parser = parser;
    }

    /**
     * Sends the request, blocking; call it off the main thread. Returns the parsed body, or null
     * without a parser. Throws IOException when the TV cannot be reached, answers non-2xx, or
     * the body does not parse (an empty host gives a malformed URL, also an IOException).
     */
    public Object a() throws IOException {
        status = 0;
        HttpURLConnection conn = (HttpURLConnection) new URL(request.b()).openConnection();
        try {
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setRequestMethod(request.a());
            if ("POST".equals(request.a())) {
                // ECP posts have an empty body; a fixed length of 0 sends "Content-Length: 0".
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(0);
                conn.getOutputStream().close();
            }
            status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " for " + request.a() + " " + request.b());
            }
            try (InputStream in = conn.getInputStream()) {
                if (parser == null) {
                    byte[] buf = new byte[4096];
                    while (in.read(buf) != -1) {
                        // drained, so the connection can be reused
                    }
                    return null;
                }
                return parser.a(in);
            }
        } finally {
            conn.disconnect();
        }
    }

    /** The HTTP status of the last answer to {@link #a()}; 0 when none came. */
    public int b() {
        return status;
    }
}
