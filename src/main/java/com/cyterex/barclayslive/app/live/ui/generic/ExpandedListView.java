/*
 * A ListView that measures itself tall enough to show all its items rather than scroll, then
 * writes that height into its layout params. onMeasure and the public dispatch both feed one
 * private switch, which picks its branch from the key's remainder against a value derived from
 * DispatchKey, so the branch that runs depends on that runtime value.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

import app.live.support.DispatchKey;

public class ExpandedListView extends ListView {

    public ExpandedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandedListView(Context context) {
        super(context);
    }

    public ExpandedListView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The only working branch (remainder 4) reads the width and height specs from argument
     * positions 0 and 1. Any other remainder returns null without measuring, and every path
     * returns null.
     */
    private Object measureExpanded(int key, Object... args) {

        final int MEASUREDSPEC_WIDTH = 0;
        final int MEASUREDSPEC_HEIGHT = 1;
        // Resolve the method key against the runtime dispatch key
        switch (key % (0x83c49a4c ^ DispatchKey.get())) {
            case 4: {
                int widthSpec = ((Integer) args[MEASUREDSPEC_WIDTH])
                        .intValue();
                int heightSpec = ((Integer) args[MEASUREDSPEC_HEIGHT])
                        .intValue();
                // Measure with a large AT_MOST height so the list takes the height of all its items
                ExpandedListView.super
                        .onMeasure(widthSpec,
                                MeasureSpec.makeMeasureSpec(16777215,
                                        MeasureSpec.AT_MOST));

                // Copying the measured height into the layout params fixes the view at its full
                // content height for the parent's later layout passes.
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = getMeasuredHeight();
            }
            break;
            default: {
                return null;
            }
        }

        return null;
    }


    public Object dispatch(int key, Object... args) {
        return measureExpanded(key, args);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is passed along, but the measuring branch replaces it with its
        // own AT_MOST spec.
        measureExpanded(138257, widthMeasureSpec, heightMeasureSpec);
    }
}
