/*
 * Thin abstract layer that passes host and port straight to NanoHTTPD's constructor, so the
 * servers extend this class rather than NanoHTTPD directly.
 */
package ralbenix.remote.tv.rokutvremote.server;

import fi.iki.elonen.NanoHTTPD;

/**
 * The HTTP engine: NanoHTTPD 2.1.1. Response, Method and Response.Status are NanoHTTPD's own
 * nested types, reached through this class. A null host listens on every interface.
 */
public abstract class HttpServerBase extends NanoHTTPD {

    public HttpServerBase(String host, int port) {
        super(host, port);
    }
}
