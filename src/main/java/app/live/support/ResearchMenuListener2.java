/*
 * Receives the outcome of loading the research menu for one key and drives CeResearchFragment
 * through its static dispatcher; refreshState runs first on both paths. On error, a decoded prefix
 * plus the error message is sent with code 78144. On success, the key is looked up in the
 * fragment's menuMapping. A non-null value is sent with the key under code 504929, and a null one
 * sends a different decoded text under 78144. onError, onLoaded and invoke share one private
 * handler.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.CeResearchFragment;
import com.cyterex.barclayslive.app.live.manager.ce.ResearchMenuManager;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

import java.util.List;

public class ResearchMenuListener2 implements ResearchMenuManager.OnMenuDataLoadedListener {
    public final CeResearchFragment fragment;
    public final String key;

    public ResearchMenuListener2(CeResearchFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    private Object onResearchMenuEvent(int i, Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 469: {
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                this.fragment.refreshState();
                CeResearchFragment fragment = this.fragment;
                short base = (short) (RandomLong.nextInt() ^ 0xffffa7b3);
                // Decode the error message prefix
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int c = cursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(c);
                    // Each output char is base plus its index plus the transform's key offset for
                    // the read char, passed through mapChar.
                    codes[index] = transform.mapChar(base + index + transform.keyOffset(c));
                    index++;
                }
                String prefix = new String(codes, 0, index);
                // error.message is joined by string concatenation, so a null message appears as
                // "null".
                CeResearchFragment.dispatchStatic(78144, fragment, prefix + error.message);
                break;
            }
            case 2622: {
                List items = (List) args[0];
                this.fragment.refreshState();
                // Only the fragment's mapping for this key decides the result; the loaded list
                // itself is not read.
                String data = this.fragment.menuMapping.get(this.key);
                if (data != null) {
                    CeResearchFragment.dispatchStatic(504929, this.fragment, this.key, data);
                    break;
                }
                CeResearchFragment.dispatchStatic(78144, this.fragment, AnalystResultListener.decodeText("", (short) (SeedGenerator.getSeedInt() ^ 0x2ac8)));
                break;
            }
            default:
                return null;
        }
        return null;
    }

    @Override
    public Object invoke(int i, Object... args) {
        return onResearchMenuEvent(i, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        onResearchMenuEvent(54568, barclaysLiveRequestError);
    }

    @Override
    public void onLoaded(List<ResearchMenuManager.ResearchMenuItem> list) {
        onResearchMenuEvent(399348, list);
    }
}
