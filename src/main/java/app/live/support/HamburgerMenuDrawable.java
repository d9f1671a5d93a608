/*
 * Draws a navigation icon that replaces the standard drawer arrow with a drawable from the
 * activity's resources. The intrinsic size methods and draw all test the same field. When it is
 * non-null, sizes come from that drawable, and it is scaled to fit the bounds while keeping its
 * aspect ratio. When it is null, the superclass arrow is used throughout.
 */
package app.live.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.live.R;

/**
 * A {@link DrawerArrowDrawable} that can have an overridden custom drawable.
 */

public class HamburgerMenuDrawable extends DrawerArrowDrawable {

    public final NavigationActivity activity;
    public final Drawable hamburgerIcon;

    public HamburgerMenuDrawable(NavigationActivity navigationActivity, Context themedContext) {
        super(themedContext);

        this.activity = navigationActivity;
        // Loaded once at construction, into a final field, so the choice between custom icon and
        // arrow is fixed for this drawable's lifetime.
        hamburgerIcon = activity.getResources().getDrawable(R.drawable.hamburger_icon);
    }

    /**
     * Selectors matching 22, 23 and 24 route to draw, intrinsic height and intrinsic width; all
     * others return null.
     */
    public Object dispatch(int i, Object... os) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 22:
                draw((Canvas) os[0]);
                return null;
            case 23:
                return getIntrinsicHeight();
            case 24:
                return getIntrinsicWidth();
            default:
                return null;
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return hamburgerIcon != null ? hamburgerIcon.getIntrinsicWidth() : super.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return hamburgerIcon != null ? hamburgerIcon.getIntrinsicHeight() : super.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {

        if (hamburgerIcon != null) {

            Rect bounds = this.getBounds();

            // The icon's width over its height; for example, a 48 by 24 icon gives 2.0.
            float aspect = (float) hamburgerIcon.getIntrinsicWidth()
                    / hamburgerIcon.getIntrinsicHeight();

            int left;
            int top;
            int width;
            int height;

            // Fit by width when the scaled height fits. With bounds of 100x80 and aspect 2.0,
            // 100/2 = 50 <= 80, so width is 100, height is 50 and top is shifted by (80-50)/2 = 15
            // to centre it vertically. Otherwise fit by height and centre horizontally.
            if (bounds.width() / aspect <= bounds.height()) {
                width = bounds.width();
                height = (int) (width / aspect);

                left = bounds.left;
                top = bounds.top + (bounds.height() - height) / 2;
            } else {
                height = bounds.height();
                width = (int) (height * aspect);

                left = bounds.left + (bounds.width() - width) / 2;
                top = bounds.top;
            }

            // Bounds are reapplied on every draw, so the icon follows any change to this
            // drawable's own bounds.
            hamburgerIcon.setBounds(left, top, left + width, top + height);
            hamburgerIcon.draw(canvas);

        } else {

            super.draw(canvas);
        }

    }

}
