// Stand-in for the Pdfium renderer's document (not served for this host: the served fork is
// native only): page count and page sizes read from the PDF file's own objects.
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An open PDF. Reads the uncompressed objects of the file: each {@code /Type /Page} object is a
 * page, in file order, sized by its {@code /MediaBox}, else the one of its {@code /Parent} chain,
 * else US Letter (612 x 792 points). Objects inside compressed object streams are not seen.
 */
public final class PdfDocument {
    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+(\\d+)\\s+obj\\b(.*?)\\bendobj", Pattern.DOTALL);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-+.\\d]+)\\s+([-+.\\d]+)\\s+([-+.\\d]+)\\s+([-+.\\d]+)\\s*\\]");
    private static final Pattern PARENT = Pattern.compile("/Parent\\s+(\\d+)\\s+(\\d+)\\s+R");
    private static final double[] LETTER = {612, 792};

    final ParcelFileDescriptor fd;
    /** Width and height in points of each page. */
    final List<double[]> pageSizes;
    int openPage = -1;

    private PdfDocument(ParcelFileDescriptor fd, List<double[]> pageSizes) {
        this.fd = fd;
        this.pageSizes = pageSizes;
    }

    static PdfDocument parse(ParcelFileDescriptor fd, byte[] bytes) throws IOException {
        // ISO-8859-1 keeps one char per byte, so binary streams cannot break the text scan.
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        // Only a header at the very first byte is accepted here; PDFium also finds one a short way
        // into the file.
        if (!text.startsWith("%PDF-")) {
            throw new IOException("File not in PDF format or corrupted.");
        }
        // Keyed by object number; a later revision of an object replaces the earlier one.
        Map<String, String> objects = new LinkedHashMap<>();
        Matcher m = OBJECT.matcher(text);
        while (m.find()) {
            objects.put(m.group(1) + " " + m.group(2), m.group(3));
        }
        List<double[]> sizes = new ArrayList<>();
        for (String body : objects.values()) {
            // Pages are counted in file order here, which can differ from the page tree order that
            // PDFium follows.
            if (PAGE.matcher(dictionaryOf(body)).find()) {
                sizes.add(mediaBox(objects, body));
            }
        }
        if (sizes.isEmpty()) {
            throw new IOException("File not in PDF format or corrupted: no pages found.");
        }
        return new PdfDocument(fd, sizes);
    }

    /** The object's dictionary, without a following stream's data. */
    private static String dictionaryOf(String body) {
        int stream = body.indexOf("stream");
        return stream < 0 ? body : body.substring(0, stream);
    }

    private static double[] mediaBox(Map<String, String> objects, String body) {
        // The depth limit stops a /Parent loop in a broken file.
        for (int depth = 0; body != null && depth < 32; depth++) {
            String dict = dictionaryOf(body);
            Matcher box = MEDIA_BOX.matcher(dict);
            if (box.find()) {
                double width = Double.parseDouble(box.group(3)) - Double.parseDouble(box.group(1));
                double height = Double.parseDouble(box.group(4)) - Double.parseDouble(box.group(2));
                // /CropBox and /Rotate are not read here, though PDFium's page sizes take both
                // into account.
                return new double[]{Math.abs(width), Math.abs(height)};
            }
            Matcher parent = PARENT.matcher(dict);
            body = parent.find() ? objects.get(parent.group(1) + " " + parent.group(2)) : null;
        }
        return LETTER;
    }
}
