// Stand-in for the TV's ECP client library (not served by any registry): the keypress request.
package e.g.e;

/** {@code POST <host>/keypress/<key>}, key as given by {@code f_2.a()}. */
public class b extends e.g.b.a {
    public b(String host, String key) {
        super("POST", host, "/keypress/" + key);
    }
}
