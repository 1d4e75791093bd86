// Stand-in for the PDF viewer (not served for this host: the served fork is native only): reads
// the page count and sizes from the file, shows the current page as a plain white page, jumps
// pages and reports page changes.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.IOException;

/**
 * A view of one PDF, one page at a time. Load it with {@code fromFile(file)...load()}; the file is
 * read on the main thread after load() returns, then the default page is shown and reported.
 */
public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";

    private final Paint pagePaint = new Paint();
    private int[] pageWidths = new int[0];
    private int[] pageHeights = new int[0];
    private int currentPage;
    private OnPageChangeListener pageChangeListener;
    private DefaultScrollHandle scrollHandle;

    /** Told of the page in view (zero-based) and the page count. */
    public interface OnPageChangeListener {
        /**
         * Nested in PDFView here; the library declares this listener, and OnErrorListener as well,
         * in its pdfviewer.listener package.
         */
        void onPageChanged(int page, int pageCount);
    }

    /** Told when the document cannot be loaded. */
    public interface OnErrorListener {
        void onError(Throwable t);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        pagePaint.setColor(Color.WHITE);
    }

    /** Starts configuring the load of file. */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** 0 until a document is loaded. */
    public int getPageCount() {
        return pageWidths.length;
    }

    /** Jumps to page (clamped to the document) and reports it; does nothing before a load. */
    public void jumpTo(int page) {
        if (getPageCount() == 0) return;
        currentPage = Math.max(0, Math.min(page, getPageCount() - 1));
        if (scrollHandle != null) scrollHandle.setPageNum(currentPage + 1);
        invalidate();
        if (pageChangeListener != null) pageChangeListener.onPageChanged(currentPage, getPageCount());
    }

    /** Draws the current page as a white page, as large as fits in the view. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getPageCount() == 0 || getWidth() == 0 || getHeight() == 0) return;
        float scale = Math.min(getWidth() / (float) pageWidths[currentPage], getHeight() / (float) pageHeights[currentPage]);
        float width = pageWidths[currentPage] * scale;
        float height = pageHeights[currentPage] * scale;
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        canvas.drawRect(left, top, left + width, top + height, pagePaint);
    }

    private void loadDocument(File file, int defaultPage, OnErrorListener errorListener) {
        try {
            PdfiumCore core = new PdfiumCore(getContext());
            PdfDocument doc = core.newDocument(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            int count = core.getPageCount(doc);
            int[] widths = new int[count];
            int[] heights = new int[count];
            for (int i = 0; i < count; i++) {
                widths[i] = core.getPageWidth(doc, i);
                heights[i] = core.getPageHeight(doc, i);
            }
            core.closeDocument(doc);
            pageWidths = widths;
            pageHeights = heights;
        } catch (IOException e) {
            if (errorListener != null) errorListener.onError(e);
            else Log.e(TAG, "cannot load " + file, e);
            return;
        }
        currentPage = 0;
        jumpTo(defaultPage);
    }

    /** Options of one load; the display options have no effect on plain white pages. */
    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnPageChangeListener onPageChange;
        private OnErrorListener onError;
        private DefaultScrollHandle handle;

        private Configurator(File file) {
            this.file = file;
        }

        /** Swipe between pages. */
        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        /** Horizontal swipe. */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        /** Double tap zoom. */
        public Configurator enableDoubletap(boolean enableDoubleTap) {
            return this;
        }

        /** The scroll handle showing the page number. */
        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.handle = scrollHandle;
            return this;
        }

        /** Zero-based page shown after loading. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Annotation rendering. */
        public Configurator enableAnnotationRendering(boolean enableAnnotationRendering) {
            return this;
        }

        /** Antialiasing. */
        public Configurator enableAntialiasing(boolean enableAntialiasing) {
            return this;
        }

        /** Spacing between pages, in dp. */
        public Configurator spacing(int spacingDp) {
            return this;
        }

        /** Automatic spacing. */
        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        /** How pages fit the view. */
        public Configurator pageFitPolicy(FitPolicy fitPolicy) {
            return this;
        }

        /** Fit each page on its own. */
        public Configurator fitEachPage(boolean fitEachPage) {
            return this;
        }

        /** Snap to pages. */
        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        /** Fling one page at a time. */
        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChange = listener;
            return this;
        }

        /** Night mode colours. */
        public Configurator nightMode(boolean nightMode) {
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onError = listener;
            return this;
        }

        /** Loads the file on the main thread after this call returns. */
        public void load() {
            pageChangeListener = onPageChange;
            if (scrollHandle != null) removeView(scrollHandle);
            scrollHandle = handle;
            if (handle != null) {
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(ALIGN_PARENT_RIGHT);
                params.addRule(CENTER_VERTICAL);
                addView(handle, params);
            }
            // The file is decoded on the main thread here, while the library decodes it in a
            // background task before it shows the first page.
            new Handler(Looper.getMainLooper()).post(() -> loadDocument(file, defaultPage, onError));
        }
    }
}
