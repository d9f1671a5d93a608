/*
 * Holds the title, subtitle, thumbnail and icon views for one row of an AutoSuggestListAdapter,
 * plus a shared default text.
 */
package app.live.support;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.ui.generic.AutoSuggestListAdapter;
import com.cyterex.barclayslive.volley.toolbox.NetworkImageView;

public class SuggestionViewHolder {
    public final AutoSuggestListAdapter adapter;
    public static String defaultText = "";
    public TextView titleView;
    public TextView subtitleView;
    public NetworkImageView thumbnailView;
    public ImageView iconView;

    public SuggestionViewHolder(AutoSuggestListAdapter autoSuggestListAdapter) {
        this.adapter = autoSuggestListAdapter;
    }

    static {
        // Runs once when the class loads, so every holder shares the same decoded defaultText.
        defaultText = TextUnscrambler.decodeText("", (short)(Counter.value() ^ 0xFFFF91B2));
    }
}
