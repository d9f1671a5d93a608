/*
 * Chooses corner-radius masks for the buttons of a segmented radio group from the button's
 * position and the group's orientation. The masks are built once when the object is created. The
 * last child count and position are cached, so the mask is picked again only when one of them
 * changes.
 */
package app.live.support;

import android.util.TypedValue;
import android.view.View;
import android.widget.RadioGroup;

import com.cyterex.barclayslive.app.live.ui.generic.SegmentedGroup;
import com.cyterex.live.R;

public class SegmentedRadioBackground {
    public final SegmentedGroup group;

    // radius used for the rounded corners
    public float cornerRadius;

    public final int checkedDrawable = R.drawable.radio_checked;
    public final int uncheckedDrawable = R.drawable.radio_unchecked;

    /**
     * The gap value is 0.1dp converted to pixels for the current display density.
     */
    public final float spacing;

    public int childCount = -1;
    public int position = -1;
    /**
     * Holds the mask last chosen; it stays null until the first update.
     */
    public float[] currentMask;

    /**
     * Each mask has eight values, two per corner, with cornerRadius on rounded corners and spacing
     * on the flat ones.
     */
    public final float[] leftEdgeMask;
    public final float[] rightEdgeMask;
    public final float[] middleMask;
    public final float[] singleMask;

    public final float[] topEdgeMask;
    public final float[] bottomEdgeMask;

    public SegmentedRadioBackground(SegmentedGroup group, float minRadius) {
        this.group = group;
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.1f, group.getResources().getDisplayMetrics());
        // The masks copy cornerRadius now, so changing the field later does not change them.
        cornerRadius = minRadius;

        // set up mask lists for the various orientations and positions
        leftEdgeMask = new float[]{cornerRadius, cornerRadius, spacing, spacing, spacing, spacing, cornerRadius, cornerRadius};
        rightEdgeMask = new float[]{spacing, spacing, cornerRadius, cornerRadius, cornerRadius, cornerRadius, spacing, spacing};
        middleMask = new float[]{spacing, spacing, spacing, spacing, spacing, spacing, spacing, spacing};
        singleMask = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        topEdgeMask = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, spacing, spacing, spacing, spacing};
        bottomEdgeMask = new float[]{spacing, spacing, spacing, spacing, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
    }

    /**
     * The first element of a is either the radio button view or the child count and position.
     */
    private Object updateBackground(int n, Object... a) {
        float[] mask = null;
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1: {
                View radioButton = (View) a[0];
                int childCount = group.getChildCount();
                int position = group.indexOfChild(radioButton);

                // Recurses with a fixed selector to refresh currentMask, then returns it. This
                // case is the only one that returns a mask.
                updateBackground(162300, childCount, position);
                mask = currentMask;
                break;
            }
            case 3: {
                int childCount = (Integer) a[0];
                int position = (Integer) a[1];
                // The unchanged case keeps currentMask, and this branch leaves mask null, so it
                // returns null.
                if (this.childCount != childCount || this.position != position) {
                    this.childCount = childCount;
                    this.position = position;

                    // Example: with three children in a horizontal group, position 0 gets
                    // leftEdgeMask, 2 gets rightEdgeMask and 1 gets middleMask.
                    if (childCount == 1) {
                        currentMask = singleMask;
                    } else {
                        if (position == 0) {
                            currentMask = group.getOrientation() == RadioGroup.HORIZONTAL ? leftEdgeMask : topEdgeMask;
                        } else if (position == childCount - 1) {
                            currentMask = group.getOrientation() == RadioGroup.HORIZONTAL ? rightEdgeMask : bottomEdgeMask;
                        } else {
                            currentMask = middleMask;
                        }
                    }
                }
                break;
            }
            // Any other reduced selector returns null without touching the cached state.
            default:
                return null;
        }
        return mask;
    }

    public Object dispatch(int n, Object... a) {
        return updateBackground(n, a);
    }

}
