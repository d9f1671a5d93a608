package com.cyterex.barclayslive.app.common.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * ViewPager Adapter class
 *
 */
public class ViewPagerAdapter extends PagerAdapter {

    // List of all the Integer resource id
    public List<Integer> imageResIds;

    /**
     * Constructor of ViewPagerAdapter
     *
     * @param imageResIds
     */
    public ViewPagerAdapter(List<Integer> imageResIds) {
        this.imageResIds = imageResIds;
    }

    /**
     * Returns the size of imageResIds
     */
    @Override
    public int getCount() {

        return imageResIds.size();
    }

    /**
     * Determines whether a page View is associated with a specific key object as returned by instantiateItem(android.view.ViewGroup, int).
     * This method is required for a PagerAdapter to function properly.
     *
     * @param view
     * @param object
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

    /**
     * Create the page for the given position. The adapter is responsible for adding the view to the container given here.
     *
     * @param container
     * @param position
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // New instance of ImageView
        final ImageView imageView = new ImageView(container.getContext());
        imageView.setImageResource(imageResIds.get(position));
        container.addView(imageView);

        return imageView;
    }

    /**
     * Remove a page for the given position. The adapter is responsible for removing the view from its container.
     *
     * @param container
     * @param position
     * @param object
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    public List<Integer> getImageResIds() {
        return imageResIds;
    }

    public void setImageResIds(List<Integer> imageResIds) {
        this.imageResIds = imageResIds;
    }
}
