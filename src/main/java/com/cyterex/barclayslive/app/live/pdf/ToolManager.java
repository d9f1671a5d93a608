package com.cyterex.barclayslive.app.live.pdf;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.PointerIcon;

import com.cyterex.barclayslive.app.live.fragment.ViewPDFFragment;
import com.soldebex.pdf.CurvePainter;
import com.soldebex.pdf.PDFViewCtrl;

/**
 * Answers the PDF view's touch callbacks for the publication page: a long press starts a text
 * selection, a drag extends it and lifting the finger hands the selected text to the page.
 */
public class ToolManager implements PDFViewCtrl.ToolManager {

    /** A tool that takes the view's gestures. */
    public interface Tool {
        boolean onLongPress(MotionEvent e);

        boolean onMove(MotionEvent e1, MotionEvent e2);

        boolean onUp(MotionEvent e);

        boolean onSingleTapConfirmed(MotionEvent e);
    }

    public final ViewPDFFragment fragment;
    public final PDFViewCtrl ctrl;
    public Tool tool;

    public ToolManager(ViewPDFFragment fragment, PDFViewCtrl ctrl) {
        this.fragment = fragment;
        this.ctrl = ctrl;
        this.tool = new TextSelect(this);
    }

    @Override
    public boolean onLongPress(MotionEvent e) {
        return tool.onLongPress(e);
    }

    @Override
    public boolean onMove(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return tool.onMove(e1, e2);
    }

    @Override
    public boolean onUp(MotionEvent e, PDFViewCtrl.PriorEventMode priorEventMode) {
        return tool.onUp(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return tool.onSingleTapConfirmed(e);
    }

    @Override
    public boolean isCreatingAnnotation() {
        return false;
    }

    @Override
    public void onAnnotPainterUpdated(int page, long id, CurvePainter painter) {
    }

    @Override
    public void onChangePointerIcon(PointerIcon pointerIcon) {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onControlReady() {
    }

    @Override
    public void onCustomEvent(Object obj) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onDocumentDownloadEvent(PDFViewCtrl.DownloadState state, int page, int downloaded, int total, String message) {
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public void onDoubleTapEnd(MotionEvent e) {
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public void onDoubleTapZoomAnimationBegin() {
    }

    @Override
    public void onDoubleTapZoomAnimationEnd() {
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onDraw(Canvas canvas, Matrix matrix) {
    }

    @Override
    public boolean onDrawEdgeEffects(Canvas canvas, int width, int height) {
        return false;
    }

    @Override
    public boolean onFlingStop() {
        return false;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    public void onPageTurning(int oldPage, int newPage) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public boolean onPointerDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onPostSingleTapConfirmed() {
    }

    @Override
    public void onPullEdgeEffects(int edge, float delta) {
    }

    @Override
    public void onReleaseEdgeEffects() {
    }

    @Override
    public void onRenderingFinished() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public boolean onScale(float x, float y) {
        return false;
    }

    @Override
    public boolean onScaleBegin(float x, float y) {
        return false;
    }

    @Override
    public boolean onScaleEnd(float x, float y) {
        return false;
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
    }

    @Override
    public void onSetDoc() {
    }

    @Override
    public boolean onShowPress(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
