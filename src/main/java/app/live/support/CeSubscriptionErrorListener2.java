/*
 * Handles a failed request for the subscription screen. It refreshes the fragment's state, drops
 * its legal modal reference, and shows a short toast made of a computed prefix followed by the
 * error's message. onError passes the error into the selector dispatch, and dispatch is public, so
 * other code can call it directly.
 */
package app.live.support;

import android.content.Context;
import android.widget.Toast;

import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class CeSubscriptionErrorListener2 implements ErrorListener {
    public final CeSubscriptionFragment fragment;

    public CeSubscriptionErrorListener2(CeSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    // Routes a selector to the matching handler body.
    public Object dispatch(int selector, Object... params) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 766:
                {
                    BarclaysLiveRequestError error = (BarclaysLiveRequestError) params[0];
                    // The refresh runs before the modal is cleared and before the context is read,
                    // so it still happens if the toast step later fails.
                    this.fragment.refreshState();
                    this.fragment.legalModal = null;
                    Context context = this.fragment.getContext();
                    // Both shorts come from SeedGenerator.getSeedInt() xored with constants and
                    // cut to 16 bits. Each output code point is the input's code plus the seed,
                    // the offset and its position, mapped back through the same CharTransform.
                    short seed = (short) (SeedGenerator.getSeedInt() ^ 0xaed);
                    short offset = (short) (SeedGenerator.getSeedInt() ^ 0x61bc);
                    int[] codes = new int["".length()];
                    CodePointIterator reader = new CodePointIterator("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes[index] = transform.fromCode(seed + index + transform.toCode(codePoint) + offset);
                        index++;
                    }
                    String prefix = new String(codes, 0, index);
                    // The toast text is the computed prefix with error.message appended.
                    // getContext() returns null once the fragment is detached, and the toast is
                    // built with whatever it returns.
                    Toast.makeText(context, new StringBuilder(prefix).append(error.message).toString(), Toast.LENGTH_SHORT).show();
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
    public void onError(BarclaysLiveRequestError error) {
        dispatch(457602, error);
    }
}
