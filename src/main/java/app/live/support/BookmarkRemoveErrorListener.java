/*
 * Handles a failed bookmark deletion, and also carries a static helper that writes a list as XML.
 * On error, invoke logs through BLog under a tag fetched from the bookmark adapter and calls the
 * adapter's static dispatch with owner.adapter. It then shows a short toast with the
 * bookmark_failed_to_be_removed string. The static helper writes a null list as an empty element.
 * Otherwise it opens an element, adds an optional attribute, writes each item through
 * CommentSaveListener.writeXmlValue with a null name, and closes the element.
 */
package app.live.support;

import android.widget.Toast;

import com.cyterex.barclayslive.app.live.ui.ce.bookmark.BookMarkListAdapter;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Error Listener for deleting bookmark.
 *
 */
public class BookmarkRemoveErrorListener implements ErrorListener {

    /**
     * The click handler that created this listener; its adapter, and that adapter's fragment,
     * supply the context, the string and the state used on error.
     */
    public final BookmarkRemoveClickHandler owner;

    /**
     * Writes the given list as an XML element, each item through the value writer.
     */
    public static Object dispatchStatic(int actionId, Object... params) throws IOException {
        // Cases are chosen by reducing the action id with the same MersenneTwister-derived modulus
        // used by the instance methods.
        switch (actionId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
        case 2:
            List list = (List) params[0];
            String attributeValue = (String) params[1];
            XmlSerializer serializer = (XmlSerializer) params[2];
            // A null list still yields a start tag immediately followed by its end tag, using the
            // same name string for both.
            if (list == null) {
                String emptyTag = SubscriptionSuccessListener.decryptLiteral("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffc790));
                serializer.startTag(null, emptyTag);
                serializer.endTag(null, emptyTag);
            } else {
                // The element name is built from each code point of the source text, passed
                // through a CodeTransform with this key and the running position; count records
                // how many points were filled.
                short key = (short) (SeedSource.nextSeed() ^ 0xffffac29);
                int[] codePoints = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(codePoint);
                    codePoints[count] = transform.mapChar(key + key + count + transform.keyOffset(codePoint));
                    count++;
                }
                String listTag = new String(codePoints, 0, count);
                serializer.startTag(null, listTag);
                // The attribute is written only when a value is given, and it must come right
                // after startTag and before any child content, as XmlSerializer requires.
                if (attributeValue != null) {
                    serializer.attribute(null, SearchResultsListener.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffffa6fa)), attributeValue);
                }
                // Items are written in list order, each with a null name, between the start and
                // end tags.
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    CommentSaveListener.writeXmlValue(66123, list.get(index), null, serializer);
                }
                // endTag reuses listTag so the closing name matches the opening one.
                serializer.endTag(null, listTag);
            }
            return null;
        }
        return null;
    }

    public BookmarkRemoveErrorListener(BookmarkRemoveClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        invoke(211151, error);
    }

    @Override
    public Object dispatch(int actionId, Object... params) {
        return invoke(actionId, params);
    }

    public Object invoke(int actionId, Object... params) {
        switch (actionId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
        case 766:
            BarclaysLiveRequestError error = (BarclaysLiveRequestError) params[0];

            String tag = (String) BookMarkListAdapter.dispatchStatic(438809);
            BLog.dispatchLog(36072, tag, TextCodec.decode("", (short) (RandomGenerator.nextInt2() ^ 0x60d9), (short) (RandomGenerator.nextInt2() ^ 0x12f)), new Object[0]);

            // Runs before the toast; both this call and the toast read owner.adapter and its
            // fragment at the moment the error arrives.
            BookMarkListAdapter.dispatchStatic(462852,owner.adapter);
            Toast.makeText(owner.adapter.fragment.getContext(), owner.adapter.fragment.getString(R.string.bookmark_failed_to_be_removed),
                    Toast.LENGTH_SHORT).show();

        }
        // Returns null whichever case ran.
        return null;
    }

}
