/*
 * When op reaches case 3390, hands the carousel adapter a one-element list with the tile's divider
 * view to highlight. Every other op returns null.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.magazine.MagazineCarouselTileAdapter;

import java.util.Arrays;

/**
 * Passes the tapped tile's view to the carousel adapter.
 */
public class MagazineTileClickListener implements View.OnClickListener {
    public final MagazineCarouselTileAdapter adapter;
    public final MagazineTileViewHolder tile;

    public MagazineTileClickListener(MagazineCarouselTileAdapter adapter, MagazineTileViewHolder tile) {
        this.adapter = adapter;
        this.tile = tile;
    }

    private Object handle(int op, Object... args) {
        switch (op % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 3390: {
                View view = (View) args[0];
                // Only tile.divider is passed, not the tapped view. Arrays.asList makes a
                // fixed-size list backed by the array, so the adapter cannot add entries to it.
                adapter.highlightViews(Arrays.asList(new View[]{tile.divider}));
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }

    @Override
    public void onClick(View view) {
        handle(532358, view);
    }
}
