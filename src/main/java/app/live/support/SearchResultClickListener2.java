/*
 * Click handler for one search result item in SearchResultCategoryAdapter. A click logs the item,
 * then adds a SEARCH-type WebViewFragment built from the item's subtitle and title through the
 * activity's addFragmentToTop. It then records an OPEN event of type SEARCH_RESULT against the
 * adapter's analytics context. invoke can trigger the click by id.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;
import com.cyterex.barclayslive.app.live.ui.search.SearchResultCategoryAdapter;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;
import com.cyterex.barclayslive.sdk.search.SearchResultCategoryItem;
import com.cyterex.barclayslive.sdk.util.BLog;

public class SearchResultClickListener2 implements View.OnClickListener {

    public final SearchResultCategoryAdapter adapter;
    public final SearchResultCategoryItem item;
    public final NavigationActivity activity;

    public SearchResultClickListener2(final SearchResultCategoryAdapter adapter, final SearchResultCategoryItem item, final NavigationActivity activity) {
        this.adapter = adapter;
        this.item = item;
        this.activity = activity;
    }

    // Routes a call id to the click handler.
    public Object invoke(int id, Object... args) {
        switch (id % (0x83c49a4c ^ DispatchSeed.value())) {
            case 3390:
                onClick((View) args[0]);
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public void onClick(final View v) {
        final String tag = (String) SearchResultCategoryAdapter.dispatch(192353);
        // The item's toString result is the only argument for the decoded format.
        final Object[] logArgs = {this.item.toString()};
        // Decodes the log format.
        final short key = (short) (SeedGenerator.getSeedInt() ^ 0x212b);
        final short step = (short) (SeedGenerator.getSeedInt() ^ 0x68c);
        final int[] codes = new int["".length()];
        final CharIterator reader = new CharIterator("");
        int index = 0;
        while (reader.hasNext()) {
            final int ch = reader.next();
            final CharMapper mapper = CharMapper.forChar(ch);
            // Because * binds tighter than ^, the product is taken first; index 2 with step 3
            // gives 6, which is then XORed with key and subtracted from the character's code.
            codes[index] = mapper.fromCode(mapper.toCode(ch) - (index * step ^ key));
            index++;
        }
        BLog.dispatchLog(492906, tag, new String(codes, 0, index), logArgs);
        // subtitleText is passed before titleText.
        final WebViewFragment fragment = WebViewFragment.createWith(WebViewFragment.FragmentType.SEARCH, this.item.subtitleText, this.item.titleText);
        this.activity.addFragmentToTop(fragment);
        // Of the item's data, only the title goes into the event; the other optional fields are
        // null.
        PublicationComparator2.usageAnalytic.logEvent(this.adapter.analyticsContext, UsageAnalyticContext.Event.OPEN, UsageAnalyticContext.Type.SEARCH_RESULT, null, this.item.titleText, null, ClippingCommentSaveListener2.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xffffd237)));
    }

}
