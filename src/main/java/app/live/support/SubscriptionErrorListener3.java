/*
 * Reacts to a failed request on a CeSubscriptionFragment. The handled dispatch case hides loading
 * and, while the fragment has a context, shows a toast naming the publication and the error
 * message. It then shows the failed-to-load error text and clears the pending request; other
 * remainders return null.
 */
package app.live.support;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.live.R;

public class SubscriptionErrorListener3 implements ErrorListener {

    public final CeSubscriptionFragment fragment;
    public final String name;

    public SubscriptionErrorListener3(CeSubscriptionFragment ceSubscriptionFragment, String publicationName) {
        this.fragment = ceSubscriptionFragment;
        this.name = publicationName;
    }

    private Object dispatchError(int key, Object... args) {
        switch (key % (0x83c49a4c ^ RandomGenerator2.seed())) {
            case 766: {
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                fragment.hideLoading();

                // getContext returns null when the fragment has no host, and then only the toast
                // is skipped; the error text and request state are still updated.
                if (fragment.getContext() != null) {
                    Context context = fragment.getContext();
                    StringBuilder builder = new StringBuilder(PrefixCodec.decodePrefix("",
                            (short) (MaskSeed.maskSeed() ^ 0xffffeb61))).append(name);
                    short offset = (short) (KeySeed.keySeed() ^ 0xffffb0b9);
                    short shift = (short) (KeySeed.keySeed() ^ 0xffffda34);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    // Rebuilds the toast's middle text, mapping each char from offset + position +
                    // keyOffset - shift. The toast reads decoded prefix, publication name, this
                    // text, then error.message.
                    while (cursor.hasNext()) {
                        int code = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(code);
                        codes[index] = transform.mapChar(offset + index + transform.keyOffset(code) - shift);
                        index++;
                    }
                    Toast.makeText(context,
                            builder.append(new String(codes, 0, index)).append(error.message).toString(),
                            Toast.LENGTH_SHORT).show();
                }

                fragment.errorText.setVisibility(View.VISIBLE);
                fragment.errorText.setText(fragment.getString(R.string.ce_subscriptions_failed_to_load));

                // Cleared after the UI updates, leaving requestState with no pending request.
                fragment.requestState.pendingRequest = null;
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int key, Object... args) {
        return dispatchError(key, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        dispatchError(259239, error);
    }
}
