package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.AnalystFragment;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;
import support.MaskKey;

public class AnalystClickListener3 implements View.OnClickListener
{
    public final AnalystFragment fragment;

    public AnalystClickListener3(AnalystFragment fragment) {
        this.fragment = fragment;
    }

    public static Object writeBytes(int operation, Object... args) throws IOException{
        switch(operation % (0x83c49a4c ^ SwitchKey.value())){
            case 2:
                byte[] bytes = (byte[]) args[0];
                String name = (String) args[1];
                XmlSerializer serializer = (XmlSerializer) args[2];
                if (bytes == null) {
                    String nullTag = ByteKey.decodeText("", (short) (SwitchKey.value() ^ 0xfffff223));
                    serializer.startTag(null, nullTag);
                    serializer.endTag(null, nullTag);
                } else {
                    String tag = SearchResultsListener.decodeString("", (short) (CharKey.value() ^ 0xffffc3b5));
                    serializer.startTag(null, tag);
                    if (name != null) {
                        short offset = (short) (CharKey.value() ^ 0xffff8750);
                        short shift = (short) (CharKey.value() ^ 0xffffc735);
                        // decode the attribute name
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(c);
                            codes[count] = transform.mapChar(offset + count + transform.keyOffset(c) - shift);
                            count++;
                        }
                        serializer.attribute(null, new String(codes, 0, count), name);
                    }
                    int length = bytes.length;
                    serializer.attribute(null, ClippingsLoader.decodeString("", (short) (MaskKey.value() ^ 0xffff8cad)), Integer.toString(length));
                    // hex-encode the bytes as the element text
                    StringBuilder hex = new StringBuilder(bytes.length * 2);
                    for (int i = 0; i < length; i++) {
                        byte b = bytes[i];
                        int high = (b >> 4) & 0x0f;
                        if (high >= 10) {
                            high += 87;
                        } else {
                            high += 48;
                        }
                        hex.append((char) high);
                        int low = b & 0x0f;
                        if (low >= 10) {
                            low += 87;
                        } else {
                            low += 48;
                        }
                        hex.append((char) low);
                    }
                    serializer.text(hex.toString());
                    serializer.endTag(null, tag);
                }
                return null;
        }
        return null;
    }

    public Object invoke(int operation, Object... args){
        return handle(operation, args);
    }

    private Object handle(int operation, Object... args){
        switch(operation % (0x83c49a4c ^ SwitchKey.value())){
            case 3390:
                this.fragment.actionHandler.handleAction(this.fragment.currentItem);
                break;
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        handle(3390, view);
    }
}
