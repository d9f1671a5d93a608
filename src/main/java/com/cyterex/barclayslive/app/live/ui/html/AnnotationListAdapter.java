/*
 * Backs a list of highlight annotations, turning each Highlight into a row that shows its section
 * on a yellow background, an optional comment, its position as text and a formatted creation date.
 * getView reuses rows through a ListItemHolder kept as the view's tag. It measures the row so the
 * delete text view can match the row's height, then attaches a click listener to that view and an
 * AnnotationDeleteListener touch listener to the row. The highlight list is held by reference, so
 * count and items always reflect the caller's list. dispatch exposes the same members by integer
 * code.
 */
package com.cyterex.barclayslive.app.live.ui.html;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.util.DateUtil;
import com.cyterex.barclayslive.sdk.publication.Highlight;
import com.cyterex.live.R;

import app.live.support.AnalystResultListener;
import app.live.support.AnnotationClickListener;
import app.live.support.AnnotationHighlightCallback;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.HashMixer;
import app.live.support.ListItemHolder;
import app.live.support.SwitchKey;

import java.util.Date;
import java.util.List;

public class AnnotationListAdapter extends BaseAdapter
{
	public Context context;
	public List<Highlight> highlights;
	public LayoutInflater inflater = null;
	public View currentView;
	public int selectedIndex = -1;
	public Callback<Highlight> highlightCallback;
	public AnnotationListPopUp.OnAnnotationClickListener clickListener;
	
	public int getCount()
	{
		return highlights.size();
	}

	public Object getItem(int position)
	{
		return highlights.get(position);
	}

	public long getItemId(int position)
	{
		// Ids are the positions themselves, so an item's id changes when items before it are
		// removed.
		return position;
	}

	public AnnotationListAdapter(Context context, List<Highlight> highlights, Callback<Highlight> highlightCallback, AnnotationListPopUp.OnAnnotationClickListener clickListener)
	{
		this.context = context;
		this.highlights = highlights;
		this.highlightCallback = highlightCallback;
		this.clickListener = clickListener;

		// decode the obfuscated string
		short key = (short) (HashMixer.value() ^ 0x7964);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext())
		{
			int ch = cursor.next();
			CodeTransform transform = CodeTransform.of(ch);
			// Each output code is the input code shifted by the key plus the character's index, so
			// the shift grows by one per character: index 0 adds key, index 3 adds key + 3.
			codes[length] = transform.fromCode(key + length + transform.toCode(ch));
			length++;
		}
		// The cast assumes the assembled name selects the layout inflater service; getView depends
		// on this field being non-null.
		inflater = (LayoutInflater) context.getSystemService(new String(codes, 0, length));
	}

	// Routes a numeric member code to the matching adapter member.
	public Object dispatch(int code, Object... args)
	{
		// The code is reduced modulo a value built from a constant and SwitchKey.value(), so only
		// the remainder selects a case and unmatched remainders return null. Arguments are cast
		// without checks, so a wrong type or too few arguments throws.
		switch (code % (0x83c49a4c ^ SwitchKey.value()))
		{
			case 1602:
				return getCount();
			case 1884:
				return getItem((Integer) args[0]);
			case 1889:
				return getItemId((Integer) args[0]);
			case 2472:
				return getView((Integer) args[0], (View) args[1], (ViewGroup) args[2]);
			default:
				return null;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		// The short animation duration is read on every bind and handed to both the delete
		// callback and the click listener.
		int mShortAnimationDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
		ListItemHolder holder;
		// A null convertView means a fresh row: its child views are looked up once and cached in
		// the holder, so recycled rows skip findViewById.
		if (view == null)
		{
			view = inflater.inflate(R.layout.list_item_annotate, parent, false);
			holder = new ListItemHolder();
			holder.labelText = (TextView) view.findViewById(R.id.annotationItemHighlightedText);
			holder.dateText = (TextView) view.findViewById(R.id.annotationItemAnnotationText);
			holder.amountText = (TextView) view.findViewById(R.id.annotationItemTimeText);
			holder.nameText = (TextView) view.findViewById(R.id.annotationItemLoc);
			holder.valueText = (TextView) view.findViewById(R.id.deleteitemtext);
			holder.rowLayout = (LinearLayout) view.findViewById(R.id.annotation_item);
			view.setTag(holder);
		}
		else
		{
			holder = (ListItemHolder) view.getTag();
		}

		final Highlight highlight = highlights.get(position);
		String annotatedText = highlight.section;
		String comment = highlight.source;
		int pos = highlight.position;
		Date date = highlight.createdDate;
		SpannableString commentedText = new SpannableString(annotatedText);
		BackgroundColorSpan highlighter = new BackgroundColorSpan(Color.YELLOW);
		// The span covers the whole section, from index 0 to its length.
		commentedText.setSpan(highlighter, 0, annotatedText.length(), 0);
		holder.labelText.setText(commentedText);

		// The comment is shown only when it is non-null and differs from the decoded comparison
		// string. Otherwise holder.dateText is set to GONE, so a recycled row does not keep
		// showing an earlier comment.
		if (comment != null && !comment.equals(AnalystResultListener.decode("", (short) (SwitchKey.value() ^ 0xffffcedc))))
		{
			holder.dateText.setText(highlight.source);
			holder.dateText.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.dateText.setVisibility(View.GONE);
		}
		holder.nameText.setText(pos + "");
		
		if (date != null)
		{
			// The date is formatted through DateUtil.dispatch with a fixed code and the context,
			// and the text is set only when that returns a string.
			String dateString = (String) DateUtil.dispatch(492918, context, date);
			if ( dateString != null )
				holder.amountText.setText(dateString);
		}
			
		int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

		// Measuring with UNSPECIFIED specs gives the row's natural height, which becomes the
		// delete view's layout height so the two line up.
		holder.rowLayout.measure(widthSpec, heightSpec);
		int height = holder.rowLayout.getMeasuredHeight();
		MarginLayoutParams params = (MarginLayoutParams) holder.valueText.getLayoutParams();
		params.height = height;

		widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		// The delete view is measured again after its height changes, and its measured width is
		// passed to the touch listener.
		holder.valueText.measure(widthSpec, heightSpec);

		AnnotationDeleteListener touchListener = new AnnotationDeleteListener(view, new AnnotationHighlightCallback(this, mShortAnimationDuration, highlight), holder.valueText.getMeasuredWidth(), position);
		LinearLayout rowLayout = holder.rowLayout;
		
		holder.valueText.setOnClickListener(new AnnotationClickListener(this, position, rowLayout, mShortAnimationDuration));
		holder.rowLayout.setOnTouchListener(touchListener);
		return view;
	}
}
