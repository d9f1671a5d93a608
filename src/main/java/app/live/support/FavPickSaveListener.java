/*
 * Runs after a favourite-picks save succeeds. It logs a message holding the number of saved items,
 * calls FavPickManager's static handler with the manager, and then reports success to the wrapped
 * listener with Boolean true and a null response. The incoming result and response pass into
 * dispatch, which does not read them.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.util.List;

import org.json.JSONObject;

public class FavPickSaveListener implements SuccessListener {
    public final FavPickManager favPickManager;
    public final List items;
    public final SuccessListener listener;

    public FavPickSaveListener(FavPickManager pickManager, List items, SuccessListener listener) {
        this.favPickManager = pickManager;
        this.items = items;
        this.listener = listener;
    }

    // Routes a selector to the matching handler body.
    public Object dispatch(int selector, Object... params) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 5879:
                {
                    // Both the log tag and the later manager step are reached through
                    // FavPickManager.invokeStatic with fixed selectors.
                    String tag = (String) FavPickManager.invokeStatic(504938);
                    // The message is a decoded label, then items.size(), then a second label
                    // computed from seeds derived from DispatchKey.value(). For three items, the
                    // count adds "3".
                    StringBuilder message = new StringBuilder(SearchResultsListener.decodeString("",
                            (short) (SeedStore.getCachedInt() ^ 0xffffb737))).append(this.items.size());
                    short seed = (short) (DispatchKey.value() ^ 0xffffeb9d);
                    short step = (short) (DispatchKey.value() ^ 0xffff8e70);
                    int[] codes = new int["".length()];
                    CodePointIterator reader = new CodePointIterator("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes[index] = transform.fromCode(seed + index + transform.toCode(codePoint) - step);
                        index++;
                    }
                    BLog.dispatchLog(444823, tag, message.append(new String(codes, 0, index)).toString(), new Object[0]);
                    // This runs before the wrapped listener is told of success, so that listener
                    // sees the manager after this step.
                    FavPickManager.invokeStatic(553052, this.favPickManager);
                    // listener must be non-null. It always receives Boolean true and a null
                    // JSONObject, never the server response.
                    this.listener.onSuccess(Boolean.valueOf(true), null);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public Object invoke(int selector, Object... params) {
        return dispatch(selector, params);
    }

    @Override
    public void onSuccess(Object result, JSONObject response) {
        dispatch(426649, result, response);
    }
}
