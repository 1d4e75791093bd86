// Stand-in for the TV's ECP client library (not served by any registry): base of the requests.
package e.g.b;

/**
 * One ECP call: an HTTP method and the URL built from the device's host
 * ({@code http://<address>:<port>}) and a path.
 */
public abstract class a {
    private final String method;
    private final String url;

    protected a(String method, String host, String path) {
        this.method = method;
        this.url = host + path;
    }

    /** "GET" or "POST". */
    public String a() {
        return method;
    }

    /** The full URL. */
    public String b() {
        return url;
    }
}
