/*
 * Holds the views of one clipping tile in a RecyclerView list and forwards its taps. The
 * constructor looks up each child view once and registers the holder itself as the click and
 * long-click listener, and callers then assign clickListener and longClickListener to receive
 * those events. Which views a tile shows depends on the clipping type and is switched by a private
 * method. That method, like the other handlers, is reached through the keyed dispatch method. A
 * label string is computed once when the class loads.
 */
package app.live.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.app.live.ui.generic.IconFontTextView;
import com.cyterex.barclayslive.sdk.workbook.Clipping;
import com.cyterex.barclayslive.volley.toolbox.NetworkImageView;
import com.cyterex.live.R;

import support.ConstantDecoder;
public class ClippingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {

    /**
     * Hides the base class's itemView field; after construction both refer to the same root view.
     */
    public View itemView;
    /**
     * Assigned after construction; while it is null, taps do nothing.
     */
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;

    public TextView excerptText;
    public View disabledOverlay;
    public TextView excerptFromLabel;

    public NetworkImageView thumbnailView;
    public ImageView chartImageView;

    public TextView fromTitleText;
    public TextView saveDateText;

    public CustomFontTextView itemCategoryText;

    public ImageView commentIcon;
    public ImageView quickPicksIcon;

    public TextView fromDateText;

    public final IconFontTextView multimediaIcon;
    public final IconFontTextView secondaryMultimediaIcon;

    public ClippingViewHolder(View v) {
        super(v);
        this.itemView = v;
        // The holder registers itself, so the delegate listeners can be swapped for each binding
        // without touching the view.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        // findViewById returns null when the layout lacks an id, and each cast assumes the
        // inflated layout has that widget type.
        this.thumbnailView = (NetworkImageView) v.findViewById(R.id.clippingThumbnail);
        this.chartImageView = (ImageView) v.findViewById(R.id.clippingChartImage);
        this.excerptText = (TextView) v.findViewById(R.id.clippingExcerpt);
        this.disabledOverlay = v.findViewById(R.id.tile_overlay_disabled);
        this.excerptFromLabel = (TextView) v.findViewById(R.id.clippingExcerptFromLabel);

        this.fromTitleText = (TextView) v.findViewById(R.id.clippingFromTitle);
        this.fromDateText = (TextView) v.findViewById(R.id.clippingFromDate);
        this.saveDateText = (TextView) v.findViewById(R.id.clippingSaveDate);
        this.itemCategoryText = (CustomFontTextView) v.findViewById(R.id.clippingItemCategory);
        this.commentIcon = (ImageView) v.findViewById(R.id.clippingComment);
        this.quickPicksIcon = (ImageView) v.findViewById(R.id.clippingQuickPicks);

        this.multimediaIcon = (IconFontTextView) v.findViewById(R.id.multimediaIcon);
        this.secondaryMultimediaIcon = (IconFontTextView) v.findViewById(R.id.secondaryMultimediaIcon);
    }

    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onLongClick(v);
        }
        // Returns true whether or not a delegate is set, so the long press is consumed and the
        // platform does not also fire a click.
        return true;
    }

    /**
     * Show or hide the excerpt, thumbnail, chart and date views, depending on the type of {@link com.cyterex.barclayslive.sdk.workbook.Clipping}
     *
     * @param ct the type to examine
     */
    private void setVisibility(Clipping.Type ct) {
        // Example: CHART shows only the chart image and hides the source date; IMAGE and MEDIA
        // show the thumbnail and the date; TEXT shows the excerpt, its label and the date. Any
        // other type leaves every view as it was, so a recycled holder keeps its previous layout.
        switch (ct) {
            case CHART:
                excerptText.setVisibility(View.GONE);
                excerptFromLabel.setVisibility(View.GONE);
                thumbnailView.setVisibility(View.GONE);
                chartImageView.setVisibility(View.VISIBLE);
                fromDateText.setVisibility(View.GONE);
                break;
            case IMAGE:
            case MEDIA:
                excerptText.setVisibility(View.GONE);
                excerptFromLabel.setVisibility(View.GONE);
                thumbnailView.setVisibility(View.VISIBLE);
                chartImageView.setVisibility(View.GONE);
                fromDateText.setVisibility(View.VISIBLE);
                break;
            case TEXT:
                excerptText.setVisibility(View.VISIBLE);
                excerptFromLabel.setVisibility(View.VISIBLE);
                thumbnailView.setVisibility(View.GONE);
                chartImageView.setVisibility(View.GONE);
                fromDateText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the category label view
     */
    private void setItemCategoryText(CustomFontTextView textView) {
        // Replacing the reference does not change what is on screen; it only redirects later
        // writes to the new view.
        itemCategoryText = textView;
    }

    /**
     * Routes a keyed call to the matching handler of this holder.
     */
    public Object dispatch(int key, Object... args) {
        // Cases match the key's remainder modulo the mask-derived divisor, and unknown indices
        // return null. The long-click case returns the boxed boolean result.
        switch (key % (0x83c49a4c ^ DispatchKey.value())) {
            case 40:
                setItemCategoryText((CustomFontTextView) args[0]);
                return null;
            case 41:
                setVisibility((Clipping.Type) args[0]);
                return null;
            case 3390:
                onClick((View) args[0]);
                return null;
            case 3726:
                return onLongClick((View) args[0]);
            default:
                return null;
        }
    }

    /**
     * Assigned once in the static initializer below and never recomputed.
     */
    public static final String decodedLabel;

    static {
        int mask = 0x3330fdd8 ^ 0x3330d321;
        int seed = KeySeed.value();
        int salt = ~-463206780 & 0x52a584b8 | ~1386579128 & 0xe4640684;
        int seedKey = seed ^ salt;
        int first = KeySalt.value();
        int second = KeySalt.value();
        // Both arguments mix the salt key value with constants, and the short casts keep only the
        // low 16 bits.
        decodedLabel = ConstantDecoder.decode("", (short) (first ^ mask), (short) (seedKey ^ second));
    }
}
