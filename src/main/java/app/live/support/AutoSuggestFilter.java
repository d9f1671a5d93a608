package app.live.support;

import android.widget.Filter;

import com.cyterex.barclayslive.app.live.ui.generic.AutoSuggestListAdapter;
import com.cyterex.barclayslive.sdk.help.HelpSection;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.feeds.FeedNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AutoSuggestFilter extends Filter {
    public final AutoSuggestListAdapter adapter;

    public static Object dispatchStatic(int id, Object... args) {
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                String title = (String) args[0];
                return new HelpSection<>(title, HelpSection.Type.HEADER, true);
        }
        return null;
    }

    public AutoSuggestFilter(AutoSuggestListAdapter adapter) {
        this.adapter = adapter;
    }

    private Object handleFilter(int id, Object... args) {
        FilterResults filteredResults = null;
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3: {
                CharSequence constraint = (CharSequence) args[0];
                filteredResults = new FilterResults();
                List<FeedNode> matchedItems = new ArrayList<>();

                // If allItems is null, initialize it with the current list
                if (adapter.allItems == null) {
                    adapter.allItems = new ArrayList<>(adapter.items);  // Create a copy of the original list
                }

                // If no constraint, use the full original list; otherwise filter by constraint
                if (constraint == null || constraint.length() == 0) {
                    filteredResults.count = adapter.allItems.size();
                    filteredResults.values = adapter.allItems;
                } else {
                    String normalizedConstraint = constraint.toString().toLowerCase(Locale.getDefault());
                    BLog.logVerbose(LogTags.TAG, normalizedConstraint.toString());
                    String tag = LogTags.TAG;
                    Object[] logArgs = {adapter.allItems.size()};
                    short key = (short) (SeedSource.getSeedInt() ^ 0x7d9c);
                    short step = (short) (SeedSource.getSeedInt() ^ 0x6e1f);
                    int[] messageChars = new int["".length()];
                    CodePointIterator iterator = new CodePointIterator("");
                    int length = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        messageChars[length] = codec.fromValue((length * step ^ key) + codec.toValue(codePoint));
                        length++;
                    }
                    BLog.logVerbose(tag, new String(messageChars, 0, length), logArgs);
                    // Filter items based on the constraint
                    for (FeedNode item : adapter.allItems) {
                        if (item.title.toLowerCase(Locale.getDefault()).contains(normalizedConstraint.toString())
                                || item.description.toLowerCase(Locale.getDefault()).contains(normalizedConstraint.toString())) {
                            matchedItems.add(item);
                        }
                    }
                    filteredResults.count = matchedItems.size();
                    filteredResults.values = matchedItems;
                }
                break;
            }
            case 4: {
                CharSequence constraint = (CharSequence) args[0];
                FilterResults results = (FilterResults) args[1];
                adapter.items = (List) results.values;
                adapter.notifyDataSetChanged();
                break;
            }
            default:
                return null;
        }
        return filteredResults;
    }

    public Object dispatch(int id, Object... args) {
        return handleFilter(id, args);
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        return (FilterResults) handleFilter(240443, constraint);
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        handleFilter(474873, constraint, results);
    }
}
