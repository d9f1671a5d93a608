/*
 * Turns a click on one carousel cell into an indexed item click on the owning row's carousel. It
 * also maps a publication branding category to a colour resource id. Each listener is built for
 * one cell position, and the absolute index is worked out at click time from the row's current
 * page. Both methods run their branch only when the id's remainder under a divisor from
 * MersenneTwister.nextInt() matches.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.generic.Carousel;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.live.R;

public class CarouselClickListener implements View.OnClickListener {
    public final CarouselRow owner;
    public final Carousel carousel;
    public final int position;

    public CarouselClickListener(CarouselRow owner, Carousel carousel, int position) {
        this.owner = owner;
        this.carousel = carousel;
        this.position = position;
    }

    private Object handleItemClick(int dispatchId, Object... args) {
        switch (dispatchId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3390:
            {
                View view = (View) args[0];
                // index = itemsPerPage * page + position. For example, 4 items per page on page 2
                // at position 1 gives 9. The page is read when the click happens, so one listener
                // follows page changes.
                int index = owner.carousel.config.itemsPerPage * owner.page + position;
                owner.carousel.itemClickListener.onClick(index, view);
            }
            break;
        }
        return null;
    }

    public static Object getCategoryColor(int dispatchId, Object... args) {
        switch (dispatchId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
            {
                Publication.BrandingCategory category = (Publication.BrandingCategory) args[0];
                int color;
                switch (category) {
                    case CORE:
                        color = R.color.category_core;
                        break;

                    case FOCUS:
                        color = R.color.category_focus;
                        break;

                    case SIGNATURE:
                        color = R.color.category_signature;
                        break;

                    // Any category not listed falls back to the white background colour. A null
                    // category throws when it is switched on.
                    default:
                        color = R.color.bg_white;
                        break;
                }
                // The result is the resource id boxed as an Integer, not a resolved colour value.
                return color;
            }
        }
        return null;
    }

    @SuppressWarnings("unused")
    public Object dispatch(int dispatchId, Object... args) {
        return handleItemClick(dispatchId, args);
    }

    @Override
    public void onClick(View v) {
        // The fixed id 153665 has to hit case 3390 under the divisor for the click to be
        // forwarded.
        handleItemClick(153665, v);
    }
}
