package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.live.R;

import app.live.support.CarouselPagerAdapter;
import app.live.support.MersenneTwister;
import app.live.support.PageIndicator;

/**
 * A paged row of tiles: a ViewPager of CarouselRows filled by a TileProvider, with a dot
 * PageIndicator below; a click on a tile tells the item click listener its overall index.
 */
public class Carousel extends LinearLayout {
    public final Context context;
    public final Config config;
    public final Layout layout;
    public final TileProvider tileProvider;
    public final TileProvider tileAdapter;
    public final ViewPager pager;
    public final PageIndicator pageIndicator;
    public final CarouselPagerAdapter pagerAdapter;
    public OnItemClickListener itemClickListener;
    public boolean showTileBorders;
    public int activeDotRes = R.drawable.ic_bookmarks_blue_filled;
    public int inactiveDotRes = R.drawable.ic_bookmarks_blue;

    /** How many tiles one page holds. */
    public static class Config {
        public int itemsPerPage;

        public Config(int itemsPerPage) {
            this.itemsPerPage = itemsPerPage;
        }
    }

    /** How many tiles one row shows. */
    public static class Layout {
        public int tilesPerRow;

        public Layout(int tilesPerRow) {
            this.tilesPerRow = tilesPerRow;
        }
    }

    /** Gives the carousel its tiles. */
    public interface TileProvider {
        int getTileCount();

        int getTileResourceId(int index);

        void updateTile(int index, View tile);
    }

    /** Told the overall index of a clicked tile. */
    public interface OnItemClickListener {
        void onClick(int index, View view);
    }

    public Carousel(Context context, TileProvider tileProvider, int tilesPerRow, OnItemClickListener itemClickListener) {
        super(context);
        setOrientation(VERTICAL);
        this.context = context;
        this.tileProvider = tileProvider;
        this.tileAdapter = tileProvider;
        this.layout = new Layout(tilesPerRow);
        this.config = new Config(tilesPerRow);
        this.itemClickListener = itemClickListener;
        this.pager = new ViewPager(context);
        this.pageIndicator = new PageIndicator(this, context);
        this.pagerAdapter = new CarouselPagerAdapter(this, tilesPerRow);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(pageIndicator);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(pageIndicator);
    }

    // 1 rebuilds the pages after the provider's tiles changed.
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                pagerAdapter.notifyDataSetChanged();
                return null;
            default:
                return null;
        }
    }
}
