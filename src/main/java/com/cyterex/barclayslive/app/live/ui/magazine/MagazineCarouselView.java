/*
 * Builds a carousel of magazine tiles: it inflates a layout holding a ViewPager, a circle page
 * indicator and a title text, attaches a MagazineCarouselAdapter to the pager and links the
 * indicator to it. Every public method forwards an integer id and its arguments to performAction,
 * whose switch picks the case that does the work. When the view's size changes, one case works out
 * how many rows and columns of tiles fit and hands them to the adapter. The static
 * updateTitleVisibility then shows the title only when showTitle is set and the pager sits on its
 * last page. The pager, indicator and title fields are assigned only in the inflating case, so
 * every other case depends on that case having run first.
 */
package com.cyterex.barclayslive.app.live.ui.magazine;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.live.R;
import com.viewpagerindicator.CirclePageIndicator;

import app.live.support.CarouselRefreshTask;
import app.live.support.SeedGenerator;
import app.live.support.MagazineCarouselAdapter;
import app.live.support.MersenneTwister;
import app.live.support.MagazinePageChangeListener;
import app.live.support.SettingsToggleListener;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.RandomGenerator2;
import app.live.support.HashMixer;

import java.util.List;

public class MagazineCarouselView extends LinearLayout implements PublicationViewInterface {

    public ViewPager pager;
    public MagazineCarouselAdapter pagerAdapter;
    /**
     * Read only in the tile-refresh case, which skips the setTiles call while this is null.
     */
    public MagazineCarouselTileAdapter tileAdapter;
    public CirclePageIndicator pageIndicator;
    public CustomFontTextView titleView;
    /**
     * Set through setTitleVisible so that visibility is recomputed each time; even when true, the
     * title shows only on the last page.
     */
    public boolean showTitle;

    public MagazineCarouselView(Context context) {
        super(context);
        // Both constructors pass the context to performAction with the same id, so both take the
        // same setup path.
        performAction(12027, context);
    }

    public MagazineCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        performAction(12027, context);
    }

    // Action ids are reduced modulo a key computed at runtime.
    private Object performAction(int method, Object... args) {
        switch (method % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5: {
                Context context = ((Context) args[0]);
                setOrientation(VERTICAL);
                // Inflated without a root and then added as the single child of this vertical
                // LinearLayout.
                View view = inflate(context, R.layout.magazine_carousel_view, null);
                pager = (ViewPager) view.findViewById(R.id.magazine_pager);
                // Keeps three pages on each side of the current one attached, so the tile-refresh
                // loop below can visit up to seven page views.
                pager.setOffscreenPageLimit(3);
                pageIndicator = (CirclePageIndicator) view.findViewById(R.id.magazine_pager_indicatior);
                pageIndicator.setSnap(true);
                // The listener goes on the indicator because CirclePageIndicator takes over the
                // pager's page-change listener in setViewPager and forwards the events to its own
                // listener.
                pageIndicator.setOnPageChangeListener(new MagazinePageChangeListener(this));
                titleView = ((CustomFontTextView) view.findViewById(R.id.listItemMagazineTitleTextView));
                addView(view);

                pagerAdapter = new MagazineCarouselAdapter(context);
                pager.setAdapter(pagerAdapter);
                // Must come after the pager gets its adapter, since
                // CirclePageIndicator.setViewPager throws if the pager has none.
                pageIndicator.setViewPager(pager);

                // The title starts hidden; INVISIBLE rather than GONE keeps its space, so the
                // header height measured later does not shift.
                showTitle = false;
                updateTitleVisibility(595095, this);
                break;
            }
            // Attaches the click listener from args[0] to the title view; this needs titleView to
            // be set already.
            case 504: {
                View.OnClickListener listener = ((View.OnClickListener) args[0]);
                titleView.setOnClickListener(listener);
                break;
            }
            // Stores the flag from args[0] and recomputes the title visibility right away.
            case 5752: {
                showTitle = ((boolean) args[0]);
                updateTitleVisibility(595095, this);
                return null;
            }
            case 1: {
                // Visits only the page views the pager currently has attached and reads the tile
                // list stored under the tiles tag on each; a page without that tag yields null,
                // which is passed on unchanged.
                for (int i = 0; i < pager.getChildCount(); i++) {
                    List tiles = (List) pager.getChildAt(i).getTag(R.id.magazine_page_tiles_tag);

                    if (tileAdapter != null) {
                        tileAdapter.setTiles(tiles);
                    }
                }
                break;
            }
            case 7: {
                int width = ((int) args[0]);
                int height = ((int) args[1]);
                int oldW = ((int) args[2]);
                int oldH = ((int) args[3]);
                // Runs only when the width or height actually changed; the layout pass can report
                // the same size again.
                if (width != oldW || height != oldH) {

                    // Of all the cases, only the margin-summing one returns a value, so this call
                    // without arguments relies on landing there; a null result would make the int
                    // unboxing throw.
                    int headerHeight = ((int) performAction(306565));

                    int minHeaderHeight = (int) getResources().getDimension(R.dimen.magazine_carousel_tile_min_height);
                    // Integer division sets the row count, e.g. height 900, header 100 and minimum
                    // tile height 200 give (900-100)/200 = 4 rows; a header taller than the view
                    // gives 0 or less, which Math.max raises to 1.
                    int rowCount = Math.max((height-headerHeight)/minHeaderHeight, 1);
                    // Same rule for columns, e.g. width 500 and minimum tile width 200 give 2
                    // columns; a dimension that truncates to 0 would cause an ArithmeticException.
                    int columnCount = Math.max(width/(int) getResources().getDimension(R.dimen.magazine_carousel_tile_min_width), 1);
                    MagazineCarouselAdapter pageAdapter = this.pagerAdapter;
                    if (rowCount >= 1 && columnCount >= 1) {
                        pageAdapter.rowCount = rowCount;
                        pageAdapter.columnCount = columnCount;
                        pageAdapter.tilePositions = null;
                        this.pagerAdapter.notifyDataSetChanged();
                        // new Handler() binds to the calling thread's looper; the refresh task
                        // runs 10 ms later, after the current size callback has returned, not
                        // inside it.
                        new Handler().postDelayed(new CarouselRefreshTask(this), 10);
                        return null;
                    } else {
                        String message = new StringBuilder(HelpSectionsLoadListener.decryptString("", (short) (SeedGenerator.getSeedInt() ^ 0x40ee), (short) (SeedGenerator.getSeedInt() ^ 0x4f3b))).append(rowCount).append(ClippingCommentSaveListener2.decodeString("", (short) (HashMixer.seed() ^ 0x43b))).append(columnCount).append(SettingsToggleListener.transformText("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffc0ab))).toString();
                        throw new IllegalArgumentException(message);
                    }
                }
                return null;
            }
            case 4: {
                // Adds up the vertical margins of the pager, the indicator and the title, plus the
                // measured heights of the title and the indicator, leaving out the pager's own
                // height; measured heights are 0 until a measure pass has run.
                LayoutParams params = ((LayoutParams) pager.getLayoutParams());
                int height = (params.topMargin) + (params.bottomMargin);
                params = ((LayoutParams) pageIndicator.getLayoutParams());
                height += (params.topMargin) + (params.bottomMargin);
				FrameLayout.LayoutParams titleViewParams = ((FrameLayout.LayoutParams) titleView.getLayoutParams());

                return height + titleViewParams.topMargin + titleViewParams.bottomMargin + titleView.getMeasuredHeight() + pageIndicator.getMeasuredHeight();
            }
        }
        return null;
    }

    public static Object updateTitleVisibility(int method, Object... params) {
        switch (method % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 6: {
                MagazineCarouselView view = ((MagazineCarouselView) params[0]);
                // Example: with 3 pages the title shows only at item 2; with 0 pages the last
                // index is -1, which never equals the current item, so the title stays hidden.
                if (view.showTitle && view.pagerAdapter != null && view.pager.getCurrentItem() == view.pagerAdapter.getCount() - 1) {
                    view.titleView.setVisibility(VISIBLE);
                } else {
                    view.titleView.setVisibility(INVISIBLE);
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public Object dispatch(int method, Object... params) {
        return performAction(method, params);
    }

    @Override
    public void setTitleClickListener(View.OnClickListener listener) {
        performAction(421274, listener);
    }

    @Override
    public void setTitleVisible(boolean visible) {
        performAction(372423, visible);
    }

    public void refreshTiles() {
        performAction(294540);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        performAction(120227, w, h, oldW, oldH);
    }
}
