// Stand-in for the TV's ECP client library (not served by any registry): the channel list parser.
package e.g.d;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Parses {@code <apps><app id="12" type="appl" version="1">News</app>...</apps>} into a
 * {@code List<e.g.c.a>} in document order.
 */
public class b implements e.g.b.b {
    @Override
    public Object a(InputStream body) throws IOException {
        Element root = Xml.root(body);
        if (!"apps".equals(root.getTagName())) {
            throw new IOException("not an apps answer: <" + root.getTagName() + ">");
        }
        List<e.g.c.a> channels = new ArrayList<>();
        NodeList apps = root.getElementsByTagName("app");
        for (int i = 0; i < apps.getLength(); i++) {
            Element app = (Element) apps.item(i);
            channels.add(new e.g.c.a(app.getAttribute("id"), app.getTextContent().trim()));
        }
        return channels;
    }
}
