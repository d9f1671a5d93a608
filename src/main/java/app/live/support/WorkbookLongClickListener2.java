/*
 * Starts a multi-select action mode on a WorkbookFragment when a list item is long-pressed while
 * OfflineManager reports false, and marks the pressed item as checked. It also holds a static XML
 * helper that moves an XmlPullParser to a start tag and then hands off to
 * XmlValueParser.parseElement. Both entry points choose their work by reducing an action code
 * modulo a value from KeyProvider.value(). Log and parser-error messages are built at run time by
 * mapping each character of a source string through CharMapper with derived keys.
 */
package app.live.support;

import android.view.View;
import android.widget.AdapterView;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WorkbookLongClickListener2
implements AdapterView.OnItemLongClickListener {
    public final WorkbookFragment fragment;

    // Expects a start tag (2) at the current position; end tags (3) and text (4) fail,
    // other events are skipped until the end of the document (1)
    public static Object skipToStartTag(int action, Object... args) throws IOException, XmlPullParserException {
        switch (action % (0x83c49a4c ^ KeyProvider.value())) {
            case 2: {
                XmlPullParser parser = (XmlPullParser)args[0];
                String[] names = (String[])args[1];
                // The loop starts from the current event, so a parser already on a start tag goes
                // straight to parseElement without advancing.
                int eventType = parser.getEventType();
                while (eventType != 2) {
                    if (eventType != 3) {
                        if (eventType != 4) {
                            // Only events other than end tag and text reach this point; the parser
                            // advances one step and the loop tests the new event.
                            eventType = parser.next();
                            // Reaching the end of the document before any start tag throws, while
                            // any other event continues the loop.
                            if (eventType != 1) {
                                continue;
                            }
                            short key = (short)(KeyProvider.value() ^ 0xffff8079);
                            int[] codePoints = new int["".length()];
                            CharReader reader = new CharReader("");
                            int length = 0;
                            while (reader.hasNext()) {
                                int ch = reader.nextChar();
                                CharMapper mapper = CharMapper.forChar(ch);
                                // Each character value is shifted down by the key plus its
                                // position; for example, position 2 subtracts key + 2.
                                codePoints[length] = mapper.fromValue(mapper.toValue(ch) - (key + length));
                                length++;
                            }
                            String message = new String(codePoints, 0, length);
                            throw new XmlPullParserException(message);
                        }
                        short key = (short)(KeyOffsetProvider.value() ^ 0xfffff7f3);
                        short step = (short)(KeyOffsetProvider.value() ^ 0xffffec56);
                        int[] codePoints = new int["".length()];
                        CharReader reader = new CharReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int ch = reader.nextChar();
                            CharMapper mapper = CharMapper.forChar(ch);
                            int value = mapper.toValue(ch);
                            short[] table = KeyTable.values;
                            // Each character value gets added to the table entry at its position,
                            // wrapping by table length, XORed with twice the key plus position
                            // times step. The parser's text is appended after this prefix.
                            codePoints[length] = mapper.fromValue((table[length % table.length] ^ key + key + length * step) + value);
                            length++;
                        }
                        String prefix = new String(codePoints, 0, length);
                        String message = new StringBuilder(prefix).append(parser.getText()).toString();
                        throw new XmlPullParserException(message);
                    }
                    short key = (short)(SecondaryKeyProvider.value() ^ 0x4f68);
                    short step = (short)(SecondaryKeyProvider.value() ^ 0x1d94);
                    int[] codePoints = new int["".length()];
                    CharReader reader = new CharReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int ch = reader.nextChar();
                        CharMapper mapper = CharMapper.forChar(ch);
                        int value = mapper.toValue(ch);
                        short[] table = KeyTable.values;
                        // Here the table entry is XORed with position times step plus the key, and
                        // the result is subtracted. The tag name is appended so the error names
                        // the unexpected end tag.
                        codePoints[length] = mapper.fromValue(value - (table[length % table.length] ^ length * step + key));
                        length++;
                    }
                    String prefix = new String(codePoints, 0, length);
                    String message = new StringBuilder(prefix).append(parser.getName()).toString();
                    throw new XmlPullParserException(message);
                }
                // Once the parser is on a start tag, the parser and the names array are passed on
                // unchanged to XmlValueParser.parseElement.
                return XmlValueParser.parseElement(288530, parser, names);
            }
            default:
                return null;
        }
    }

    public WorkbookLongClickListener2(WorkbookFragment workbookFragment) {
        this.fragment = workbookFragment;
    }

    private Object handle(int action, Object ... args) {
        switch (action % (0x83c49a4c ^ KeyProvider.value())) {
            case 3677: {
                AdapterView parent = (AdapterView)args[0];
                View view = (View)args[1];
                int position = (Integer)args[2];
                long id = (Long)args[3];
                // When OfflineManager.dispatchState reports true, the long-press does nothing
                // beyond returning true.
                if (!(Boolean)OfflineManager.dispatchState(498918)) {
                    String tag = (String)WorkbookFragment.dispatchStatic(420977);
                    Object[] logArgs = {position};
                    short key = (short)(KeyProviderB.value() ^ 0xffffa632);
                    int[] codePoints = new int["".length()];
                    CharReader reader = new CharReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int ch = reader.nextChar();
                        CharMapper mapper = CharMapper.forChar(ch);
                        // Each character value is shifted up by the key plus its position before
                        // logging, with the item position as the format argument.
                        codePoints[length] = mapper.fromValue(key + length + mapper.toValue(ch));
                        length++;
                    }
                    BLog.logVerbose(tag, new String(codePoints, 0, length), logArgs);
                    // A long-press during an existing action mode neither restarts the mode nor
                    // checks the newly pressed item.
                    if (this.fragment.actionMode == null) {
                        this.fragment.actionMode = this.fragment.getActivity().startActionMode(this.fragment.actionModeCallback);
                        this.fragment.selectionAdapter.setItemChecked(view, position, true);
                    }
                }
                // Returning true in both branches consumes the long-press, so no ordinary item
                // click follows; onItemLongClick unboxes this value.
                return true;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int action, Object ... args) {
        return handle(action, args);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        return (Boolean)this.handle(520623, adapterView, view, position, id);
    }
}
