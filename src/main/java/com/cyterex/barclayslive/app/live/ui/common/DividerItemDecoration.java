/*
 * Draws a Drawable divider between the children of a RecyclerView that uses a LinearLayoutManager,
 * in either orientation. getItemOffsets and onDrawOver forward their arguments to the private
 * dispatchDecoration, which picks a case from the command code. The offset case reserves the
 * divider's intrinsic height or width before every item except position 0. The draw case paints
 * the divider at each child's leading edge. drawFirst and drawLast add a divider before the first
 * visible child and after the last. Orientation comes from a helper case that throws
 * IllegalStateException for any other layout manager.
 */
package com.cyterex.barclayslive.app.live.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.StringDecoder;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Null turns off both offsets and drawing. It is set from the theme's listDivider attribute or
     * passed in directly.
     */
    public Drawable divider;
    /**
     * When true the draw loop starts at child 0, so a divider is drawn before the first visible
     * child; offsets do not change for it.
     */
    public boolean drawFirst = false;
    /**
     * When true an extra divider is drawn just past the last visible child's bottom or right
     * margin.
     */
    public boolean drawLast = false;

    /**
     * command modulo (0x83c49a4c ^ MersenneTwister.nextInt()) picks a case. Params are positional
     * and cast per case, and a remainder with no case returns null.
     */
    private Object dispatchDecoration(int command, Object... params) {
        switch (command % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5: {
                RecyclerView rv = (RecyclerView) params[0];

                // Orientation is read only from a LinearLayoutManager; a null manager also fails
                // instanceof and throws.
                if (!(rv.getLayoutManager() instanceof  LinearLayoutManager))
                    throw new IllegalStateException(
                            StringDecoder.decodeText(
                                    "", (short) (RandomGenerator.nextInt2() ^ 0x38be)));

                return (((LinearLayoutManager) rv.getLayoutManager()).getOrientation());
            }
            case 17: {
                Rect outRect = (Rect) params[0];
                View view = (View) params[1];
                RecyclerView parent = (RecyclerView) params[2];
                RecyclerView.State state = (RecyclerView.State) params[3];

                super.getItemOffsets(outRect, view, parent, state);

                if (divider == null) {
                    return null;
                }

                // Position 0 gets no offset, so the space falls only between items. A view with no
                // adapter position also gets none, because getChildPosition returns -1.
                if (parent.getChildPosition(view) < 1) {
                    return null;
                }

                // Re-enters this dispatcher with the orientation code; the result is unboxed to
                // int.
                int orientation = (int)dispatchDecoration(96181, parent);
                if (orientation == LinearLayoutManager.VERTICAL) {
                    // Vertical lists reserve space above the item equal to the divider's height;
                    // for example, a 2 px divider pushes item 1 down by 2 px. Horizontal lists
                    // reserve its width on the left instead.
                    outRect.top = divider.getIntrinsicHeight();
                    return null;
                }

                outRect.left = divider.getIntrinsicWidth();
                return null;
            }
            case 21: {
                Canvas c = (Canvas) params[0];
                RecyclerView parent = (RecyclerView) params[1];
                RecyclerView.State state = (RecyclerView.State) params[2];

                if (divider == null) {
                    super.onDrawOver(c, parent, state);
                    return null;
                }

                int orientation = (int) dispatchDecoration(96181, parent);
                // Only the main-axis size and the cross-axis span are set here; the other two
                // bounds are set per child in the loop.
                int height = 0;
                int width = 0;
                int left = 0;
                int right = 0;
                int top = 0;
                int bottom = 0;

                int count = parent.getChildCount();
                if (orientation == LinearLayoutManager.VERTICAL) {
                    height = divider.getIntrinsicHeight();
                    // The divider spans the padded width: width 1080 with 16 px padding on each
                    // side gives left 16 and right 1064.
                    left = parent.getPaddingLeft();
                    right = parent.getWidth() - parent.getPaddingRight();
                } else {
                    width = divider.getIntrinsicWidth();
                    top = parent.getPaddingTop();
                    bottom = parent.getHeight() - parent.getPaddingBottom();
                }

                // Starting at 1 skips the first visible child unless drawFirst is set; i indexes
                // attached children, not adapter positions.
                for (int i = (drawFirst ? 0 : 1); i < count; i++) {
                    View child = parent.getChildAt(i);

                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

                    if (orientation == LinearLayoutManager.VERTICAL) {
                        // The divider starts at the child's top minus its top margin. For example,
                        // top 200, margin 8 and height 2 give bounds from 192 to 194.
                        top = child.getTop() - layoutParams.topMargin;
                        bottom = top + height;
                    } else {
                        left = child.getLeft() - layoutParams.leftMargin;
                        right = left + width;
                    }

                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }

                // count > 0 keeps getChildAt(count - 1) from running on an empty list.
                if (drawLast && count > 0) {
                    View child = parent.getChildAt(count - 1);

                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

                    if (orientation == LinearLayoutManager.VERTICAL) {
                        // getItemOffsets reserves no space for this trailing divider.
                        top = child.getBottom() + layoutParams.bottomMargin;
                        bottom = top + height;
                    } else {
                        left = child.getRight() + layoutParams.rightMargin;
                        right = left + width;
                    }

                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }

                return null;
            }
        }

        return null;
    }

    public DividerItemDecoration(Context context, AttributeSet attrs) {
        // Reads android.R.attr.listDivider through the given attributes and theme; the TypedArray
        // is recycled once the drawable is taken.
        final TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();

    }

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    /**
     * Same as the two-argument constructor, then turns on the leading and trailing caps.
     */
    public DividerItemDecoration(Context context, AttributeSet attrs, boolean enableCapStart, boolean enableCapEnd) {
        this(context, attrs);
        this.drawFirst = enableCapStart;
        this.drawLast = enableCapEnd;
    }

    public DividerItemDecoration(Drawable divider, boolean enableCapStart, boolean enableCapEnd) {
        this(divider);
        this.drawFirst = enableCapStart;
        this.drawLast = enableCapEnd;
    }

    /**
     * Exposes the private dispatcher with the caller's code and params.
     */
    public Object dispatch(int command, Object... params) {
        return dispatchDecoration(command, params);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // outRect is filled in place; the return value is discarded.
        dispatchDecoration(402754, outRect, view, parent, state);

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        dispatchDecoration(228439, c, parent, state);
    }
}
