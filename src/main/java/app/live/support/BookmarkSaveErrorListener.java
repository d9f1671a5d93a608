/*
 * Handles a failed bookmark save. onError forwards the error under a code into a switch, and its
 * case logs the error under a tag from CePublicationSubListAdapter, passes the owner's adapter to
 * that adapter's static entry, and shows a short toast.
 */
package app.live.support;

import android.widget.Toast;

import com.cyterex.barclayslive.app.live.ui.ce.subscription.CePublicationSubListAdapter;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

public class BookmarkSaveErrorListener implements ErrorListener {

    /**
     * The owner supplies the adapter, which this listener needs for the static call, the context
     * and the toast.
     */
    public final FavouriteClickListener owner;

    public BookmarkSaveErrorListener(FavouriteClickListener owner) {
        this.owner = owner;
    }

    private Object onBookmarkSaveError(final int code, final Object... args) {
        // The modulus maps the onError() code onto its case label
        switch (code % (0x83c49a4c ^ SwitchSeed.value())) {
            case 766: {
                var e = (BarclaysLiveRequestError) args[0];
                String tag = (String) CePublicationSubListAdapter.dispatchStatic(102199);
                short seed = (short) (SaltSeed.value() ^ 0x6a8);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // The added offset is seed ^ position.
                    codes[length] = codec.fromIndex((seed ^ length) + codec.toIndex(codePoint));
                    length++;
                }
                BLog.logError(tag, new String(codes, 0, length), e);
                // This runs before the toast, so the adapter call takes place even if showing the
                // toast fails.
                CePublicationSubListAdapter.dispatchStatic(408759, owner.adapter);
                // owner.adapter and its context must be non-null here. The text comes from the
                // app's resources rather than from the error.
                Toast.makeText(owner.adapter.context, owner.adapter.context.getString(R.string.bookmark_failed_to_be_saved), Toast.LENGTH_SHORT).show();
                break;
            }
        }
        return null;
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return onBookmarkSaveError(code, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError e) {
        onBookmarkSaveError(475635, e);
    }
}
