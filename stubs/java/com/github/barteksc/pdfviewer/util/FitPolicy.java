// Stand-in for the PDF viewer's page fit policy (not served for this host: the served fork is
// native only).
package com.github.barteksc.pdfviewer.util;

/** How a page is fitted into the view. */
public enum FitPolicy {
    /** The whole page fits in the view, width and height. */
    BOTH
}
