/*
 * Plain holder for the views of one list row, kept with the row so the views need not be looked up
 * again on reuse. It has no behaviour of its own.
 */
package app.live.support;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.ui.generic.IconFontTextView;

public final class ListItemViewHolder {

	public Context context;
    public View rowView;
	public View contentView;
	public TextView titleView;
	public TextView detailView;
	public ImageView imageView;
	public IconFontTextView iconView;

}
