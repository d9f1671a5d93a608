/*
 * A seek bar that paints coloured bands behind its track before the normal drawing. addSegment
 * appends a SeekBarParams to segments. onDraw walks that list from left to right, gives each band
 * a width equal to its fraction as a percent of the view width, stretches the last band to the
 * right edge, and then lets the superclass draw the bar over the bands. Both methods go through
 * dispatchSeekAction, whose branch depends on the remainder of the action code.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.live.support.MersenneTwister;
import app.live.support.SeekBarParams;

import java.util.ArrayList;

/**
 * This modifies the existing SeekBar to draw colored segments behind it
 */
public class CustomSeekBar extends AppCompatSeekBar {
    /**
     * The same Paint and Rect are reused on every draw, so drawing allocates no objects per frame.
     */
    public Paint paint = new Paint();
    public Rect bounds = new Rect();
    /**
     * Bands are drawn in the order they were added.
     */
    public ArrayList<SeekBarParams> segments = new ArrayList<>();

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Object dispatchSeekAction(int action, Object... args) {
        switch (action % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1: {
                int color = (int) args[0];
                double percentage = (double) args[1];
                SeekBarParams segment = new SeekBarParams(this, color, percentage);
                if (segments != null) {
                    segments.add(segment);
                }
            }
            break;
            case 5: {
                Canvas canvas = (Canvas) args[0];
                /* Draw the segments here; the last one fills the remaining width */

                if (segments != null && segments.size() > 0) {

                    int start = 0;
                    int end;

                    for (SeekBarParams segment : segments) {
                        // The segment's position is passed to getColor as a colour resource id.
                        paint.setColor(getResources().getColor(segment.position));
                        // The width is truncated to an int, so 33.3 percent of 1000 gives 333. For
                        // example, with width 1000 and fractions 30, 30 and 20, the bands run 0 to
                        // 300, 300 to 600, and 600 to 1000, where the last is stretched from 800.
                        end = start + (int) ((segment.fraction * getWidth()) / 100);
                        // This is an identity check against the last list entry. Each addSegment
                        // call creates a new object, so only the final band is stretched.
                        if (segments.get(segments.size() - 1) == segment && end != getWidth()) {
                            end = getWidth();
                        }
                        // Each band is inset from the top and bottom by half the thumb offset.
                        bounds.set(start, getThumbOffset() / 2, end, getHeight() - (getThumbOffset() / 2));
                        canvas.drawRect(bounds, paint);
                        start = end;
                    }
                }

                // The superclass draws after the bands so the bar sits on top of them, and it
                // draws even when there are no segments.
                super.onDraw(canvas);
            }
            break;
        }
        return null;
    }

    public void addSegment(int color, double percentage) {
        dispatchSeekAction(378694, color, percentage);
    }

    @Override
    public void onDraw(Canvas canvas) {
        dispatchSeekAction(162302, canvas);
    }

    public Object invokeSeekAction(int action, Object... args) {
        return dispatchSeekAction(action, args);
    }
}
