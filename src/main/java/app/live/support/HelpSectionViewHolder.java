/*
 * Holder that ties one row's text view to its help-section adapter. textView stays null until a
 * caller assigns it.
 */
package app.live.support;

import android.widget.TextView;

import com.cyterex.barclayslive.app.live.ui.help.HelpSectionAdapter;

public class HelpSectionViewHolder {
    public final HelpSectionAdapter adapter;

    public TextView textView;

    public HelpSectionViewHolder(final HelpSectionAdapter adapter) {
        this.adapter = adapter;
    }
}
