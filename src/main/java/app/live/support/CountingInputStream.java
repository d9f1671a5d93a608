/*
 * Input stream wrapper that keeps a running total of the bytes read through it in the public
 * bytesRead field. Both read overloads pass through one selector switch. The counter grows only
 * when the underlying read does not report end of stream, and the value read is returned
 * unchanged.
 */
package app.live.support;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends FilterInputStream {
    public int bytesRead = 0;

    public CountingInputStream(final InputStream inputStream) {
        super(inputStream);
    }

    private Object dispatchRead(final int n, final Object... array) {
        try {
            switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 4437: {
                    final int read = super.read();
                    int bytesRead = this.bytesRead;
                    // End of stream (-1) leaves the count alone, and any byte read adds one.
                    if (read != -1) {
                        bytesRead = 1 + this.bytesRead;
                    }
                    this.bytesRead = bytesRead;
                    return read;
                }
                case 4445: {
                    final int read2 = super.read((byte[])array[0], (int)array[1], (int)array[2]);
                    int bytesRead2 = this.bytesRead;
                    // A read of 512 bytes on top of a count of 1000 makes the total 1512. A -1
                    // result adds nothing.
                    if (read2 != -1) {
                        bytesRead2 = this.bytesRead + read2;
                    }
                    this.bytesRead = bytesRead2;
                    return read2;
                }
                default: {
                    return null;
                }
            }
        }
        catch (Throwable thrown) {
            // IOException and any other throwable from the underlying stream escape unwrapped.
            // This lets the overridden read methods keep their declared IOException.
            throw sneakyThrow(thrown);
        }
    }

    public Object dispatch(final int n, final Object... array) {
        return this.dispatchRead(n, array);
    }

    @Override
    public int read() throws IOException {
        return (Integer)this.dispatchRead(136679);
    }

    @Override
    public int read(final byte[] array, final int n, final int n2) throws IOException {
        return (Integer)this.dispatchRead(52533, array, n, n2);
    }

    // Rethrows checked exceptions from the dispatcher without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
