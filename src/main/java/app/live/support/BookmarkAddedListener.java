package app.live.support;

import android.widget.Toast;

import com.cyterex.barclayslive.app.common.framework.utils.Utils;
import com.cyterex.barclayslive.app.live.ui.ce.subscription.CePublicationSubListAdapter;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.live.R;

import org.json.JSONObject;
import support.SaltSource;

/**
 * SuccessListener for bookmark add operations
 */
public class BookmarkAddedListener implements SuccessListener {

    public final FavouriteClickListener state;

    public BookmarkAddedListener(FavouriteClickListener state) {
        this.state = state;
    }

    @Override
    public void onSuccess(Object response, JSONObject additionalData) {
        handle(384572, response, additionalData);
    }

    private Object handle(int n, Object... objects) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
                Object response = objects[0];
                JSONObject additionalData = (JSONObject) objects[1];
                Boolean isAddedSuccessfully = (Boolean) response;
                CePublicationSubListAdapter.dispatchStatic(408759, state.adapter);

                state.view.setImageResource(R.drawable.ic_bookmarks_blue_filled);
                Toast.makeText(state.adapter.context,
                        state.adapter.context.getString(R.string.bookmark_added),
                        Toast.LENGTH_SHORT).show();

                // Decode the obfuscated analytics label
                short key = (short) (SaltSource.nextInt() ^ 0x2751);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    codes[index] = transform.fromCode(transform.toCode(codePoint) - (key + index));
                    index++;
                }

                // Usage Analytics
                PublicationComparator2.usageAnalytic
                        .trackEvent(state.adapter.context, UsageAnalyticContext.Event.BOOKMARK,
                                UsageAnalyticContext.Type.PUBLICATION,
                                null,
                                (String) Utils.dispatch(102194, state.publication),
                                (String) GroupedDigitFilter.resolveCurrentLabel(414761, state.adapter.context),
                                new String(codes, 0, index));
                return null;
        }
        return null;
    }

    @Override
    public Object dispatch(int n, Object... objects) {
        return handle(n, objects);
    }
}
