package com.cyterex.barclayslive.app.live.pdf;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.soldebex.pdf.PDFViewCtrl;

/**
 * Text selection on the PDF page: a long press selects the word under the finger, a drag
 * extends the selection, and the selected text goes to the page for clipping, highlighting or
 * annotating. Highlights are painted over the selected text.
 */
public class TextSelect implements ToolManager.Tool {

    public final ToolManager manager;
    public final PDFViewCtrl ctrl;
    public final Path highlightPath = new Path();
    public final Paint highlightPaint = new Paint();
    public float startX;
    public float startY;
    public boolean selecting;

    public TextSelect(ToolManager manager) {
        this.manager = manager;
        this.ctrl = manager.ctrl;
        highlightPaint.setColor(Color.YELLOW);
        highlightPaint.setAlpha(96);
        highlightPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onLongPress(MotionEvent e) {
        startX = e.getX();
        startY = e.getY();
        ctrl.selectByStructWithSmartSnapping(startX, startY, startX, startY);
        selecting = ctrl.hasSelection();
        ctrl.invalidate();
        return true;
    }

    @Override
    public boolean onMove(MotionEvent e1, MotionEvent e2) {
        if (!selecting) {
            return false;
        }
        ctrl.select(startX, startY, e2.getX(), e2.getY());
        ctrl.invalidate();
        return true;
    }

    @Override
    public boolean onUp(MotionEvent e) {
        if (!selecting) {
            return false;
        }
        selecting = false;
        int begin = ctrl.getSelectionBeginPage();
        int end = ctrl.getSelectionEndPage();
        StringBuilder text = new StringBuilder();
        for (int page = begin; page >= 1 && page <= end; page++) {
            String pageText = ctrl.getSelection(page).getAsUnicode();
            if (pageText != null) {
                text.append(pageText);
            }
        }
        // the page keeps the 0-based page index with the highlight
        manager.fragment.onTextSelected(this, text.toString().trim(), begin - 1, "", "");
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (ctrl.hasSelection()) {
            clearSelection();
            return true;
        }
        return false;
    }

    public void clearSelection() {
        selecting = false;
        ctrl.clearSelection();
        ctrl.invalidate();
    }

    /** Paints the current selection as a highlight. */
    public void createHighlight() {
        if (ctrl instanceof BarclaysPDFViewCtrl && ctrl.hasSelection()) {
            ((BarclaysPDFViewCtrl) ctrl).makeSearchResult(PDFViewCtrl.TextSearchResult.FOUND, highlightPath, highlightPaint);
        }
    }

    /** Paints the quads (page points, eight a quad) that an annotation was made on. */
    public void createAnnotation(double[] quads, int page) {
        if (quads == null || quads.length < 8) {
            return;
        }
        int last = quads.length - 8;
        ctrl.select(quads[0], quads[1], page, quads[last + 4], quads[last + 5], page);
        createHighlight();
    }
}
