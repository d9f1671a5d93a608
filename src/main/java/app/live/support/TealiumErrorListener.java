/*
 * Volley error listener that hands errors back to an event sender, and holds a static byte-to-hex
 * routine. onErrorResponse passes the error to dispatch, whose matching case posts a
 * FailureNotifier built from this listener and the error to the sender's main handler. The failure
 * is therefore handled on that handler's thread. The hex routine returns null for a null array and
 * an empty string for an empty one.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.util.TealiumEventSender;
import com.cyterex.barclayslive.volley.Response;
import com.cyterex.barclayslive.volley.VolleyError;

public class TealiumErrorListener implements Response.ErrorListener {
    public final TealiumEventSender sender;
    public final ResultCallback result;

    // Hex-encodes a byte array, prefixing values below 16 with a decoded literal.
    public static Object dispatchStatic(int commandId, Object... parameters) {
        switch (commandId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2: {
                byte[] data = (byte[]) parameters[0];
                String hex;
                if (data == null) {
                    hex = null;
                } else {
                    int length = data.length;
                    hex = "";
                    for (int index = 0; index < length; index++) {
                        // Bytes are masked with 0xff, so -1 becomes 255 and gives "ff"; values
                        // below 16 give a single digit, such as 10 giving "a", which is why they
                        // take the prefix built below.
                        if ((data[index] & 0xff) < 16) {
                            StringBuilder builder = new StringBuilder().append(hex);
                            short key = (short) (HexKeySource.value() ^ 0x6abc);
                            short offset = (short) (HexKeySource.value() ^ 0x5cfe);
                            // The literal is decoded one code point at a time: its keyOffset,
                            // minus key plus the index, plus offset, goes through mapChar, with
                            // key and offset taken from HexKeySource at runtime.
                            int[] decoded = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int codePoint = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(codePoint);
                                decoded[count] = transform.mapChar(transform.keyOffset(codePoint) - (key + count) + offset);
                                count++;
                            }
                            hex = builder.append(new String(decoded, 0, count)).append(Integer.toHexString(data[index] & 0xff))
                                    .toString();
                        } else {
                            // hex is rebuilt as a new string for each byte.
                            hex = hex + Integer.toHexString(data[index] & 0xff);
                        }
                    }
                }
                return hex;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int commandId, Object... parameters) {
        switch (commandId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 451:
                VolleyError error = (VolleyError) parameters[0];
                sender.mainHandler.post(new FailureNotifier(this, error));
                break;
            default:
                break;
        }
        return null;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        this.dispatch(559474, new Object[]{error});
    }

    public TealiumErrorListener(TealiumEventSender sender, ResultCallback result) {
        this.sender = sender;
        this.result = result;
    }
}
