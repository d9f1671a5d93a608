/*
 * Holds references to the views of one magazine carousel tile together with its adapter. A static
 * dispatch helper writes a string into SharedStringHolder when the reduced op code is 3.
 */
package app.live.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.ui.generic.IconFontTextView;
import com.cyterex.barclayslive.app.live.ui.magazine.MagazineCarouselTileAdapter;

public class MagazineTileViewHolder {

    public final MagazineCarouselTileAdapter adapter;

    public static Object setSharedString(final int op, final Object... args) {
        // Any other remainder leaves SharedStringHolder.value unchanged, and a first argument that
        // is not a String throws ClassCastException.
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3:
                SharedStringHolder.value = (String) args[0];
                break;
        }
        return null;
    }
    public TextView titleText;
    public TextView subtitleText;
    public ImageView coverImage;
    public TextView dateText;
    public IconFontTextView iconFont;
    public View container;
    public View divider;
    public TextView priceText;
    public ImageView thumbImage;
    public ImageView iconImage;
    public TextView categoryText;

    public MagazineTileViewHolder(MagazineCarouselTileAdapter adapter) {
        this.adapter = adapter;
    }
}
