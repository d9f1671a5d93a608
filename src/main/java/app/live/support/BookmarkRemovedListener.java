package app.live.support;

import android.widget.Toast;

import com.cyterex.barclayslive.app.common.framework.utils.Utils;
import com.cyterex.barclayslive.app.live.ui.ce.subscription.CePublicationSubListAdapter;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.live.R;

import org.json.JSONObject;

/**
 * SuccessListener for bookmark remove operations
 */
public class BookmarkRemovedListener implements SuccessListener {

    public final FavouriteClickListener state;

    public BookmarkRemovedListener(FavouriteClickListener state) {
        this.state = state;
    }

    @Override
    public void onSuccess(Object response, JSONObject additionalData) {
        handle(444682, response, additionalData);
    }

    private Object handle(int n, Object... objects) {

        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
                Object response = objects[0];
                JSONObject additionalData = (JSONObject) objects[1];
                Boolean isRemovedSuccessfully = (Boolean) response;
                CePublicationSubListAdapter.dispatchStatic(408759, state.adapter);

                if (isRemovedSuccessfully) {
                    state.view.setImageResource(R.drawable.ic_bookmarks_blue);
                    Toast.makeText(state.adapter.context,
                            state.adapter.context.getString(R.string.bookmark_removed),
                            Toast.LENGTH_SHORT).show();

                    // Usage Analytics
                    PublicationComparator2.usageAnalytic
                            .trackEvent(state.adapter.context, UsageAnalyticContext.Event.BOOKMARK,
                                    UsageAnalyticContext.Type.PUBLICATION, null,
                                    (String) Utils.dispatch(102194, state.publication),
                                    (String) GroupedDigitFilter.resolveCurrentLabel(414761, state.adapter.context),
                                    DeleteClippingsListener.decodeString("", (short) (RandomLong.nextInt() ^ 0xfffff8c9),
                                            (short) (RandomLong.nextInt() ^ 0xffffeb3b)));
                } else {
                    Toast.makeText(state.adapter.fragment.getContext(),
                            state.adapter.fragment.getString(R.string.bookmark_failed_to_be_removed),
                            Toast.LENGTH_SHORT).show();
                }

                return null;
        }
        return null;
    }

    @Override
    public Object dispatch(int n, Object... objects) {
        return handle(n, objects);
    }
}
