package app.live.support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.ui.generic.IconFontTextView;
import com.cyterex.barclayslive.app.live.ui.workbook.ClippingListAdapter;
import com.cyterex.barclayslive.volley.toolbox.NetworkImageView;

// Holds the views of one row of ClippingListAdapter's list.
public class ClippingViewHolder2 {

	public final ClippingListAdapter adapter;
	
	public ViewGroup checkLayout;

	public TextView amountText;

	public ViewGroup headerLayout;

	public IconFontTextView trailingIcon;

	public IconFontTextView leadingIcon;

	public TextView titleText;

	public TextView detailText;

	public TextView subtitleText;

	public TextView dateText;

	public TextView countText;

	public ImageView arrowImage;

	public ViewGroup rowLayout;

	public ViewGroup contentLayout;

	public ViewGroup footerLayout;

	public ViewGroup actionLayout;

	public ImageView thumbnailImage;

	public NetworkImageView networkImage;

	public TextView statusText;

	public View rootView;

	public ClippingViewHolder2(ClippingListAdapter adapter) {
		this.adapter = adapter;
	}
}
