/*
 * Serves one file over HTTP on the given port, with its path and mime type fixed at construction
 * and read again on each request.
 */
package ralbenix.remote.tv.rokutvremote.server;

import android.content.Context;

import java.io.File;
import java.util.Map;

public class FileServer extends HttpServer {

    Context context;
    String filePath;
    String mimeType;

    public FileServer(String filePath, String mimeType, int port, Context context) {
        super(null, port, null, true);
        this.filePath = filePath;
        this.mimeType = mimeType;
        this.context = context;
    }

    // Every request gets the configured file, whatever url it asks for.
    @Override
    public HttpServerBase.Response serve(String uri, HttpServerBase.Method method, Map<String, String> headers, Map<String, String> parms, Map<String, String> files) {
        // A null filePath yields a plain-text 404 for every request; otherwise serveFile, from the
        // base classes, builds the response from the stored path and mime type and the request
        // headers.
        if (this.filePath != null) {
            return serveFile(new File(filePath), mimeType, headers);
        }
        return  new HttpServerBase.Response( HttpServerBase.Response.Status.NOT_FOUND, "text/plain", "Error 404, file not found.");
    }
}
