/*
 * Lays out a tutorial page whose thumbnail strip is stacked vertically or horizontally according
 * to the page's width, recomputed on each size change.
 */
package com.cyterex.barclayslive.app.live.ui.help;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cyterex.live.R;

import app.live.support.TutorialOrientationRunnable;

public class TutorialPageView extends LinearLayout {
    public TutorialPageView(Context context) {
        super(context);
    }

    public TutorialPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example: with density 2.0 the threshold is 840 pixels, so a width of 1080 picks
        // HORIZONTAL and 720 keeps VERTICAL.
        final float dpRatio = getResources().getDisplayMetrics().density;

        final LinearLayout thumbViewer = (LinearLayout) findViewById(R.id.thumbViewer);

        int orientation = LinearLayout.VERTICAL;

        // Lay the thumbnails out horizontally once the view is wider than 420dp.
        if (w > dpRatio * 420.0F)
            orientation = LinearLayout.HORIZONTAL;

        final Handler handler = new Handler();
        // The orientation and thumbViewer go to a runnable posted 10 ms later on this thread's
        // looper instead of being used inside onSizeChanged, which runs during layout.
        handler.postDelayed(new TutorialOrientationRunnable(this, orientation, thumbViewer), 10);
    }
}
