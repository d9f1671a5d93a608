/*
 * Extends the PDF viewer control so a text selection can be outlined as a path of closed
 * quadrilaterals and painted over the rendered page. Every public method and the onDraw override
 * hand an opcode and arguments to one private dispatcher, whose branches share the stored path,
 * the paint and a hide flag. One branch stores a path and paint, another refills that stored path
 * from the selection quads, and the drawing branch paints it after the base rendering. The refill
 * needs a path stored first, and clearing nulls both path and paint, so nothing is drawn until a
 * new pair is stored.
 */
package com.cyterex.barclayslive.app.live.pdf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.soldebex.pdf.PDFViewCtrl;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator2;

public class BarclaysPDFViewCtrl extends PDFViewCtrl {
    public static final String TAG;
    /**
     * When true, the drawing branch skips painting the stored path but keeps it.
     */
    public boolean mHideSelections;
    /**
     * The drawing branch needs both this and mSelPath non-null; one branch sets the pair together
     * and another clears them together.
     */
    public Paint mPaint;
    public Path mSelPath;

    // Decodes the log tag when the class is loaded.
    static {
        int seed = MersenneTwister.nextInt();
        int mask = (0x635769b2 | 0x1f6c1712) & (~1666673074 | ~527177490);
        short key = (short) (RandomGenerator2.nextInt() ^ (~mask & seed | ~seed & mask));
        int[] codes = new int["9Yk]g]vq?47H\\Yl9[ZU".length()];
        CharCursor cursor = new CharCursor("9Yk]g]vq?47H\\Yl9[ZU");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            codes[index] = transform.fromValue(transform.toValue(codePoint) - (key ^ index));
            index++;
        }
        TAG = new String(codes, 0, index);
    }

    public BarclaysPDFViewCtrl(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mHideSelections = false;
    }

    private Object dispatchCommand(int op, Object... args) {
        // The branch is picked by the remainder of op divided by a value computed at run time from
        // a generator call and a constant.
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                this.mSelPath = null;
                this.mPaint = null;
                break;
            case 2:
                this.mHideSelections = ((Boolean) args[0]).booleanValue();
                break;
            case 3:
                // Rebuilds the stored path only for a FOUND result, when a path has been stored
                // and the selection begins on the page now shown; otherwise nothing changes.
                if (((TextSearchResult) args[0]) == TextSearchResult.FOUND && this.mSelPath != null && getSelectionBeginPage() == getCurrentPage()) {
                    // Reset first so outlines from an earlier selection are not kept next to the
                    // new ones.
                    this.mSelPath.reset();
                    // The scroll offsets are added to each screen point so the path sits in the
                    // view's scrolled coordinates.
                    float scrollX = getScrollX();
                    float scrollY = getScrollY();
                    int currentPage = getSelectionBeginPage();
                    int selEndPage = getSelectionEndPage();
                    while (currentPage <= selEndPage) {
                        Selection sel = getSelection(currentPage);
                        double[] quads = sel.getQuads();
                        // Each quad is eight doubles, four x,y corners; 16 values give two closed
                        // subpaths, while with 12 the integer division gives one and the last four
                        // values are never read.
                        int len = quads.length / 8;
                        if (len != 0) {
                            int i2 = 0;
                            for (int i3 = 0; i3 < len; i3++) {
                                double[] point = convPagePtToScreenPt(quads[i2], quads[i2 + 1], currentPage);
                                this.mSelPath.moveTo(((float) point[0]) + scrollX, ((float) point[1]) + scrollY);
                                double[] point2 = convPagePtToScreenPt(quads[i2 + 2], quads[i2 + 3], currentPage);
                                this.mSelPath.lineTo(((float) point2[0]) + scrollX, ((float) point2[1]) + scrollY);
                                double[] point3 = convPagePtToScreenPt(quads[i2 + 4], quads[i2 + 5], currentPage);
                                this.mSelPath.lineTo(((float) point3[0]) + scrollX, ((float) point3[1]) + scrollY);
                                double[] point4 = convPagePtToScreenPt(quads[i2 + 6], quads[i2 + 7], currentPage);
                                this.mSelPath.lineTo(((float) point4[0]) + scrollX, ((float) point4[1]) + scrollY);
                                this.mSelPath.close();
                                i2 += 8;
                            }
                        }
                        currentPage++;
                    }
                    // Requests a new render and invalidates the view so onDraw repaints with the
                    // rebuilt path.
                    requestRendering();
                    invalidate();
                    break;
                }
                break;
            case 4:
                // Runs the same walk over the selection but into a caller-supplied path, then
                // passes path and paint on through setTextSelected even when the result is not
                // FOUND, in which case the path goes on unchanged.
                TextSearchResult result = (TextSearchResult) args[0];
                Path path = (Path) args[1];
                Paint paint = (Paint) args[2];
                if (result == TextSearchResult.FOUND) {
                    float scrollX2 = getScrollX();
                    float scrollY2 = getScrollY();
                    int currentPage2 = getSelectionBeginPage();
                    int selEndPage2 = getSelectionEndPage();
                    while (currentPage2 <= selEndPage2) {
                        Selection sel2 = getSelection(currentPage2);
                        double[] quads2 = sel2.getQuads();
                        int len2 = quads2.length / 8;
                        if (len2 != 0) {
                            int i4 = 0;
                            for (int i5 = 0; i5 < len2; i5++) {
                                double[] point5 = convPagePtToScreenPt(quads2[i4], quads2[i4 + 1], currentPage2);
                                path.moveTo(((float) point5[0]) + scrollX2, ((float) point5[1]) + scrollY2);
                                double[] point6 = convPagePtToScreenPt(quads2[i4 + 2], quads2[i4 + 3], currentPage2);
                                path.lineTo(((float) point6[0]) + scrollX2, ((float) point6[1]) + scrollY2);
                                double[] point7 = convPagePtToScreenPt(quads2[i4 + 4], quads2[i4 + 5], currentPage2);
                                path.lineTo(((float) point7[0]) + scrollX2, ((float) point7[1]) + scrollY2);
                                double[] point8 = convPagePtToScreenPt(quads2[i4 + 6], quads2[i4 + 7], currentPage2);
                                path.lineTo(((float) point8[0]) + scrollX2, ((float) point8[1]) + scrollY2);
                                path.close();
                                i4 += 8;
                            }
                        }
                        currentPage2++;
                    }
                }
                setTextSelected(path, paint);
                requestRendering();
                invalidate();
                break;
            case 5:
                PDFViewCtrl.PageChangeListener listener = (PDFViewCtrl.PageChangeListener) args[0];
                break;
            case 291:
                Path p = (Path) args[0];
                this.mPaint = (Paint) args[1];
                this.mSelPath = p;
                break;
            case 292:
                Canvas canvas = (Canvas) args[0];
                super.onDraw(canvas);
                // The base control draws first so the outline lands on top. Painting is skipped if
                // path or paint is missing, selections are hidden, or the selection begins on a
                // page other than the current one.
                if (!(this.mSelPath == null || this.mPaint == null || this.mHideSelections || getSelectionBeginPage() != getCurrentPage())) {
                    canvas.drawPath(this.mSelPath, this.mPaint);
                    break;
                }
        }

        // Every branch returns null, so callers of dispatch get no result back.
        return null;
    }

    private void setTextSelected(Path path, Paint paint) {
        dispatchCommand(270786, path, paint);
    }

    /**
     * Lets outside code send any opcode and arguments to the dispatcher; the arguments must match
     * the types the reached branch casts, or a ClassCastException is thrown.
     */
    public Object dispatch(int op, Object... args) {
        return dispatchCommand(op, args);
    }

    public void clearTextSelected() {
        // Sends an empty argument array, so any branch that reads args[0] would throw
        // ArrayIndexOutOfBoundsException.
        dispatchCommand(66122, new Object[0]);
    }

    public void hideSelections(boolean hide) {
        // The flag is boxed because the dispatcher takes Object arguments and unboxes it in its
        // branch.
        dispatchCommand(595091, Boolean.valueOf(hide));
    }

    public void makeSearchResult(TextSearchResult result) {
        dispatchCommand(444817, result);
    }

    public void makeSearchResult(TextSearchResult result, Path path, Paint paint) {
        // The caller's path is only appended to, never reset, so anything already in it stays.
        dispatchCommand(18037, result, path, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing goes entirely through the dispatcher, so the base onDraw runs only when this
        // opcode reaches the branch that calls it.
        dispatchCommand(186633, canvas);
    }

    public void setPageChangeListener(PDFViewCtrl.PageChangeListener listener) {
        dispatchCommand(300555, listener);
    }
}
