// Stand-in for the TV's ECP client library (not served by any registry): the device-info request.
package e.g.e;

/** {@code GET <host>/query/device-info}; parse the answer with {@link e.g.d.a}. */
public class d extends e.g.b.a {
    public d(String host) {
        super("GET", host, "/query/device-info");
    }
}
