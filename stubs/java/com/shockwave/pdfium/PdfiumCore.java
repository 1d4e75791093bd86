// Stand-in for the Pdfium renderer (not served for this host: the served fork is native only):
// page count and sizes come from the PDF file itself; pages render plain white.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/** Opens documents and renders their pages; sizes are in pixels at the screen density. */
public class PdfiumCore {
    private final int densityDpi;

    public PdfiumCore(Context ctx) {
        this.densityDpi = ctx.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Opens the document in fd (null, unreadable or not a PDF: IOException). The document keeps
     * fd until {@link #closeDocument} closes it.
     */
    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        if (fd == null) throw new IOException("No file to open");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Not closed here: closing the stream would close fd, which the document owns.
        InputStream in = new FileInputStream(fd.getFileDescriptor());
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return PdfDocument.parse(fd, bytes.toByteArray());
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageSizes.size();
    }

    /** Opens page index (IndexOutOfBoundsException when out of range). */
    public void openPage(PdfDocument doc, int index) {
        doc.pageSizes.get(index);
        doc.openPage = index;
    }

    /** Width of page index, in pixels. */
    public int getPageWidth(PdfDocument doc, int index) {
        // No openPage call is needed first here; PdfiumCore gives 0 for the size of a page that
        // was not opened.
        return toPixels(doc.pageSizes.get(index)[0]);
    }

    /** Height of page index, in pixels. */
    public int getPageHeight(PdfDocument doc, int index) {
        return toPixels(doc.pageSizes.get(index)[1]);
    }

    /** Renders page index into the given rectangle of bitmap: a plain white page. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int index, int x, int y, int width, int height) {
        doc.pageSizes.get(index);
        int left = Math.max(x, 0);
        int top = Math.max(y, 0);
        int right = Math.min(x + width, bitmap.getWidth());
        int bottom = Math.min(y + height, bitmap.getHeight());
        if (right <= left || bottom <= top) return;
        int[] row = new int[right - left];
        Arrays.fill(row, Color.WHITE);
        for (int r = top; r < bottom; r++) {
            bitmap.setPixels(row, 0, row.length, left, r, row.length, 1);
        }
    }

    /** Closes the document and its file. */
    public void closeDocument(PdfDocument doc) {
        try {
            doc.fd.close();
        } catch (IOException ignored) {
            // Already closed.
        }
    }

    /** Points (1/72 inch) to pixels at the screen density. */
    private int toPixels(double points) {
        return (int) (points * densityDpi / 72);
    }
}
