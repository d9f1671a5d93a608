package com.cyterex.barclayslive.volley.toolbox;

import java.util.ArrayList;
import java.util.List;

/**
 * A small pool of byte buffers that are handed out again, up to a total size.
 */
public class ByteArrayPool {
    public final List<byte[]> buffers = new ArrayList<>();
    public final int sizeLimit;
    public int currentSize;

    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /** A buffer of at least the given length, from the pool when one fits. */
    public synchronized byte[] getBuf(int len) {
        for (int i = 0; i < buffers.size(); i++) {
            byte[] buf = buffers.get(i);
            if (buf.length >= len) {
                currentSize -= buf.length;
                buffers.remove(i);
                return buf;
            }
        }
        return new byte[len];
    }

    /** Takes a buffer back; the smallest are dropped when the pool is full. */
    public synchronized void returnBuf(byte[] buf) {
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        int pos = 0;
        while (pos < buffers.size() && buffers.get(pos).length < buf.length) {
            pos++;
        }
        buffers.add(pos, buf);
        currentSize += buf.length;
        while (currentSize > sizeLimit) {
            currentSize -= buffers.remove(0).length;
        }
    }
}
