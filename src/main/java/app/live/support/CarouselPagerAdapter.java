/*
 * Shows a carousel's tiles in ViewPager pages of at most six rows and reuses page views.
 * instantiateItem takes a row from recycledPages when one is waiting, otherwise builds a new
 * CarouselRow, then attaches it and records it in livePages. destroyItem detaches the row and
 * moves it back to recycledPages. notifyDataSetChanged sends each live row an action code, then
 * adds or removes page-indicator dots until their number equals getCount.
 */
package app.live.support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.cyterex.barclayslive.app.live.ui.generic.Carousel;

import java.util.ArrayList;

public class CarouselPagerAdapter extends PagerAdapter {
    public final Carousel carousel;
    /**
     * Rows per page: the constructor caps it at six, so a rowCount of 10 becomes 6. A value of
     * zero makes getCount report a single page.
     */
    public int pageSize = 0;
    /**
     * instantiateItem and destroyItem move rows between this list and livePages, so a detached row
     * can be reused instead of rebuilt.
     */
    public ArrayList<CarouselRow> recycledPages = new ArrayList<>();
    public ArrayList<CarouselRow> livePages = new ArrayList<>();

    public CarouselPagerAdapter(Carousel carousel, int rowCount) {
        this.carousel = carousel;
        this.pageSize = rowCount > 6 ? 6 : rowCount;
    }

    // Routes an encoded action code to the matching handler.
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.value())) {
            case 5:
                destroyItem((ViewGroup) args[0], (Integer) args[1], args[2]);
                return null;
            case 8:
                return getCount();
            case 9:
                return getItemPosition(args[0]);
            case 13:
                return instantiateItem((ViewGroup) args[0], (Integer) args[1]);
            case 14:
                return isViewFromObject((View) args[0], args[1]);
            case 15:
                notifyDataSetChanged();
                return null;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        if (pageSize == 0) {
            return 1;
        }
        // The float cast keeps the division from truncating. For example, 13 tiles with pageSize 6
        // give ceil(2.17) = 3 pages. Zero tiles give 0 pages.
        return (int) Math.ceil((float) carousel.tileAdapter.getTileCount() / pageSize);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page object is the row view itself, so the two match only when they are the same
        // instance.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CarouselRow row;
        if (recycledPages.size() == 0) {
            row = new CarouselRow(carousel, carousel.getContext(), position);
        } else {
            row = recycledPages.get(0);
            // A reused row still carries its previous page number until it is reassigned here,
            // before it is attached.
            row.page = position;
            recycledPages.remove(row);
        }
        container.addView(row);
        livePages.add(row);
        row.dispatch(120221);
        return row;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
        livePages.remove(obj);
        recycledPages.add((CarouselRow) obj);
    }

    @Override
    public int getItemPosition(Object obj) {
        // POSITION_NONE tells ViewPager that no existing page keeps its place. After every data
        // change each page is destroyed and instantiated again, which sends rows through the
        // recycle list.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        for (CarouselRow row : livePages) {
            row.dispatch(474870);
        }
        // Keep the page indicator's dots in step with the page count.
        PageIndicator indicator = carousel.pageIndicator;
        int count = getCount();
        // The dots change only when their number differs from the page count.
        if (count >= 0 && count != indicator.dotViews.size()) {
            if (indicator.dotViews.size() < count) {
                while (count > indicator.dotViews.size()) {
                    ImageView dot = new ImageView(indicator.carousel.context);
                    dot.setImageResource(indicator.carousel.inactiveDotRes);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Density is truncated to an int. On a 2.75 density screen it becomes 2,
                    // giving 6 px side and bottom margins and an 18 px top margin.
                    int density = (int) indicator.getResources().getDisplayMetrics().density;
                    int margin = density * 3;
                    params.setMargins(margin, density * 9, margin, margin);
                    dot.setLayoutParams(params);
                    indicator.dotViews.add(dot);
                    indicator.addView(dot);
                }
            } else {
                // When count is zero this loop does not run, so the existing dots are left in
                // place.
                while (count < indicator.dotViews.size() && count != 0) {
                    ArrayList<ImageView> dots = indicator.dotViews;
                    indicator.removeView(dots.get(dots.size() - 1));
                    ArrayList<ImageView> remainingDots = indicator.dotViews;
                    remainingDots.remove(remainingDots.size() - 1);
                }
            }
            // After the dots are resized, the indicator is applied again to its current page
            // through handleStatic code 30058.
            PageIndicator.handleStatic(30058, indicator, indicator.currentPage);
        }
    }
}
