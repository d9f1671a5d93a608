/*
 * A GridView that measures itself tall enough for all of its rows instead of limiting its height
 * and scrolling. onMeasure passes the width spec through to the dispatcher and replaces the height
 * spec with an unbounded AT_MOST one.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import app.live.support.KeyProvider;

public class ExpandedGridView extends GridView {
    public ExpandedGridView(Context context) {
        super(context);
    }

    public ExpandedGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExpandedGridView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Measures with an unbounded AT_MOST height so the grid shows all its rows.
    private Object dispatchMeasureEvent(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 4:
                int widthMeasureSpec = ((Integer) args[0]).intValue();
                ((Integer) args[1]).intValue();
                // The incoming height spec is ignored. 536870911 equals Integer.MAX_VALUE >> 2,
                // which fits in MeasureSpec's size bits, so AT_MOST with it lets the grid take as
                // much height as its rows need.
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST));
                return null;
            default:
                return null;
        }
    }

    public Object dispatchCall(int code, Object... args) {
        return dispatchMeasureEvent(code, args);
    }

    @Override // android.widget.GridView, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are boxed and sent to the dispatcher, which uses only the width.
        dispatchMeasureEvent(366675, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec));
    }
}
