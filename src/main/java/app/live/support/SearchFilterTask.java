/*
 * Runnable that runs a bookmark search: run calls dispatch, whose matching case filters the host
 * fragment's adapter and reports through a ContextDirectoryLocator; with no adapter it does
 * nothing.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.ui.ce.bookmark.BookMarkListAdapter;

public class SearchFilterTask implements Runnable {
    public final BookMarkTextWatcher host;
    public final CharSequence query;

    public SearchFilterTask(BookMarkTextWatcher host, CharSequence query) {
        this.host = host;
        this.query = query;
    }
    public Object dispatch(int opCode, Object... args) {
        switch (opCode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4732:
                if (this.host.fragment.adapter != null) {
                    String request = query.toString().trim();
                    BookMarkListAdapter adapter = this.host.fragment.adapter;
                    // The filter is made on first use and stored on the adapter, so later runs
                    // reuse the same BookmarkFilter.
                    if (adapter.filter == null) {
                        adapter.filter = new BookmarkFilter(adapter);
                    }
                    // The filter gets the untrimmed text while the listener gets the trimmed one;
                    // a query of " loan " is filtered as " loan " and passed on as "loan".
                    adapter.filter.filter(query.toString(), new ContextDirectoryLocator(this, request));
                    break;
                }
                break;
            default:
                break;
        }
        return null;
    }
    @Override
    public void run() {
        this.dispatch(377414, new Object[0]);
    }
}
