/*
 * A LinearLayout holding one page's row of up to six carousel tiles. The constructor inflates a
 * view for each slot from the carousel's tile provider, gives it a border and a click listener
 * carrying its slot index, and keeps it in tiles. refresh later shows only tilesPerRow slots and
 * binds each to its tile index on the page, hiding slots past the provider's tile count. dispatch
 * sends one integer code to refresh.
 */
package app.live.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyterex.barclayslive.app.live.ui.generic.Carousel;
import com.cyterex.live.R;

import java.util.ArrayList;

/**
 * A Linear Layout used to hold a single row of tiles within the Carousel.
 */
public class CarouselRow extends LinearLayout {

    public final Carousel carousel;
    /**
     * Views in slot order; refresh reads them by slot index 0 to 5.
     */
    public final ArrayList<View> tiles = new ArrayList<>();
    /**
     * The page number of this row; a slot's tile index is page * tilesPerRow + slot.
     */
    public int page;

    public CarouselRow(Carousel carousel, Context context, int page) {
        super(context);

        this.carousel = carousel;
        this.page = page;

        // Set up the ViewGroup
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Weight 1 makes the row share the parent's space equally with other weighted children.
        params.weight = 1;
        setLayoutParams(params);

        // Decode the inflater service name
        final Context carouselContext = carousel.context;
        final short seed = (short) (CarouselKeySeed.value() ^ 0xffffa195);
        final short offset = (short) (CarouselKeySeed.value() ^ 0xffffdbf2);
        final int[] codePoints = new int["".length()];
        final CodePointReader reader = new CodePointReader("");
        int position = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.next();
            final CharMapper mapper = CharMapper.of(codePoint);
            // Each code point is moved back by seed plus its position, then forward by offset; the
            // result names the system service passed to getSystemService.
            codePoints[position] = mapper.fromValue(mapper.toValue(codePoint) - (seed + position) + offset);
            position++;
        }

        // Populate with tiles
        final LayoutInflater inflater = (LayoutInflater) carouselContext.getSystemService(new String(codePoints, 0, position));
        for (int index = 0; index < 6; index++) {
            // For example, with tilesPerRow 4 and page 2, slot 3 asks the provider for tile 11.
            final int tileIndex = (carousel.layout.tilesPerRow * this.page) + index;
            final View view = inflater.inflate(carousel.tileProvider.getTileResourceId(tileIndex), this, false);
            // If inflation returns null, the slot is left out of both the layout and tiles.
            if (view != null) {
                if (carousel.showTileBorders)
                    view.setBackgroundResource(index == 0 ? R.drawable.carousel_first_tile_border : R.drawable.carousel_tile_border);

                // The listener receives the slot index, not the tile index.
                view.setOnClickListener(new CarouselClickListener(this, carousel, index));
                addView(view);
                tiles.add(view);
            }
        }
    }

    // Case 1: refreshes the row's tiles.
    public Object dispatch(int code, Object... args) {
        // The divisor comes from a key value; refresh runs only when code modulo it is 1, and any
        // other remainder returns null with no effect.
        switch (code % (0x83c49a4c ^ KeyProvider.value())) {
            case 1:
                refresh();
                return null;
            default:
                return null;
        }
    }

    public void refresh() {
        for (int index = 0; index < 6; index++) {
            // Slots beyond tilesPerRow become GONE and take no space; for example, with
            // tilesPerRow 4, slots 4 and 5 disappear.
            tiles.get(index).setVisibility(index < carousel.layout.tilesPerRow ? View.VISIBLE : View.GONE);

            if (index < carousel.layout.tilesPerRow) {
                final int tileIndex = page * carousel.layout.tilesPerRow + index;
                final View tile = tiles.get(index);
                // Slots past the last tile are INVISIBLE rather than GONE, so they keep their
                // space in the row. For example, with 10 tiles, tilesPerRow 4 and page 2, tile
                // indexes 10 and 11 leave slots 2 and 3 blank.
                if (tileIndex < carousel.tileProvider.getTileCount()) {
                    carousel.tileProvider.updateTile(tileIndex, tile);
                    tile.setVisibility(View.VISIBLE);
                } else {
                    tile.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
