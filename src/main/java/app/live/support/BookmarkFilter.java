/*
 * Filters a bookmark adapter's publications by a text query and publishes the matches back into
 * that adapter. Both Filter callbacks pass a fixed code and their arguments to dispatch, which
 * hands them to filterOrPublish to pick a branch. The filtering branch reads
 * adapter.filteredPublications and sets adapter.searchQuery. The publishing branch refills
 * adapter.publications, then either reselects the fragment's current publication or refreshes the
 * list. Android's Filter runs performFiltering on a worker thread and publishResults on the UI
 * thread, so adapter.searchQuery is written off the UI thread.
 */
package app.live.support;

import android.widget.Filter;

import com.cyterex.barclayslive.app.live.ui.ce.bookmark.BookMarkListAdapter;
import com.cyterex.barclayslive.app.live.util.DateUtil;
import com.cyterex.barclayslive.sdk.watch.Publication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BookmarkFilter extends Filter {

    /**
     * The adapter is both the source of each pass (filteredPublications) and its target
     * (searchQuery, publications).
     */
    public final BookMarkListAdapter adapter;

    public BookmarkFilter(BookMarkListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        // The cast expects the filtering branch's FilterResults; a code that lands on the default
        // branch returns null to the Filter machinery.
        return (FilterResults) dispatch(547003, constraint);
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // The return value is dropped, because publishing works only by changing the adapter.
        dispatch(583070, constraint, results);
    }

    private Object filterOrPublish(int code, Object... args) {
        // The branch is the remainder of the code divided by a constant XORed with
        // MersenneTwister.nextInt(), so which case a code reaches depends on what that call
        // returns.
        switch (code % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            /**
             * publishResults(charSequence, filterResults)
             * [args: 0:constraint CharSequence, 1:results FilterResults]
             */
            case 3: {
                CharSequence constraint = (CharSequence) args[0];
                FilterResults filterResults = (FilterResults) args[1];
                // Clears and refills the existing list object rather than replacing it. The cast
                // assumes values holds a List of Publication, as the filtering branch builds.
                adapter.publications.clear();
                adapter.publications.addAll((List<Publication>) filterResults.values);

                // A non-empty result with a current publication goes through
                // fragment.selectPublication, and notifyDataSetChanged is not called here. An
                // empty result, or no current publication, only refreshes the list.
                if (!adapter.publications.isEmpty() && adapter.fragment.currentPublication != null)
                    adapter.fragment.selectPublication(adapter.fragment.currentPublication);
                else
                    adapter.notifyDataSetChanged();
                return null;
            }

            /**
             * performFiltering(charSequence)
             * [args: 0:constraint CharSequence]
             */
            case 2: {
                CharSequence constraint = (CharSequence) args[0];
                FilterResults filterResults = new FilterResults();
                // A null constraint becomes an empty query, which takes the pass-through branch.
                // Otherwise the query is lower-cased once and kept on the adapter, so "Rates" is
                // stored as "rates".
                adapter.searchQuery = constraint != null ? constraint.toString().toLowerCase() : "";

                if (adapter.searchQuery.isEmpty()) {
                    // Copies the list, so the published values are a separate list from
                    // filteredPublications and can be cleared and refilled without touching it.
                    filterResults.values = new ArrayList<>(adapter.filteredPublications);
                    filterResults.count = adapter.filteredPublications.size();
                } else {
                    final List<Publication> filteredList = new ArrayList<>();
                    for (Publication publication : adapter.filteredPublications) {
                        // Lower-casing again yields the same text each time, since searchQuery was
                        // already lower-cased.
                        String query = adapter.searchQuery.toLowerCase();

                        // Case-insensitive substring test on title, subtitle, summary and raw date
                        // text, skipping null fields; for example, the query "q3" matches the
                        // title "Q3 Outlook".
                        boolean matches = (publication.getTitle() != null && publication.getTitle().toLowerCase().contains(query)) ||
                                (publication.getSubtitle() != null && publication.getSubtitle().toLowerCase().contains(query)) ||
                                (publication.getSummary() != null && publication.getSummary().toLowerCase().contains(query)) ||
                                (publication.dateText != null && publication.dateText.toLowerCase().contains(query));

                        // Fall back to matching the formatted date
                        if (!matches && publication.dateText != null) {
                            // The raw date text is parsed through the adapter's static dispatch. A
                            // null date, or a null formatted string, leaves matches false.
                            Date date = (Date) BookMarkListAdapter.dispatchStatic(528977, publication.dateText);
                            if (date != null) {
                                String formattedDate = (String) DateUtil.dispatch(420789, date);
                                if (formattedDate != null) {
                                    // Reached only when no field matched, so this result alone
                                    // decides whether the item is kept.
                                    matches = formattedDate.toLowerCase().contains(query);
                                }
                            }
                        }

                        if (matches) {
                            filteredList.add(publication);
                        }
                    }

                    filterResults.values = filteredList;
                    filterResults.count = filteredList.size();
                }
                // In both branches count equals the size of values.
                return filterResults;
            }

            default:
                return null;
        }
    }

    public Object dispatch(int message, Object... args) { return filterOrPublish(message, args); }
}
