// Stand-in for the PDF viewer's default scroll handle (not served for this host: the served fork
// is native only): a label showing the current page number.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** Shows the one-based number of the page in view; PDFView keeps it up to date. */
public class DefaultScrollHandle extends TextView {
    /**
     * Only a label here: the library's handle can also be dragged to scroll, and it hides when
     * idle.
     */
    public DefaultScrollHandle(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
    }
}
