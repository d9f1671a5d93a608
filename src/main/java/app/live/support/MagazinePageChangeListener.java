/*
 * Each time a page is selected, the carousel view is asked to update its title visibility through
 * its static dispatch entry with a fixed code. The selected index is boxed and passed in as
 * objArr[0].
 */
package app.live.support;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.barclayslive.app.live.ui.magazine.MagazineCarouselView;

/**
 * Listener for page selection in the carousel view.
 */
public class MagazinePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	public final MagazineCarouselView carouselView;

	public MagazinePageChangeListener(MagazineCarouselView carouselView) {
		this.carouselView = carouselView;
	}

    /**
     * A code that does not reach the update branch does nothing and returns null.
     */
    private Object handlePageSelected(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ SwitchSeed.value())) {
            case 3804:
                MagazineCarouselView.updateTitleVisibility(595095, this.carouselView);
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... objArr) {
        return handlePageSelected(i, objArr);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        handlePageSelected(322387, Integer.valueOf(i));
    }
}
