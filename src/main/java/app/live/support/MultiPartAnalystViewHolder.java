/*
 * Keeps the title and image views of one analyst entry with the adapter it belongs to; both views
 * are assigned after construction.
 */
package app.live.support;

import android.widget.TextView;

import com.cyterex.barclayslive.app.live.ui.magazine.MultiPartAnalystAdapter;
import com.cyterex.barclayslive.volley.toolbox.NetworkImageView;

public class MultiPartAnalystViewHolder {

    public final MultiPartAnalystAdapter adapter;

    public TextView title;
    public NetworkImageView image;

    public MultiPartAnalystViewHolder(MultiPartAnalystAdapter adapter) {
        this.adapter = adapter;
    }
}
