// Stand-in for the AndroidPdfViewer library (not served by the registry): how pages are scaled into the view.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    /** Each page as wide as the view. */
    WIDTH
}
