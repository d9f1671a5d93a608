/*
 * Logs a failed request from FavPickManager. The message joins a decoded prefix, the size of the
 * items list, a second decoded text and the error's message, and goes to BLog.dispatchLog under
 * the manager's tag. invoke reaches onError only when the reduced id leaves remainder 766.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.util.List;

public class FavPickErrorListener9 implements ErrorListener {

    public final FavPickManager manager;
    public final List items;

    public FavPickErrorListener9(final FavPickManager manager, final List items) {
        this.manager = manager;
        this.items = items;
    }

    @Override
    public Object invoke(int id, Object... args) {
        // Any other remainder is ignored and null is returned.
        switch (id % (0x83c49a4c ^ DispatchSeed.value())) {
            case 766:
                onError((BarclaysLiveRequestError) args[0]);
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public void onError(final BarclaysLiveRequestError error) {
        final String tag = (String) FavPickManager.dispatch(504938);
        // Decodes the message prefix.
        final short prefixKey = (short) (SeedGenerator.getSeedInt() ^ 0x58be);
        final int[] prefixCodes = new int["".length()];
        final CharIterator prefixReader = new CharIterator("");
        int prefixIndex = 0;
        while (prefixReader.hasNext()) {
            final int ch = prefixReader.next();
            final CharMapper mapper = CharMapper.forChar(ch);
            // The prefix adds key plus position to each code, while the second text below uses key
            // XOR position, so the two strings follow different rules and need separate loops.
            prefixCodes[prefixIndex] = mapper.fromCode(prefixKey + prefixIndex + mapper.toCode(ch));
            prefixIndex++;
        }
        final String prefix = new String(prefixCodes, 0, prefixIndex);
        // The size is read when the error arrives, so it is the list's length at that moment; a
        // null list throws NullPointerException here.
        final int count = this.items.size();
        // Decodes the text placed before the error.
        final short suffixKey = (short) (SeedGenerator.getSeedInt() ^ 0x39d6);
        final int[] suffixCodes = new int["".length()];
        final CharIterator suffixReader = new CharIterator("");
        int suffixIndex = 0;
        while (suffixReader.hasNext()) {
            final int ch = suffixReader.next();
            final CharMapper mapper = CharMapper.forChar(ch);
            suffixCodes[suffixIndex] = mapper.fromCode((suffixKey ^ suffixIndex) + mapper.toCode(ch));
            suffixIndex++;
        }
        // A null error.message prints as "null"; no format arguments are passed, so the message is
        // used exactly as built.
        BLog.dispatchLog(444823, tag, prefix + count + new String(suffixCodes, 0, suffixIndex) + error.message, new Object[0]);
    }

}
