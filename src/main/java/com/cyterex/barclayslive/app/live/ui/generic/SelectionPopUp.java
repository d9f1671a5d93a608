/*
 * Builds a pop-up list of selectable text rows inside a popover layout, which is inflated into the
 * parent's contentContainer. Each added row is a CustomFontTextView followed by a thin divider. A
 * SelectionViewHolder in items tracks each row with the caller's index, and clicks go through
 * SelectionClickListener with that same index. Removing an index detaches every row with that
 * index, and selecting an index marks the matching rows with a check drawable. The setters route
 * through dispatch10, and keys with no case there go to the parent's invoke.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator2;
import app.live.support.SelectionClickListener;
import app.live.support.SelectionViewHolder;
import app.live.support.ShortLookup;

import java.util.ArrayList;

public class SelectionPopUp extends CustomPopUp<Context> {
	public LinearLayout                   popover;
	public OnPopupSelectionChangedListener selectionListener;
	/**
	 * Several holders may share one index; removal and selection act on all of them.
	 */
	public ArrayList<SelectionViewHolder>  items         = new ArrayList<SelectionViewHolder>();
	/**
	 * -1 after construction means no row is selected.
	 */
	public int                            selectedIndex;
	public android.view.LayoutInflater    inflater2;

	public interface OnPopupSelectionChangedListener {
		void onSelectionChanged(final int selectedIndex);
		Object invoke(final int i, final Object...args);
	}

	public SelectionPopUp(final Context context) {
		super(context);
		// mContext is set here so the system-service lookup below has a context to use.
		mContext = context;
		// Decode the obfuscated system service name
		final short shift = (short)(RandomGenerator2.initSeedInt() ^ 0xffffdfab);
		final short step = (short)(RandomGenerator2.initSeedInt() ^ 0xffff89bc);
		final int[] codes = new int["".length()];
		final CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			final int ch = cursor.next();
			final CodeTransform transform = CodeTransform.of(ch);
			final int code = transform.toCode(ch);
			final short[] table = ShortLookup.table;
			codes[count] = transform.fromCode((table[count % table.length] ^ shift + shift + count * step) + code);
			count++;
		}
		// The inflater comes from the context's system service and is used to inflate the popover.
		inflater2 = (LayoutInflater)mContext.getSystemService(new String(codes, 0, count));
		selectedIndex = -1;
		// Inflated with no parent, so its root layout params are not applied until addView
		// attaches it.
		popover = (LinearLayout)inflater2.inflate(R.layout.popover_selection, null);
		if (popover != null) {
			contentContainer.addView(popover);
		}
	}

	public void addResourceItem(final int text, final int index) {
		dispatch10(528969, text, index);
	}

	public void addItem(final String text, final int index) {
		dispatch10(156288, text, index);
	}

	public void removeItem(final int index) {
		dispatch10(48091, index);
	}

	public void setSelectedIndex(final int selectedIndex) {
		dispatch10(246455, selectedIndex);
	}

	public void setSortDateLabel(final int text) {
		dispatch10(438808, text);
	}

	private Object dispatch10(final int i, final Object...args) {
		// Reduces i modulo a value from MersenneTwister.nextInt(); any other remainder goes to
		// CustomPopUp's invoke.
		final int key = i % (0x83c49a4c ^ MersenneTwister.nextInt());
		switch (key) {
			case 1: { // void addResourceItem(int text, int index)
				final int text = (Integer)args[0];
				final int index = (Integer)args[1];

				final String itemText = mContext.getResources().getString(text);
				// Density converts dp to pixels: at density 2.0 a row is 80 px high, with 16 px of
				// left padding and right margin.
				final float scale = mContext.getResources().getDisplayMetrics().density;

				final CustomFontTextView catLabel = new CustomFontTextView(mContext);
				catLabel.setText(itemText);
				final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
										(int) (40.0f * scale));
				final int paddingDp = (int) (8.0f * scale);
				layoutParams.setMargins(0, 0, paddingDp, 0);
				catLabel.setPadding(paddingDp, 0, 0, 0);
				catLabel.setGravity(android.view.Gravity.CENTER_VERTICAL);
				catLabel.setTextColor(mContext.getResources().getColor(R.color.barclaysLiveCyan));
				catLabel.setLayoutParams(layoutParams);

				catLabel.setOnClickListener(new SelectionClickListener(SelectionPopUp.this, index));
				final ImageView v = new ImageView(mContext);
				// Divider height is the density cast to int, so it is 1 px at density 1.5 and 0 px
				// at density 0.75.
				v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1 * (int) scale));
				v.setBackgroundResource(R.color.grey25);
				// The holder stores the caller's index, not the row's position, and rows are
				// appended below any rows already in the layout.
				items.add(new SelectionViewHolder(SelectionPopUp.this, catLabel, v, index));
				final LinearLayout sortTypesLayout = (LinearLayout)popover
									.findViewById(R.id.sortLayout);
				sortTypesLayout.addView(catLabel);
				sortTypesLayout.addView(v);
				return null;
			}
			case 2: { // void addItem(String text, int index)
				final String text = (String)args[0];
				final int index = (Integer)args[1];

				// Builds the same row as the resource variant above, but with the text given
				// directly.
				final float scale = mContext.getResources().getDisplayMetrics().density;

				final CustomFontTextView catLabel = new CustomFontTextView(mContext);
				catLabel.setText(text);
				final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
										(int) (40.0f * scale));
				final int paddingDp = (int) (8.0f * scale);
				layoutParams.setMargins(0, 0, paddingDp, 0);
				catLabel.setPadding(paddingDp, 0, 0, 0);
				catLabel.setGravity(android.view.Gravity.CENTER_VERTICAL);
				catLabel.setTextColor(mContext.getResources().getColor(R.color.barclaysLiveCyan));
				catLabel.setLayoutParams(layoutParams);

				catLabel.setOnClickListener(new SelectionClickListener(SelectionPopUp.this, index));
				final ImageView v = new ImageView(mContext);
				v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1 * (int) scale));
				v.setBackgroundResource(R.color.grey25);
				items.add(new SelectionViewHolder(SelectionPopUp.this, catLabel, v, index));
				final LinearLayout sortTypesLayout = (LinearLayout)popover
									.findViewById(R.id.sortLayout);
				sortTypesLayout.addView(catLabel);
				sortTypesLayout.addView(v);
				return null;
			}
			case 3: { // void removeItem(int index)
				final int index = (Integer)args[0];
				final ArrayList<SelectionViewHolder> holdersToRemove = new ArrayList<SelectionViewHolder>();
				for (final SelectionViewHolder holder : items) {
					// Matching holders are collected first and removed after the loop, because
					// removing from items while iterating over it would throw
					// ConcurrentModificationException.
					if (holder.count == index) {
						if ((holder.textView != null) && (holder.textView.getParent() != null)) {
							((ViewGroup) holder.textView.getParent()).removeView(holder.textView);
						}
						if ((holder.imageView != null) && (holder.imageView.getParent() != null)) {
							((ViewGroup) holder.imageView.getParent()).removeView(holder.imageView);
						}
						holdersToRemove.add(holder);
					}
				}
				items.removeAll(holdersToRemove);
				return null;
			}
			case 4: { // void setSelectedIndex(int selectedIndex)
				final int selectedIndex = (Integer)args[0];
				// Passing the current index again does nothing.
				if (this.selectedIndex != selectedIndex) {
					this.selectedIndex = selectedIndex;
					if (popover != null) {
						for (final SelectionViewHolder holder : items) {
							// Rows with other indices get resource 0, which clears their
							// right-hand drawable.
							final boolean selected = holder.count == selectedIndex;
							holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, (selected) ? R.drawable.category_selected : 0, 0);
						}
					}
				}
				return null;
			}
			case 5: { // void setSortDateLabel(int text)
				final int text = (Integer)args[0];
				// Replaces the text of the sortDate view inside the popover layout.
				final String itemText = mContext.getResources().getString(text);
				final CustomFontTextView tv = (CustomFontTextView)popover
										.findViewById(R.id.sortDate);
				tv.setText(itemText);
				return null;
			}
			default:
				return super.invoke(key, args);
		}
	}

	@Override
	public Object invoke(final int i, final Object...args) {
		// Overriding invoke sends calls that arrive through the parent's dispatch into this
		// class's cases first.
		return dispatch10(i, args);
	}
}
