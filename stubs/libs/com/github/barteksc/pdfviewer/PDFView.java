// Stand-in for android-pdf-viewer's PDFView (a renderer drawing through pdfium's native library, which
// can't load here): a view that reads a PDF file, counts its page objects and shows each page as a
// plain white sheet with a border, one under the other, scrolled by dragging. Page contents aren't drawn.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    private int pageCount;
    /** Height over width of a page: A4 unless the file gives a MediaBox. */
    private float pageRatio = 842f / 595f;
    private Configurator settings;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            scrollTo(0, Math.max(0, Math.min(getScrollY() + (int) dy, contentHeight() - getHeight())));
            return true;
        }
    });

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    private float pageHeight() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) * pageRatio;
    }

    private int pageSpacing() {
        return settings == null ? 0 : (int) (settings.spacing * getResources().getDisplayMetrics().density);
    }

    private int contentHeight() {
        return (int) (pageCount * (pageHeight() + pageSpacing()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return settings != null && settings.swipe && pageCount > 0 ? gestures.onTouchEvent(event) : super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        float border = getResources().getDisplayMetrics().density;
        for (int page = 0; page < pageCount; page++) {
            float top = page * (pageHeight() + pageSpacing());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(settings.nightMode ? Color.BLACK : Color.WHITE);
            canvas.drawRect(left, top, right, top + pageHeight(), paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(border);
            paint.setColor(Color.GRAY);
            canvas.drawRect(left + border / 2, top + border / 2, right - border / 2, top + pageHeight() - border / 2, paint);
        }
    }

    /** The settings chained after fromFile; load() opens the file with them. */
    public class Configurator {
        private final File file;
        private boolean swipe = true;
        private int defaultPage;
        private int spacing;
        private boolean nightMode;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enable) {
            swipe = enable;
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int dp) {
            spacing = dp;
            return this;
        }

        public Configurator nightMode(boolean on) {
            nightMode = on;
            return this;
        }

        // Zoom, snapping, flinging, annotations, passwords and scroll handles don't apply to plain
        // sheets scrolled top to bottom, each the view's width: these take the setting and keep none.
        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(View handle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        public Configurator autoSpacing(boolean auto) {
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        public Configurator fitEachPage(boolean fit) {
            return this;
        }

        public Configurator pageSnap(boolean snap) {
            return this;
        }

        public Configurator pageFling(boolean fling) {
            return this;
        }

        /** Reads the file and shows its pages from defaultPage; a file that is not a PDF shows none. */
        public void load() {
            settings = this;
            pageCount = 0;
            try {
                String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
                if (!pdf.startsWith("%PDF")) throw new IllegalArgumentException("not a PDF: " + file);
                Matcher box = MEDIA_BOX.matcher(pdf);
                if (box.find()) {
                    float width = Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1));
                    float height = Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2));
                    if (width > 0 && height > 0) pageRatio = height / width;
                }
                Matcher page = PAGE.matcher(pdf);
                while (page.find()) pageCount++;
            } catch (Exception e) {
                Log.e("PDFView", "load pdf error", e);
            }
            post(() -> scrollTo(0, (int) (Math.min(defaultPage, Math.max(pageCount - 1, 0)) * (pageHeight() + pageSpacing()))));
            invalidate();
        }
    }
}
