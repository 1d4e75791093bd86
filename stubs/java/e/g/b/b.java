// Stand-in for the TV's ECP client library (not served by any registry): a response parser.
package e.g.b;

import java.io.IOException;
import java.io.InputStream;

/** Turns the body of a 2xx answer into a value; malformed bodies throw IOException. */
public interface b {
    Object a(InputStream body) throws IOException;
}
