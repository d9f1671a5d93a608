package com.cyterex.barclayslive.app.live.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.sdk.util.CustomSectionHeaderItem;
import com.cyterex.barclayslive.sdk.util.SectionableItem;
import com.cyterex.live.R;

import app.live.support.MersenneTwister;
import app.live.support.RandomLong;
import app.live.support.SearchResultsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * An implementation of Adapter to support SectionableItems. Also allows a
 * custom ItemDrawingStrategy to be provided which can change how
 * the header rows are drawn.
 */
public class SectionableListAdapter extends ArrayAdapter<SectionableItem> {
	public static final int TYPE_SECTION = 0;
	public static final int TYPE_ITEM = 1;

	public static final ItemDrawingStrategy DEFAULT_STRATEGY = new DefaultItemDrawingStrategy();

	public final LayoutInflater inflater;
	public final ItemDrawingStrategy drawingStrategy;
	

	public SectionableListAdapter(Context context,
			List<? extends SectionableItem> objects) {
		this(context, objects, DEFAULT_STRATEGY);
	}

	public SectionableListAdapter(Context context,
			List<? extends SectionableItem> objects,
			ItemDrawingStrategy strategy) {
		super(context, 0, (List<SectionableItem>) objects);

		inflater = (LayoutInflater) context
				.getSystemService(SearchResultsListener.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffd59e)));
		drawingStrategy = strategy;
	}

	public ItemDrawingStrategy getDrawingStrategy() {
		return drawingStrategy;
	}

	@Override
	public View getView(int position, View recycledView, ViewGroup parent) {
		SectionableItem item = getItem(position);
		if (item == null) {
			return null;
		}

		// before handing off to the drawing strategy, reset anything that we
		// may have modified on this recycled view previously.
		if (recycledView != null) {
			resetView(recycledView);
		}

		View view = null;
		if (item.isEnabled()) {
			view = drawingStrategy.getHeaderView(inflater, recycledView, item);
		} else {
			view = drawingStrategy.getItemView(inflater, recycledView, item);
		}

		// Store the original background
		view.setTag(R.id.view_original_background, view.getBackground());
		

		/* Hide the divider at end and apply the background style, for phones. */
		if (CommonApplicationController.isPhone()) {
			applyRoundedBackground(position, view);
			hideDivider(position, view);
		}

		return view;
	}
	
	private void resetView(View recycledView) {
		recycledView.setBackgroundDrawable((Drawable) recycledView.getTag(R.id.view_original_background));
		// restore divider visibility
		View divider = findDivider(recycledView);
		if (divider != null) divider.setVisibility(View.VISIBLE);
	}

	private void applyRoundedBackground(int position, View view) {
		if (isLastPosition(position)) {
			view.setBackgroundResource(R.drawable.bg_roundrect_bottom_white);
		}
	}

	private void hideDivider(int position, View view) {
		if (isLastPosition(position) || isSectionEnd(position)) {
			View divider = findDivider(view);
			if (divider != null) divider.setVisibility(View.GONE);
		}
	}
	
	private View findDivider(View view) {
		return view.findViewById(R.id.divider);
	}

	private boolean isSectionEnd(int position) {
		boolean first = isFirstPosition(position);
		boolean last = isLastPosition(position);
		
		boolean notFirstAndNotLast;
		if (!first && !last) {
			notFirstAndNotLast = true;
		} else {
			notFirstAndNotLast = false;
		}

		boolean isEndItem = !last && getItem(position + 1).isEnabled();
		
		return notFirstAndNotLast && isEndItem;
	}

	private boolean isFirstPosition(int position) {
		return position == 0;
	}

	private boolean isLastPosition(int position) {
		return (getCount() - 1) == position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		SectionableItem item = getItem(position);
		return item.isEnabled() ? TYPE_SECTION : TYPE_ITEM;
	}

	/**
	 * Convenience method to prepend a section header to the list of item. The
	 * section header has the label provided.
	 * 
	 * @return a List containing at least one SectionableItem
	 */
	public static <T extends SectionableItem> List<SectionableItem> prependHeader(
			String label, List<T> items) {
		List<SectionableItem> newItems = new ArrayList<SectionableItem>(
				items.size() + 1);
		SectionableItem header = new CustomSectionHeaderItem(label);
		newItems.add(header);
		newItems.addAll(items);
		return newItems;
	}

	/**
	 * Interface for drawing headers and items to the screen. A default
	 * implementation is provided in
	 * SectionableListAdapter.DefaultItemDrawingStrategy.
	 */
	public interface ItemDrawingStrategy {

		Object dispatch(int which, Object... args);

		/**
		 * Return the view used to represent a SectionableItem on the screen
		 * when the SectionableItem is an item, rather than a section header.
		 */
		public View getItemView(LayoutInflater inflater, View recycledView,
				SectionableItem item);

		/**
		 * Return the view used to represent a SectionableItem on the screen
		 * when the SectionableItem is a section header.
		 */
		public View getHeaderView(LayoutInflater inflater, View recycledView,
				SectionableItem item);
	}

	/**
	 * Default ItemDrawingStrategy. Uses a CustomFontTextView as the view for
	 * the header. Expects the LayoutInflater to contain Views for the
	 * layout_scrolling_link_header and layout_scrolling_link_content layouts.
	 */
	public static class DefaultItemDrawingStrategy implements
			ItemDrawingStrategy {

		@Override
		public View getItemView(LayoutInflater inflater, View recycledView, SectionableItem item) {
			return (View) drawView(366663, inflater, recycledView, item);
		}

		private View createItemView(LayoutInflater inflater, View recycledView, SectionableItem item) {

			View returnedView = null;
			if (recycledView == null) {
				returnedView = inflateNewItem(inflater);
			} else {
				returnedView = recycledView;
			}

			populateItem(returnedView, item);

			return returnedView;
		}

		private View inflateNewItem(LayoutInflater inflater) {
			View recycledView;
					recycledView = inflater.inflate(
							R.layout.layout_scrolling_link_content, null);

			return recycledView;
		}

		private void populateItem(View itemView, SectionableItem item) {
			CustomFontTextView title;

				title = (CustomFontTextView) itemView
						.findViewById(R.id.scrollinglinksubtitle);
				if (title != null) {
					title.setText(item.getLabel());
				}
		}

		@Override
		public View getHeaderView(LayoutInflater inflater, View recycledView,
				SectionableItem item) {
			return (View) drawView(297646, inflater, recycledView, item);
		}

		private View createHeaderView(LayoutInflater inflater, View recycledView,
				SectionableItem item) {

			View returnedView = null;
			if (recycledView == null) {
				returnedView = inflateNewHeader(inflater);
			} else {
				returnedView = recycledView;
			}

			// disable clicks for the recycledView
			returnedView.setOnClickListener(null);
			returnedView.setOnLongClickListener(null);
			returnedView.setLongClickable(false);

			// as the header columns can have text that extends the bounds of
			// the view, need to ensure a min height is set
			returnedView.setMinimumHeight(55);


			populateItemHeader(returnedView, item);

			return returnedView;
		}

		private View inflateNewHeader(LayoutInflater inflater) {
			View recycledView = null;
					recycledView = inflater.inflate(
							R.layout.layout_scrolling_link_header, null);
			return recycledView;
		}

		private void populateItemHeader(View itemView, SectionableItem item) {
					CustomFontTextView headerTitle = (CustomFontTextView) itemView
							.findViewById(R.id.scrollinglinktitle);
					if (headerTitle != null) {
						headerTitle.setText(item.getLabel());
					}

		}

		private Object drawView(int which, Object... args) {
			switch (which % (0x83c49a4c ^ MersenneTwister.nextInt())) {
			case 3107:
				return createHeaderView((LayoutInflater)args[0],(View)args[1],(SectionableItem)args[2]);
			case 6003:
				return createItemView((LayoutInflater)args[0],(View)args[1],(SectionableItem)args[2]);
			}
			return null;
		}

		@Override
		public Object dispatch(int which, Object... args) {
			return drawView(which, args);
		}

	}
}
