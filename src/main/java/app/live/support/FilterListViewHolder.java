/*
 * Holds the label view of one filter list row and the adapter it belongs to, and offers a static
 * string split helper.
 */
package app.live.support;

import android.widget.TextView;

import com.cyterex.barclayslive.app.live.ui.search.FilterListAdapter;

public class FilterListViewHolder {

    public final FilterListAdapter adapter;

    public TextView label;

    /** Splits s at each occurrence of delimiter, skipping one character per match. */
    public static String[] split(String s, String delimiter) {
        // The first pass only counts matches to size the array, and the second cuts the string
        // piece by piece. Example: "a,b,,c" with "," finds three matches and yields four parts: a,
        // b, an empty part and c. A string with no match comes back as a one-element array.
        int from = 0;
        int count = 0;
        while (true) {
            int index = s.indexOf(delimiter, from);
            if (index == -1) {
                String[] parts = new String[count + 1];
                int next = s.indexOf(delimiter);
                for (int i = 0; i < count; i++) {
                    parts[i] = s.substring(0, next);
                    s = s.substring(next + 1);
                    next = s.indexOf(delimiter);
                }
                parts[count] = s;
                return parts;
            }
            count++;
            from = index + 1;
        }
    }

    public FilterListViewHolder(FilterListAdapter adapter) {
        this.adapter = adapter;
    }

}
