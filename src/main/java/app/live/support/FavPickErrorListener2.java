/*
 * Handles a failed request for one clipping in a batch. It logs a debug line made of a rebuilt
 * prefix, the clipping id, a rebuilt suffix and the error text. It then calls the FavPickManager's
 * notifyListenersIfFinished. The list, pending counter and index belong to the batch and are
 * passed back unchanged, so the error path also reaches the manager's batch bookkeeping.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.workbook.Clipping;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FavPickErrorListener2 implements ErrorListener {
    public final FavPickManager favPickManager;
    public final Clipping clipping;
    /**
     * Raw List, handed on unchanged to notifyListenersIfFinished together with pendingCount and
     * index.
     */
    public final List list;
    /**
     * An AtomicInteger, so callbacks arriving on different threads can share one counter without
     * locking.
     */
    public final AtomicInteger pendingCount;
    public final int index;

    public FavPickErrorListener2(FavPickManager favPickManager, Clipping clipping, List list, AtomicInteger pendingCount, int index) {
        this.favPickManager = favPickManager;
        this.clipping = clipping;
        this.list = list;
        this.pendingCount = pendingCount;
        this.index = index;
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        String tag = FavPickManager.TAG;
        // decode the text logged before the clipping
        short prefixKey = (short) (LogCipherKey.key() ^ 0xffffebf6);
        int[] prefixCodes = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixCount = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Each prefix code is the input value minus the key XORed with its position.
            prefixCodes[prefixCount] = codec.fromValue(codec.toValue(codePoint) - (prefixKey ^ prefixCount));
            prefixCount++;
        }
        StringBuilder builder = new StringBuilder(new String(prefixCodes, 0, prefixCount)).append(clipping.id);
        // decode the text logged before the error
        short suffixOffset = (short) (LogCipherKey.key() ^ 0xffffd8ec);
        short suffixShift = (short) (LogCipherKey.key() ^ 0xffff8e8a);
        int[] suffixCodes = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixCount = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Suffix codes add offset and position and subtract shift, the opposite sign pattern
            // to the prefix loop.
            suffixCodes[suffixCount] = codec.fromValue(suffixOffset + suffixCount + codec.toValue(codePoint) - suffixShift);
            suffixCount++;
        }
        // The log reads in this order: prefix, clipping id, suffix, then error.toString().
        BLog.logDebug(tag, builder.append(new String(suffixCodes, 0, suffixCount)).append(error.toString()).toString());
        // Reached after logging for every error, so failed clippings also go through the manager's
        // completion check.
        favPickManager.notifyListenersIfFinished(list, pendingCount, index);
    }
}
