/*
 * A popup that shows a spinning ProgressBar over a PDF view. The constructor sizes it to fill the
 * parent and makes it ignore focus and touches, so input keeps reaching the views beneath.
 * showPopup, reached through dispatch, later shrinks it to 100 by 100 pixels and shows it anchored
 * to the PDFViewCtrl.
 */
package app.live.support;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.cyterex.barclayslive.app.live.fragment.ViewPDFFragment;
import com.soldebex.pdf.PDFViewCtrl;

public class PdfLoadingPopup extends PopupWindow {
    public final ViewPDFFragment fragment;
    public ProgressBar progressBar;
    public PDFViewCtrl viewCtrl;

    public PdfLoadingPopup(ViewPDFFragment fragment, PDFViewCtrl viewCtrl) {
        super(viewCtrl.getContext());
        this.fragment = fragment;

        this.viewCtrl = viewCtrl;
        progressBar = new ProgressBar(viewCtrl.getContext(), null, android.R.attr.progressBarStyle);
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);
        // A value of -1 selects the platform's default popup animation.
        setAnimationStyle(-1);
        setContentView(progressBar);
    }

    private Object showPopup(final int op, final Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                int[] viewCoord = new int[2];
                viewCtrl.getLocationOnScreen(viewCoord);
                setWidth(100);
                setHeight(100);
                // With Gravity.CENTER, the x and y arguments are offsets from the centred
                // position, and here they are the view's on-screen coordinates.
                showAtLocation(viewCtrl, Gravity.CENTER, viewCoord[0], viewCoord[1]);
                break;
        }
        return null;
    }

    public Object dispatch(final int op, final Object... args) {
        return showPopup(op, args);
    }
}
