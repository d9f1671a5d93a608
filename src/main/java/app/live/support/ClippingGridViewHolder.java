/*
 * Holds the views of one clipping grid cell, together with the adapter it belongs to, so that all
 * of the cell's views can be reached through a single object.
 */
package app.live.support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.app.live.ui.generic.IconFontTextView;
import com.cyterex.barclayslive.app.live.ui.workbook.ClippingGridAdapter;
import com.cyterex.barclayslive.volley.toolbox.NetworkImageView;

@SuppressWarnings("WeakerAccess")
public class ClippingGridViewHolder {

    public final ClippingGridAdapter adapter;

    /**
     * Unlike the adapter, these view fields are public, mutable and stay null until something
     * assigns them after construction.
     */
    public View rootView;
    public ViewGroup footerContainer;
    public IconFontTextView checkIcon;
    public IconFontTextView starIcon;
    public NetworkImageView thumbnail;
    public ImageView badgeImage;
    public ImageView iconImage;
    public ViewGroup contentContainer;
    public TextView titleView;
    public CustomFontTextView bodyView;
    public TextView captionView;
    public TextView dateView;
    public ViewGroup overlayContainer;
    public TextView countView;
    public ImageView coverImage;

    public ClippingGridViewHolder(ClippingGridAdapter adapter) {
        this.adapter = adapter;
    }

}
