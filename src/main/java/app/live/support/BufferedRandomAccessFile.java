package app.live.support;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class BufferedRandomAccessFile extends RandomAccessFile {
	public byte buffer[];
	public int bufferLength = -1; // hasn't been loaded

	public long bufferOffset;

	public long bufferStart;

	public long filePointer;

	/**
	 * Construct a BufferedRandomAccessFile for a given File with a specified
	 * buffer size.
	 */
	public BufferedRandomAccessFile(File file, int buffSize)
			throws FileNotFoundException {
		super(file, openMode());
		if (buffSize <= 0) {
			int mask = ~-2114377671 & 0x7e06c6cc | ~2114373324 & 0x81f92839;
			short key = (short) (mask ^ RandomLong.nextInt());
			int[] chars = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				chars[length] = codec.fromValue(codec.toValue(codePoint) - (key + length));
				length++;
			}
			throw new IllegalArgumentException(new String(chars, 0, length));
		}
		buffer = new byte[buffSize];
	}

	/**
	 * Construct a BufferedRandomAccessFile for a given File. The default buffer
	 * size is used.
	 */
	public BufferedRandomAccessFile(File file) throws FileNotFoundException {
		this(file, ~611958776 & ((0x4b344f1f | 0x6f4dd0e7) & (~1261719327 | ~1867370727)) | ~((0x4b344f1f | 0x6f4dd0e7) & (~1261719327 | ~1867370727)) & 0x2479bff8);
	}

	// mode string handed to RandomAccessFile
	private static String openMode() {
		int mask = (0x2db5e31c | 0xd24a335f) & (~766894876 | ~-766889121);
		short seed = (short) (MersenneTwister.nextInt() ^ mask);
		int[] chars = new int["".length()];
		CodePointCursor cursor = new CodePointCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			int value = codec.toValue(codePoint);
			short key = KeyTable.values[length % KeyTable.values.length];
			chars[length] = codec.fromValue(((seed + seed + length) ^ key) + value);
			length++;
		}
		return new String(chars, 0, length);
	}

	@Override
	public void close() throws IOException {
		super.close();
		buffer = null;
	}

	private void fillBuffer() throws IOException {
		seek(filePointer);
		bufferLength = super.read(buffer, 0, buffer.length);

		bufferStart = filePointer;
		bufferOffset = 0L;
	}

	@Override
	public long getFilePointer() throws IOException {
		return filePointer;
	}

	public boolean isBuffered() {
		return buffer != null;
	}

	/**
	 * Read at most "len" bytes into "b", starting at offset "off". Returns the
	 * number of bytes read or -1 if end of stream.
	 */
	@Override
	public int read(byte b[], int off, int len) throws IOException {
		if (!isBuffered()) {
			int mask = (0x6ef32d1a | 0x6ef35ab1) & (~1861430554 | ~1861442225);
			int mixed = RandomLong.nextInt() ^ (0x7594d8e0 ^ 0xc11e0870);
			short first = (short) (SeedGenerator.nextSeedValue() ^ mixed);
			short second = (short) (SeedGenerator.nextSeedValue() ^ mask);
			throw new IOException(TermsDialogClickListener.decodeString("", first, second));
		}
		int currCount = -1;

		if (bufferLength == -1) {
			// the buffer is empty, fill it
			fillBuffer();
		}

		if (len > bufferLength) {
			// read directly into the destination buffer, not our intermediate
			seek(filePointer);
			currCount = super.read(b, off, len);
			if (currCount > 0) {
				filePointer += currCount;
			}
		} else {
			if (bufferOffset < 0 || bufferOffset + len - 1 >= bufferLength
					|| filePointer < bufferStart
					|| filePointer + len - 1 >= bufferStart + bufferLength) {
				// read a buffer full
				fillBuffer();
			}
			if (bufferLength > 0) {
				currCount = (int) Math.min(len, bufferLength - bufferOffset);
				System.arraycopy(buffer, (int) bufferOffset, b, off, currCount);
				bufferOffset += currCount;
				filePointer += currCount;
			}
		}

		return currCount;
	}

	/**
	 * Read the byte at the current position of the file pointer. -1 means end
	 * of stream
	 */
	@Override
	public int read() throws IOException {
		if (!isBuffered()) {
			int first = 0x42f3b6bc ^ 0x65620a09;
			int firstMask = ~-663875489 & first | ~first & 0xd86e105f;
			int second = ~653340116 & 0x78cc3b11 | ~2026650385 & 0x26f12dd4;
			int secondMask = (second | 0xa1c2a85e) & (~second | ~-1581078434);
			short seed = (short) (MersenneTwister.nextInt() ^ firstMask);
			short step = (short) (MersenneTwister.nextInt() ^ secondMask);
			int[] chars = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				int value = codec.toValue(codePoint);
				short key = KeyTable.values[length % KeyTable.values.length];
				chars[length] = codec.fromValue((key ^ (seed + seed + length * step)) + value);
				length++;
			}
			throw new IOException(new String(chars, 0, length));
		}
		if (bufferOffset < 0 || bufferOffset >= bufferLength
				|| filePointer < bufferStart
				|| filePointer >= bufferStart + bufferLength) {
			// we need to refill the buffer
			fillBuffer();
		}

		int b = -1;

		if (bufferLength > 0) {
			b = buffer[(int) bufferOffset] & 0xff;
			filePointer = filePointer + 1;
			bufferOffset = bufferOffset + 1;
		}
		return b;
	}

	/** Read into the byte array "b" */
	@Override
	public int read(byte b[]) throws IOException {
		return read(b, 0, b.length);
	}

	/**
	 * Seek to the given position in the file.
	 */
	@Override
	public void seek(long pos) throws IOException {
		super.seek(pos);
		filePointer = pos;
		bufferOffset = pos - bufferStart;

	}

	public static void loadLibrary2(java.lang.String lib) {
		java.lang.Runtime.getRuntime().loadLibrary(lib);
	}
}
