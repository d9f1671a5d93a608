/*
 * Feeds a ViewPager from a fixed list of page views, with each view acting as its own key object,
 * so isViewFromObject compares by identity. instantiateItem adds the page to the container, and
 * destroyItem removes it. The titles array is indexed by position and needs an entry for each
 * page.
 */
package com.cyterex.barclayslive.app.live.ui.legal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.live.support.SwitchKey;

import java.util.List;

public class LegalPagerAdapter extends PagerAdapter
{
	public Context context;
	
	public List<View> pages;
		
	public String[] titles;

	
	@Override
	public int getCount()
	{
		return pages.size();
	} 

	@Override
	public boolean isViewFromObject(View view, Object o)
	{
		return view == o;
	}
	
	public LegalPagerAdapter(Context context, List<View> pages, String[] titles)
	{
		this.context = context;	
		this.pages = pages;	
		this.titles = titles;
	}

	// Routes a numeric member code to the matching adapter member.
	public Object dispatch(int code, Object... args)
	{
		// As in the other adapters, only the remainder of the code picks a member, and unmatched
		// remainders return null.
		switch (code % (0x83c49a4c ^ SwitchKey.value()))
		{
			case 4:
				destroyItem((View) args[0], (Integer) args[1], args[2]);
				return null;
			case 8:
				return getCount();
			case 9:
				return getItemPosition(args[0]);
			case 10:
				return getPageTitle((Integer) args[0]);
			case 13:
				return instantiateItem((ViewGroup) args[0], (Integer) args[1]);
			case 14:
				return isViewFromObject((View) args[0], args[1]);
			default:
				return null;
		}
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View page = pages.get(position);
		container.addView(page);

		return page;
	}

	@Override
	public void destroyItem(View container, int position, Object view)
	{
		((ViewPager)container).removeView((View) view);
	}

	@Override
	public int getItemPosition(Object object)
	{
		// Returning POSITION_NONE makes the pager drop and re-create every page on each data-set
		// change.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return titles[position];
	}
	

}
