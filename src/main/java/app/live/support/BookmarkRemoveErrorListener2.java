/*
 * Handles a failed bookmark removal for a favourite click. onError passes the error with a fixed
 * id into a private switch whose case, picked by the id's remainder modulo a key-derived value,
 * logs a debug message, runs a static adapter dispatch on the owner's adapter and shows a short
 * toast through the adapter's fragment. Ids with no matching remainder do nothing and return null.
 */
package app.live.support;

import android.widget.Toast;

import com.cyterex.barclayslive.app.live.ui.ce.subscription.CePublicationSubListAdapter;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

/**
 * Error path for removing a bookmark: logs, updates the adapter and shows a failure toast.
 */
public class BookmarkRemoveErrorListener2 implements ErrorListener {

    /**
     * Click listener whose adapter, and that adapter's fragment, supply the target of the adapter
     * dispatch and the toast's context and text.
     */
    public final FavouriteClickListener owner;

    public BookmarkRemoveErrorListener2(FavouriteClickListener favouriteListener) {
        this.owner = favouriteListener;
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        dispatchError(253228, error);
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return dispatchError(id, args);
    }

    private Object dispatchError(int id, Object... args) {
        switch (id % (0x83c49a4c ^ KeyProvider.key())) {
            case 766: {
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                String tag = (String) CePublicationSubListAdapter.dispatchStatic(102199);
                Object[] noArgs = new Object[0];
                // Decode the log message
                short seed = (short) (KeySeedProvider.key() ^ 0x4809);
                int[] codes = new int[""
                        .length()];
                CharStream stream = new CharStream("");
                int length = 0;
                while (stream.hasNext()) {
                    int c = stream.next();
                    CharCodec codec = CharCodec.of(c);
                    codes[length] = codec.fromCode(codec.toCode(c) - (seed ^ length));
                    length++;
                }
                BLog.logDebug(tag, new String(codes, 0, length), noArgs);
                CePublicationSubListAdapter.dispatchStatic(408759, owner.adapter);
                // getString needs the fragment attached to a context, so this step relies on the
                // fragment not having been detached.
                Toast.makeText(owner.adapter.fragment.getContext(), owner.adapter.fragment.getString(R.string.bookmark_failed_to_be_removed), Toast.LENGTH_SHORT).show();
                return null;
            }

            default:
                return null;
        }
    }
}
