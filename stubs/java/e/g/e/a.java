// Stand-in for the TV's ECP client library (not served by any registry): the channel list request.
package e.g.e;

/** {@code GET <host>/query/apps}; parse the answer with {@link e.g.d.b}. */
public class a extends e.g.b.a {
    public a(String host) {
        super("GET", host, "/query/apps");
    }
}
