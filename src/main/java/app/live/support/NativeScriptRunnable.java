/*
 * Runs a stored JavaScript string in the bridge's WebView when executed as a Runnable. It also has
 * a static helper that reads an exact number of bytes from a stream. The helper loops until its
 * buffer is full or the stream ends. If the stream ends early, it throws an IOException whose
 * message joins three built text parts with the expected and actual byte counts.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;

import java.io.IOException;
import java.io.InputStream;

public class NativeScriptRunnable implements Runnable
{

	public static Object dispatchStatic(int id, Object... args) throws IOException
	{
		// Call codes are reduced by a runtime key before matching
		switch (id % (0x83c49a4c ^ SwitchKeys.current()))
		{
			case 2:
				return readFully((InputStream) args[0], (Integer) args[1]);
			default:
				return null;
		}
	}

	/**
	 * A negative size throws NegativeArraySizeException. A size of zero returns an empty array
	 * without reading.
	 */
	public static Object readFully(InputStream is, int size) throws IOException
	{
		byte[] result = new byte[size];
		int offset = 0;
		while (offset < size)
		{
			// read may return fewer bytes than requested, so the loop asks for the rest each time.
			// For example, with size 10 and reads of 4 and 6 bytes, offset goes 0, 4, 10 and the
			// loop ends.
			int bytesRead = is.read(result, offset, size - offset);
			// End of stream stops the loop with offset below size, which the check below turns
			// into an exception.
			if (bytesRead == -1)
			{
				break;
			}
			offset += bytesRead;
		}
		if (offset != size)
		{
			// Each message part shifts its code points with keys from a different runtime source;
			// here the seed is XORed with the index and added to the key offset.
			short seed = (short) (StreamKeys.current() ^ 0xfffffd7c);
			int[] chars = new int["".length()];
			CharCursor reader = new CharCursor("");
			int index = 0;
			while (reader.hasNext())
			{
				int codePoint = reader.nextChar();
				CodeTransform transform = CodeTransform.forIndex(codePoint);
				chars[index] = transform.mapChar((seed ^ index) + transform.keyOffset(codePoint));
				index++;
			}
			String head = new String(chars, 0, index);

			short base = (short) (CountKeys.current() ^ 0x5422);
			short shift = (short) (CountKeys.current() ^ 0x6dbc);
			int[] middleChars = new int["".length()];
			CharCursor middleReader = new CharCursor("");
			int middleIndex = 0;
			while (middleReader.hasNext())
			{
				int codePoint = middleReader.nextChar();
				CodeTransform transform = CodeTransform.forIndex(codePoint);
				// This part subtracts base plus the index from each key offset, then adds shift.
				middleChars[middleIndex] = transform.mapChar(transform.keyOffset(codePoint) - (base + middleIndex) + shift);
				middleIndex++;
			}
			String middle = new String(middleChars, 0, middleIndex);

			short mask = (short) (SwitchKeys.current() ^ 0xffffad6f);
			short step = (short) (SwitchKeys.current() ^ 0xffffa99e);
			int[] tailChars = new int["".length()];
			CharCursor tailReader = new CharCursor("");
			int tailIndex = 0;
			while (tailReader.hasNext())
			{
				int codePoint = tailReader.nextChar();
				CodeTransform transform = CodeTransform.forIndex(codePoint);
				// Multiplication binds before the XOR, so each shift is (index*step) ^ mask.
				tailChars[tailIndex] = transform.mapChar((tailIndex * step ^ mask) + transform.keyOffset(codePoint));
				tailIndex++;
			}
			String tail = new String(tailChars, 0, tailIndex);

			// The expected size and the count actually read sit between the parts, for example 10
			// and 6 after a short stream.
			throw new IOException(head + size + middle + offset + tail);
		}
		return result;
	}
	public final NativeDeviceBridge bridge;
	public final String script;

	public NativeScriptRunnable(NativeDeviceBridge context, String script)
	{
		this.bridge = context;
		this.script = script;
	}

	public Object invoke(int id, Object... args)
	{
		// Call codes are reduced by a runtime key before matching
		switch (id % (0x83c49a4c ^ SwitchKeys.current()))
		{
			case 4732:
				run();
				return null;
			default:
				return null;
		}
	}

	@Override
	public void run()
	{
		// No result callback is passed, so the script's return value is discarded. WebView calls
		// must run on the WebView's thread.
		bridge.mWebView.evaluateJavascript(script, null);
	}
}
