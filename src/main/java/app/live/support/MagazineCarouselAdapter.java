/*
 * Pages a tile adapter's items across a ViewPager, laying out each page as a GridLayout of
 * rowCount by columnCount cells. getCount runs the layout with no view and zero sizes to find
 * where each page starts, and caches those start indices. instantiateItem reruns the layout from a
 * page's start index with real cell sizes to build its tiles. Tile views removed with a page go
 * into a pool and are handed back to the tile adapter for reuse.
 */
package app.live.support;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.cyterex.barclayslive.app.live.ui.magazine.MagazineCarouselTileAdapter;
import com.cyterex.live.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MagazineCarouselAdapter extends PagerAdapter {
    public final Context context;
    /**
     * Supplies the tile count, column spans and tile views. It must be set before any page is
     * built, because the layout pass calls it without a null check.
     */
    public MagazineCarouselTileAdapter tileAdapter;
    /**
     * Grid size in cells. With rowCount 1, the step that fills a column's first two rows is never
     * taken.
     */
    public int rowCount = 1;
    public int columnCount = 1;
    /**
     * When set and the grid is larger than 2 by 2, the first tile is 3 rows tall instead of 2.
     */
    public boolean wideLayout = false;
    /**
     * Index of the first tile on each page. getCount builds it lazily and reuses it until it is
     * set back to null.
     */
    public List<Integer> tilePositions;
    /**
     * Pool of detached tile views. destroyItem fills it, and each placed tile takes at most one
     * view from it.
     */
    public LinkedList<View> recycledViews = new LinkedList<View>();
    public DataSetObserver dataObserver = new AdapterChangeObserver(this);

    public MagazineCarouselAdapter(Context context) {
        this.context = context;
    }

    public Object dispatch(int request, Object... args) {
        return handle(request, args);
    }
    private Object handle(int request, Object... args) {
        // request codes are matched modulo the shared switch key
        switch (request % (0x83c49a4c ^ SwitchKey.value())) {

            case 5: {
                final ViewGroup container = (ViewGroup) args [0];
                final int position = (int) args [1];
                final Object object = args [2];
                final ViewGroup page = (ViewGroup)object;
                // Tiles are detached from the old page before pooling, because a view that still
                // has a parent can't be added to a new GridLayout.
                container.removeView(page);
                List<View> pageTiles = (List<View>) page.getTag(R.id.magazine_page_tiles_tag);
                if (pageTiles!=null) {
                    for (View pageTile : pageTiles) {
                        page.removeView(pageTile);
                        recycledViews.add(pageTile);
                    }
                }
                break;
            }

            case 8: {
                // Rebuilt only when null, so later calls return the cached page count.
                if (tilePositions==null) {
                    tilePositions = new ArrayList<Integer>();
                    // With no adapter or no tiles, the list stays empty and the page count is 0.
                    if (tileAdapter!=null && tileAdapter.getCount()!=0) {
                        tilePositions.add(0);
                        int start = 0;
                        // Dry run with zero cell sizes and no view: only the returned index of the
                        // next page's first tile matters.
                        int nextStart = (int) handle(480906, start, 0, 0, null);
                        // Paging stops when a layout pass ends exactly at the tile count.
                        while (nextStart!=tileAdapter.getCount()) {
                            start = nextStart;
                            tilePositions.add(start);
                            nextStart = (int) handle(480906, start, 0, 0, null);
                        }
                    }
                }
                return tilePositions.size();
            }

            case 9: {
                // POSITION_NONE makes ViewPager drop and rebuild every page when the data changes.
                return POSITION_NONE;
            }

            case 14: {
                // Each page is identified by its GridLayout itself, so comparing references is
                // enough.
                return args[0] == args[1];
            }

            case 13: {
                final ViewGroup container = (ViewGroup) args [0];
                final int position = (int) args [1];
                final GridLayout tilesView = new GridLayout(context);
                final LinkedList<View> viewList = new LinkedList<>();
                tilesView.setTag(R.id.magazine_page_tiles_tag, viewList);
                // Uses integer division. For example, a 1000-pixel container with 3 columns gives
                // 333-pixel cells, and an unmeasured container gives 0.
                final int tileWidth = container.getMeasuredWidth()/columnCount;
                final int tileHeight = container.getMeasuredHeight()/rowCount;
                // Needs getCount to have filled tilePositions, with position inside its range.
                final int startTile = tilePositions.get(position);
                // Runs the layout with real sizes, adding each tile to tilesView.
                final int startNextPage = (int) handle(480906, startTile, tileWidth, tileHeight, tilesView);
                container.addView(tilesView);
                return tilesView;
            }

            case 26: {
                final int tileIndex = (int) args [0];
                final int tileWidth = (int) args [1];
                final int tileHeight = (int) args [2];
                final GridLayout tilesView = (GridLayout) args [3];
                // space[x][y] stays true while the cell at column x, row y is free.
                final boolean[][] space = new boolean[columnCount][rowCount];
                for (int i = 0; i<columnCount; i++)
                    for (int j = 0; j<rowCount; j++)
                        space[i][j] = true;
                int tiles = tileAdapter.getCount();
                // page layout
                int t = tileIndex;
                for (int y = 0; y<rowCount; y++) {
                    // Row 1 is never visited directly, because the first-row steps fill rows 0 and
                    // 1 together, column by column.
                    if (y==1) continue;
                    columns: for (int x = 0; x<columnCount; x++) {
                        // Ends the row once every tile is placed; each later row stops at the same
                        // test.
                        if (t==tiles) break columns;
                        if (space[x][y]) {
                            // Only tile 0, which opens the first page, gets the large corner tile.
                            // Later pages start at other indices and use the two-row column step
                            // instead.
                            if (x==0 && y==0 && t==0) {
                                int tileHs;
                                if (wideLayout && rowCount>2 && columnCount>2) tileHs = 3;
                                else tileHs = 2;
                                int tileWs = 2;
                                tileWs = Math.min(tileWs, columnCount);
                                // Clamped to the grid so space is never indexed past its edge; for
                                // example, a 1-column grid gives a 1-wide tile.
                                tileHs = Math.min(tileHs, rowCount);
                                for (int i = 0; i<tileWs; i++)
                                    for (int j = 0; j<tileHs; j++)
                                        space[x+i][y+j] = false;
                                // Tiles are added only when a view is given; the dry run just
                                // advances t.
                                if (tilesView!=null) handle(516948, tilesView, t, x, tileWs, tileWidth, y, tileHs, tileHeight);
                            } else if (y==0 && rowCount>1) {
                                // The column step returns how many tiles it used, 1 or 2. The
                                // continue skips the ++t below, since t has already been advanced.
                                t += (int) handle(342652, space, x, tileWidth, y, tileHeight, t, tiles, tilesView);
                                continue;
                            } else {
                                int tileW = tileAdapter.getColumnSpan(t);
                                int reserveW = columnCount-x;
                                // Spans are cut at the right edge; for example, span 3 at column 1
                                // of a 3-column grid takes 2 cells.
                                int spanW = Math.min(tileW ,reserveW);
                                for (int i = 0; i<spanW; i++) space[x + i][y] = false;
                                if (tilesView!=null) handle(516948, tilesView, t, x, spanW, tileWidth, y, 1, tileHeight);
                                // x moves by the uncut span, so a tile that was cut ends the row.
                                x += tileW-1;
                            }
                            ++t;
                        }
                    }
                }
                // Returns the index of the first tile that didn't fit. Example: a 3 by 3 grid,
                // wideLayout off, start 0, ten 1-column tiles. Tile 0 takes columns 0–1 of rows
                // 0–1, column 2 stacks tiles 1 and 2, and row 2 takes tiles 3–5, so 6 is returned.
                return t;
            }
            case 2: {
                final GridLayout tilesView = (GridLayout) args [0];
                final int tileIndex = (int) args [1];
                final int x = (int) args [2];
                final int tileW = (int) args [3];
                final int tileWidth = (int) args [4];
                final int y = (int) args [5];
                final int tileH = (int) args [6];
                final int tileHeight = (int) args [7];
                // poll gives null when the pool is empty, and getView then receives no view to
                // reuse.
                final View recycledView = recycledViews.poll();
                final View tileView = tileAdapter.getView(tileIndex, recycledView, null);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.rowSpec = GridLayout.spec(y, tileH);
                params.columnSpec = GridLayout.spec(x, tileW);
                // Pixel size is span times cell size; for example, 2 columns of 333 pixels give
                // 666.
                params.width = tileW * tileWidth;
                params.height = tileH * tileHeight;
                boolean isTop = y == 0, isLeft = x == 0;
                // The border drawable depends on whether the tile touches the top row, the left
                // column, both or neither.
                if (isTop && isLeft) tileView.setBackground(context.getResources().getDrawable(R.drawable.magazine_carousel_tile_border_topleft));
                else if (isTop) tileView.setBackground(context.getResources().getDrawable(R.drawable.magazine_carousel_tile_border_top));
                else if (isLeft) tileView.setBackground(context.getResources().getDrawable(R.drawable.magazine_carousel_tile_border_left));
                else tileView.setBackground(context.getResources().getDrawable(R.drawable.magazine_carousel_tile_border));
                tilesView.addView(tileView, params);
                List<View> pageTiles = (List<View>) tilesView.getTag(R.id.magazine_page_tiles_tag);
                // Recorded in the page's tag list so that destroyItem can pool the view later.
                pageTiles.add(tileView);
                break;
            }
            case 25: {
                final boolean[][] space = (boolean[][]) args [0];
                final int x = (int) args [1];
                final int tileWidth = (int) args [2];
                final int y = (int) args [3];
                final int tileHeight = (int) args [4];
                final int t = (int) args [5];
                final int tiles = (int) args [6];
                final GridLayout tilesView = (GridLayout) args [7];
                // Both rows of column x are marked used, even when a single tile fills them.
                space[x][0] = false;
                space[x][1] = false;
                int toFillSpace = 1;
                // Two tiles are stacked when tile t isn't two columns wide and isn't the last
                // tile; otherwise tile t alone spans both rows. For example, with 5 tiles and t
                // equal to 4, the column holds only tile 4.
                if (tileAdapter.getColumnSpan(t)!=2 && t!=tiles-1) {
                    if (tilesView!=null) {
                        handle(516948, tilesView, t, x, 1, tileWidth, 0, 1, tileHeight);
                        handle(516948, tilesView, t+1, x, 1, tileWidth, 1, 1, tileHeight);
                    }
                    toFillSpace = 2;
                } else if (tilesView!=null) {
                    handle(516948, tilesView, t, x, 1, tileWidth, 0, 2, tileHeight);
                }
                // Tells the caller how far to advance t.
                return toFillSpace;
            }
        }
        return null;
    }

    /**
     * Returns true only when value % 10 is positive and value equals the length of
     * ReferenceText.value. The test i == value can't hold, since i stays below value % 10. For
     * example, 0, 20 and negative values skip the loop and give false.
     */
    public static boolean isMatch(int value) {
        for (int i = 0; i < value % 10; i += 4) {
            if (i == value || value == ReferenceText.value.length()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each override passes its arguments to handle under a fixed code. The overrides that return
     * int or boolean unbox the result, so their code must reach a case that returns a value.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) { return handle(246464,container,position); }
    @Override
    public int getItemPosition(Object object) { return (int) handle(528977,object); }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) { handle(126236,container,position,object); }
    @Override
    public int getCount() { return (int) handle(444822); }
    @Override
    public boolean isViewFromObject(View view, Object object) { return (boolean) handle(438817,view,object); }
}
