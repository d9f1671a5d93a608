/*
 * Handles a failed bookmark request for a BookMarksFragment. onError and dispatch both route into
 * one private switch, and the branch is picked by the remainder of a fixed code. The error branch
 * logs a debug message made of a computed prefix followed by the error's message. Then, only while
 * the fragment is still attached, it notifies the fragment through its static dispatcher and
 * clears its pendingRequest. A separate static helper stores a level in shared LevelState.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.BookMarksFragment;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

public class BookMarksErrorListener implements ErrorListener {
    public final BookMarksFragment fragment;

    public BookMarksErrorListener(BookMarksFragment bookMarksFragment) {
        this.fragment = bookMarksFragment;
    }

    /**
     * Shared entry for both interface methods. The divisor is DispatchKey.key() XORed with a
     * constant, so which case runs depends on that key as well as on i.
     */
    private Object onBookmarkError(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ DispatchKey.key())) {
            case 766:
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) objArr[0];
                short shift = (short) (OffsetSource.offset() ^ 0xffffa97d);
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    // Each output code point is the input's index in its CharMapper, plus shift
                    // and the current position, mapped back through the same mapper.
                    codePoints[index] = mapper.fromIndex(shift + index + mapper.toIndex(codePoint));
                    index++;
                }
                String prefix = new String(codePoints, 0, index);
                String message = new StringBuilder(prefix).append(error.message).toString();
                BLog.logDebug(TagDecoder.decode("", (short) (SeedSource.seed() ^ 0xffffc35f)), message, new Object[0]);
                // Returns before touching the fragment once it has left its host, so a late error
                // does not act on a detached fragment.
                if (!this.fragment.isAdded() || this.fragment.isDetached()) {
                    return null;
                }
                BookMarksFragment.dispatchStatic(360672, this.fragment);
                // Cleared only after the fragment has been notified.
                this.fragment.pendingRequest = null;
                return null;
            default:
                return null;
        }
    }

    /**
     * Levels at or below LevelThreshold.value fall back to LevelDefault.value. For example, with a
     * threshold of 5, level 7 is stored as is and level 5 becomes the default.
     */
    public static void updateLevel(int level) {
        if (level > LevelThreshold.value) {
            LevelState.value = level;
        } else {
            LevelState.value = LevelDefault.value;
        }
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return onBookmarkError(i, objArr);
    }

    @Override
    public void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        onBookmarkError(235195, barclaysLiveRequestError);
    }
}
