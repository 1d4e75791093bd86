// Stand-in for the TV's ECP client library (not served by any registry): XML reading for the parsers.
package e.g.d;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

final class Xml {
    private Xml() {
    }

    /** The document's root element; a body that is not XML throws IOException. */
    static Element root(InputStream body) throws IOException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(body).getDocumentElement();
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("not an ECP answer: " + e.getMessage(), e);
        }
    }
}
