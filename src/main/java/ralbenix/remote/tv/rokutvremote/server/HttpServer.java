/*
 * Sits between the NanoHTTPD base and the concrete file servers: it holds the serving folder and
 * the logging switch, and offers serveFile. serveFile turns one file plus the request headers into
 * either a full or a partial response. The only header it reads is the range. The file goes out as
 * an open FileInputStream handed to the Response for sending, and nothing in this class closes it.
 */
package ralbenix.remote.tv.rokutvremote.server;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

/**
 * A file-serving server. Subclasses override serve(uri, method, headers, parms, files), which
 * NanoHTTPD's default serve(session) calls for each request, and answer with serveFile.
 */
public class HttpServer extends HttpServerBase {

    private static final String TAG = "HttpServer";

    /** The folder a subclass may serve from; FileServer passes null and serves one file. */
    protected final File rootDir;
    /** When false, each served file is logged. */
    protected final boolean quiet;

    public HttpServer(String host, int port, File rootDir, boolean quiet) {
        super(host, port);
        this.rootDir = rootDir;
        this.quiet = quiet;
    }

    /**
     * Answers the file's bytes with the given MIME type (200), or a plain-text 404 when the file
     * cannot be read. A "Range: bytes=N-..." header is honoured by its start only: the answer is
     * 206 with the bytes from N to the end of the file.
     */
    public Response serveFile(File file, String mime, Map<String, String> headers) {
        if (!file.isFile() || !file.canRead()) {
            return new Response(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Error 404, file not found.");
        }
        long length = file.length();
        long start = rangeStart(headers.get("range"));
        // Worked case: a 5-byte file with "bytes=3-" gives start 3, Content-Range "bytes 3-4/5"
        // and Content-Length 2. With "bytes=9-" the start passes the end, so it falls back to 0
        // and a full 200 answer.
        if (start >= length) {
            start = 0;
        }
        try {
            FileInputStream data = new FileInputStream(file);
            Response response;
            if (start > 0) {
                data.skip(start);
                response = new Response(Response.Status.PARTIAL_CONTENT, mime, data);
                response.addHeader("Content-Range", "bytes " + start + "-" + (length - 1) + "/" + length);
            } else {
                response = new Response(Response.Status.OK, mime, data);
            }
            // In both branches this is the number of bytes left after start, so a start of 0 gives
            // the whole length.
            response.addHeader("Content-Length", String.valueOf(length - start));
            response.addHeader("Accept-Ranges", "bytes");
            if (!quiet) {
                Log.d(TAG, "serving " + file + " as " + mime + " from byte " + start);
            }
            return response;
        } catch (IOException e) {
            // The file can still vanish between the checks above and the open, or skip can fail;
            // either IOException is answered with the same 404.
            return new Response(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Error 404, file not found.");
        }
    }

    /** The start of a "bytes=N-..." range, or 0 when there is none. */
    private static long rangeStart(String range) {
        if (range == null || !range.startsWith("bytes=")) {
            return 0;
        }
        // Only the part before the first '-' counts: "bytes=100-199" gives 100, while "bytes=-500"
        // leaves an empty string that fails to parse, so the result is 0.
        String from = range.substring("bytes=".length()).split("-", 2)[0].trim();
        try {
            return Long.parseLong(from);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
