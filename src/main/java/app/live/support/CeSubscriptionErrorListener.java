/*
 * Error callback for a CE subscription fragment's load request. It resets the refresh state, and
 * if the fragment still has a context it shows a toast with a prefix plus the error's detail. It
 * then reveals the error text and drops the loader's pending request. onError enters the handler
 * with a selector that must reduce to case 766. A static helper turns an InputStream into an XML
 * pull parser and passes it to WorkbookLongClickListener2, which returns the parsed list.
 */
package app.live.support;

import android.util.Xml;
import android.widget.Toast;
import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.live.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CeSubscriptionErrorListener implements ErrorListener {

    /**
     * The Fragment.
     */
    public final CeSubscriptionFragment fragment;

    public CeSubscriptionErrorListener(CeSubscriptionFragment fragmentRef) {
        this.fragment = fragmentRef;
    }

    private Object showLoadError(final int selector, final Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 766: {
                BarclaysLiveRequestError barclaysLiveRequestError = (BarclaysLiveRequestError) args[0];
                // Refresh state is reset before the context check, so this happens even for a
                // detached fragment.
                fragment.resetRefreshState();
                // getContext() returns null once the fragment is detached, so the toast is skipped
                // then, while the view updates below still run.
                if (fragment.getContext() != null) {
                    // A duration of 0 is Toast.LENGTH_SHORT. The text is the prefix from
                    // MessageDecoder followed by the error's detail field.
                    Toast.makeText(fragment.getContext(),
                            new StringBuilder(MessageDecoder.decode("",
                            (short) (LabelKey.value() ^ 0xffff9e62))).append(barclaysLiveRequestError.detail).toString(), 0).show();
                }
                fragment.errorText.setVisibility(View.VISIBLE);
                fragment.errorText.setText(fragment.getString(R.string.ce_subscriptions_failed_to_load));
                // Clearing pendingRequest releases the failed request from the subscription loader
                // after the error is shown.
                fragment.subscriptionLoader.pendingRequest = null;
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(final int selector, final Object... args) {
        return showLoadError(selector, args);
    }

    @Override
    public void onError(final BarclaysLiveRequestError barclaysLiveRequestError) {
        showLoadError(259239, barclaysLiveRequestError);
    }

    public static Object parseXml(final int selector, final Object... args) throws IOException, XmlPullParserException {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 2: {
                InputStream inputStream = (InputStream) args[0];
                XmlPullParser newPullParser = Xml.newPullParser();
                // A null encoding lets the parser work out the stream's encoding itself.
                newPullParser.setInput(inputStream, null);
                // A fresh one-element String array is passed along with the parser. The result is
                // cast to ArrayList, so that call must return one or null.
                return (ArrayList) WorkbookLongClickListener2.skipToStartTag(559025, newPullParser, new String[1]);
            }
            default:
                return null;
        }
    }

}
