// Stand-in for the TV's ECP client library (not served by any registry): the launch request.
package e.g.e;

/** {@code POST <host>/launch/<appId>}: opens that channel on the TV. */
public class c extends e.g.b.a {
    public c(String host, String appId) {
        super("POST", host, "/launch/" + appId);
    }
}
