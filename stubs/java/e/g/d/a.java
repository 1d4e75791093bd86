// Stand-in for the TV's ECP client library (not served by any registry): the device-info parser.
package e.g.d;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Parses {@code <device-info><serial-number>..</serial-number><model-name>..</model-name>...}
 * into a {@code Map<String,String>} keyed by the element names, values trimmed.
 */
public class a implements e.g.b.b {
    @Override
    public Object a(InputStream body) throws IOException {
        Element root = Xml.root(body);
        if (!"device-info".equals(root.getTagName())) {
            throw new IOException("not a device-info answer: <" + root.getTagName() + ">");
        }
        Map<String, String> info = new LinkedHashMap<>();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                info.put(n.getNodeName(), n.getTextContent().trim());
            }
        }
        return info;
    }
}
