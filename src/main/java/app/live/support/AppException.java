/*
 * Checked exception whose fixed message DualDecoder builds from two MaskKey-derived keys.
 */
package app.live.support;

import support.MaskKey;

public class AppException extends Exception {
    public AppException() {
        super(DualDecoder.decode("", (short) (MaskKey.value() ^ 0x2d94), (short) (MaskKey.value() ^ 0x6233)));
    }
}
