/*
 * Forwards taps on a multimedia view and toggles its playback controls. onClick routes the view to
 * handleClick, which calls the view's own click listener and then toggles the controls. The class
 * also holds a static byte-pattern search. findFirstMatch loads a span of bytes and tracks, for
 * each key, how many of its bytes match so far. On a mismatch it drops back along that key's
 * fallback table, so partial matches are not lost.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.sdk.multimedia.ui.MultimediaView;

import java.io.IOException;

public class MultimediaClickListener4 implements View.OnClickListener {
    public final MultimediaView multimediaView;

    public MultimediaClickListener4(MultimediaView multimediaView) {
        this.multimediaView = multimediaView;
    }

    /**
     * On the handled case the outside listener runs before the controls toggle, so that listener
     * sees the controls in their earlier state.
     */
    private Object handleClick(int x, Object... args) {
        switch (x % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 3390:
                View v = (View) args[0];
                // The control toggle happens even when no external listener is set.
                if (multimediaView.clickListener != null) {
                    multimediaView.clickListener.onClick(v);
                }
                multimediaView.toggleControls();
                break;
        }
        return null;
    }

    /**
     * Scans the loaded bytes for the given keys, falling back through each key's
     * table on a mismatch. Returns the index of the first key fully matched, or -1.
     */
    public static int findFirstMatch(long start, ByteKey[] keys, int[][] fallbackTables, long size) {
        // matched[k] is the length of key k's longest prefix ending at the current byte; all
        // entries start at zero.
        int[] matched = new int[keys.length];
        int count = (int) size;
        int notFound = (0x61133b3d ^ 0x5707f613) ^ 0xc9eb32d1;
        byte[] data;
        try {
            // The position and size are forwarded to the loader; size is narrowed to int, so a
            // size above Integer.MAX_VALUE wraps.
            data = FingerprintRegistrationHandler.loadEncodedBytes(start, count);
        } catch (IOException e) {
            // A read failure returns the same notFound value as a scan that finds nothing, so
            // callers cannot tell the two apart.
            return notFound;
        }
        byte b;
        for (int index = 0; index < data.length; index++) {
            b = data[index];
            for (int key = 0; key < keys.length; key++) {
                if (b == keys[key].bytes[matched[key]]) {
                    int next = matched[key];
                    int carry = 1;
                    // This loop adds one to next using XOR and carry instead of +, so matched[key]
                    // grows by exactly one.
                    while (carry != 0) {
                        int sum = next ^ carry;
                        carry = (next & carry) << 1;
                        next = sum;
                    }
                    matched[key] = next;
                    // A key wins as soon as every one of its bytes has matched. If two keys
                    // complete on the same byte, the lower index is returned.
                    if (matched[key] == keys[key].bytes.length) {
                        return key;
                    }
                } else if (matched[key] != 0) {
                    // fallbackTables[key][m-1] gives the shorter prefix length to resume from
                    // after m matched bytes. For example, if the entry is 1, this byte is next
                    // compared with bytes[1].
                    matched[key] = fallbackTables[key][matched[key] - 1];
                    // step back so the same key is tried again on this byte
                    int carry = -1;
                    // Adding -1 the same carry way decrements key; the loop's increment then
                    // brings it back to the same key.
                    while (carry != 0) {
                        int sum = key ^ carry;
                        carry = (key & carry) << 1;
                        key = sum;
                    }
                }
            }
        }
        return notFound;
    }

    public Object dispatch(int selector, Object... args) {
        return handleClick(selector, args);
    }

    @Override
    public void onClick(View v) {
        handleClick(418149, v);
    }
}
