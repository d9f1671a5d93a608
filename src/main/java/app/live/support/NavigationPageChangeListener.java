/*
 * Keeps the arrow on the navigation drawer header in step with the navigation view pager.
 * Selecting any page other than the first shows the arrow expanded, and returning to page 0
 * collapses it. Scroll callbacks are ignored. dispatch maps three ids straight onto the interface
 * methods and always returns null.
 */
package app.live.support;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.ui.navigation.NavigationDrawerHeader;

public class NavigationPageChangeListener implements ViewPager.OnPageChangeListener 
{
    public final NavigationActivity activity;
    public final NavigationDrawerHeader header;

    public NavigationPageChangeListener(NavigationActivity activity, NavigationDrawerHeader header) 
    {
        this.activity = activity;
        this.header = header;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
    {
        // do nothing...
    }

    @Override
    public void onPageSelected(int position) 
    {
        // set the arrow expanding state
        header.setArrowExpanded(activity.mNavigationViewPager.getCurrentItem() != 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) 
    {
        // do nothing...
    }

    public Object dispatch(int __methodId, Object... __args)
    {
        // Each case calls the matching interface method with unboxed arguments, then breaks to the
        // shared null return.
        switch (__methodId % (0x83c49a4c ^ KeyProvider.nextInt()))
        {
        case 3802:
            onPageScrollStateChanged(((Integer)__args[0]).intValue());
            break;
        case 3803:
            onPageScrolled(((Integer)__args[0]).intValue(), ((Float)__args[1]).floatValue(), ((Integer)__args[2]).intValue());
            break;
        case 3804:
            onPageSelected(((Integer)__args[0]).intValue());
            break;
        }

        return null;
    }
}
