// Stand-in for android-pdf-viewer's FitPolicy (the PDF viewer draws through pdfium's native library,
// which can't load here): how a page is fitted to the view. The app uses WIDTH alone.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH
}
