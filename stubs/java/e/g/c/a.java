// Stand-in for the TV's ECP client library (not served by any registry): an installed channel.
package e.g.c;

/** A channel (app) on the TV, as listed by {@code GET /query/apps}. */
public class a {
    private final String id;
    private final String name;

    public a(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** The app id used by {@code /launch/<id>} and {@code /query/icon/<id>}. */
    public String a() {
        return id;
    }

    /** The channel's name. */
    public String b() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
