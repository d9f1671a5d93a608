/*
 * Static helpers for streams, readers, files and connections behind one switch. dispatchIo reduces
 * the key by a MersenneTwister-derived modulus and picks a case that copies data, reads a file or
 * stream fully, or closes or releases a resource while swallowing its exception. The readers log
 * failures through BLog and return null or an empty array instead of throwing; the copy cases let
 * IOExceptions escape through rethrow. The reading cases pass their input to dispatchIo key 342630
 * in a finally block, while the copy cases leave closing to the caller.
 */
package com.cyterex.barclayslive.sdk.util;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.LiteralDecoder;
import support.LogKeySource;
import app.live.support.MersenneTwister;
import app.live.support.RandomSeeds;
import support.ReadKeySource;
import app.live.support.SeedStore;
import app.live.support.SubscriptionSuccessListener;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;

public class IOUtils {


    /**
     * Default tag
     */
    public static String tag = "";
    static {
        // Set once when the class loads from a decoded literal; the field is public and non-final,
        // so other code can still change the tag used by every log call here.
        tag = SubscriptionSuccessListener.decryptLiteral("", (short) (SeedStore.getCachedInt() ^ 0xFFFF9ED4));
    }

    /**
     * Default buffer size
     */
    public static final int bufferSize = 16 * 1024; // 16k

    /**
     * Chunk size for the char and byte copy loops in cases 4 and 5.
     */
    public static final int smallBufferSize = 4096;

    /**
     * Shared zero-length result of case 9 for a null file or a failed read; having no elements, it
     * cannot be altered by a caller.
     */
    public static final byte[] emptyBytes = new byte[0];





    public static Object dispatchIo(int key, Object... args) {
        try {
            // A remainder that matches no case falls through to return null.
            final int __key = key % (0x83c49a4c ^ MersenneTwister.nextInt());
            Closeable mResult;
            switch (__key) {
                case 3:
                    // Null is ignored and any close failure is dropped, so this can run in a
                    // finally block without hiding an earlier exception.
                    mResult = (Closeable)args[0];
                    if (mResult == null) {
                        return null;
                    }
                    try {
                        mResult.close();
                    } catch (Exception e2) {
                        /* We do nothing */
                    }
                    break;
                case 4:
                    final Reader reader1 = (Reader)args[0];
                    final Writer writer = (Writer)args[1];
                    char[] buffer1 = new char[smallBufferSize];
                    long result1 = 0;
                    int n1;
                    // Copies in 4096-char chunks and keeps a count: 10,000 chars take reads of
                    // 4096, 4096 and 1808. The writer is neither flushed nor closed.
                    while (-1 != (n1 = reader1.read(buffer1))) {
                        writer.write(buffer1, 0, n1);
                        result1 += n1;
                    }
                    // Totals beyond Integer.MAX_VALUE return -1 rather than a wrapped negative
                    // int; the copy itself still completes.
                    if (result1 > Integer.MAX_VALUE) {
                        return -1;
                    }
                    return (int) result1;
                case 5:
                    final InputStream inputStream = (InputStream)args[0];
                    final OutputStream outputStream1 = (OutputStream)args[1];
                    // Returns the byte count as a boxed long; neither stream is closed or flushed
                    // here, so the caller keeps ownership of both.
                    InputStream in = new BufferedInputStream(inputStream);
                    long count = 0;
                    int n = 0;
                    byte[] buffer = new byte[smallBufferSize];
                    while (-1 != (n = in.read(buffer))) {
                        outputStream1.write(buffer, 0, n);
                        count += n;
                    }
                    return count;
                case 6:
                    final File file = (File)args[0];
                    if (file == null) {
                        return null;
                    }
                    try {
                        // The boolean that delete returns is ignored; only a thrown exception is
                        // logged.
                        file.delete();
                    } catch (Exception e2) {
                        BLog.logInfo(tag, RandomSeeds.decodeString("", (short) (LogKeySource.value() ^ 0xFFFF8044)),
                                e2.getMessage());
                    }
                    break;
                case 7:
                    final HttpURLConnection connection = (HttpURLConnection)args[0];
                    if (connection == null) {
                        return null;
                    }
                    try {
                        // A null connection returns at once, and disconnect failures are
                        // swallowed.
                        connection.disconnect();
                    } catch (Exception e2) {
                        /* We do nothing */
                    }
                    break;
                case 8:
                    final File f = (File)args[0];
                    // Reads the whole file into memory in 16 KiB chunks; any failure, including a
                    // missing file, logs the path and returns null rather than a partial array.
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    byte[] fileBytes = null;
                    InputStream fileIn = null;
                    try {
                        byte[] chunk = new byte[bufferSize];
                        fileIn = new FileInputStream(f);
                        int chunkLen;
                        while ((chunkLen = fileIn.read(chunk, 0, bufferSize)) != -1) {
                            byteStream.write(chunk, 0, chunkLen);
                        }
                        byteStream.flush();
                        fileBytes = byteStream.toByteArray();
                    } catch (Exception e2) {
                        BLog.logDebugWithCause(tag, LiteralDecoder.decode("", (short) (ReadKeySource.value() ^ 0x45CC)),
                                e2, f.getAbsolutePath());
                    } finally {
                        // fileIn is still null here if opening failed, so the case that key 342630
                        // selects must accept null.
                        dispatchIo(342630, fileIn);
                    }
                    return fileBytes;
                case 9:
                    final File filePath = (File)args[0];
                    // len is unboxed from an Integer and sizes the array before the try, so a
                    // negative len throws out of dispatchIo instead of being logged.
                    int len = (int)args[1];
                    if (filePath == null) {
                        return emptyBytes;
                    }
                    byte[] fileContent = new byte[len];

                    FileInputStream in2 = null;
                    try {
                        in2 = new FileInputStream(filePath);
                        // One read call takes at most len bytes; a longer file is cut at len.
                        in2.read(fileContent);
                    } catch (Exception e2) {
                        final short offsetKey = (short) (MersenneTwister.nextInt() ^ 0xFFFF9914);
                        final short shiftKey = (short) (MersenneTwister.nextInt() ^ 0xFFFFEC14);
                        int[] data10 = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            // The log format is rebuilt on each failure: each character's code is
                            // raised by offsetKey plus its index minus shiftKey before mapping
                            // back.
                            data10[index] = transform.mapChar(offsetKey + index + transform.codeOf(ch) - shiftKey);
                            index++;
                        }
                        // The format takes the requested length and the absolute path, and the
                        // exception travels with an empty argument array.
                        BLog.dispatchLog(240456, tag,
                                String.format(new String(data10, 0, index), Integer.valueOf(len), filePath.getAbsolutePath()),
                                e2, new Object[0]);
                        // Failure returns the shared empty array, never null.
                        fileContent = emptyBytes;
                    } finally {
                        dispatchIo(342630, in2);
                    }
                    return fileContent;
                case 10:
                    final String msgPrefix = (String)args[0];
                    final InputStream is = (InputStream)args[1];
                    final String charset = (String)args[2];
                    ByteArrayOutputStream writeBytes = new ByteArrayOutputStream();
                    byte[] readArray = new byte[bufferSize];
                    int readLen = 0;
                    try {
                        // Reads the whole stream, then decodes it with the named charset; an
                        // unknown charset name throws inside the try and lands in the catch.
                        while ((readLen = is.read(readArray, 0, bufferSize)) != -1) {
                            writeBytes.write(readArray, 0, readLen);
                        }
                        writeBytes.flush();
                        return writeBytes.toString(charset);
                    }
                    catch (Exception e2) {
                        final short decodeKey = (short) (MersenneTwister.nextInt() ^ 0xFFFF8C49);
                        int[] data16 = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            // Each character's code is lowered by twice decodeKey plus its index.
                            data16[index] = transform.mapChar(transform.codeOf(ch) - (decodeKey + decodeKey + index));
                            index++;
                        }
                        // Logs under the caller's msgPrefix rather than tag, then yields null.
                        BLog.logDebugWithCause(msgPrefix, new String(data16, 0, index), e2);
                        return null;
                    }
                    finally {
                        // Runs after the return value is computed, so the stream reaches key
                        // 342630 on success and on failure.
                        dispatchIo(342630, is);
                    }
                case 11:
                    final InputStream cert = (InputStream)args[0];
                    final StringWriter writer2 = new StringWriter();
                    // InputStreamReader without a charset uses the platform default, and the
                    // caller's stream is not closed here.
                    IOUtils.copyReader(new InputStreamReader(cert), writer2);
                    return writer2.toString();
            }
            return null;
        } catch(Throwable __thrown) {
            // The original Throwable, checked or not, reaches callers of copyStream, copyReader
            // and readStreamToString unwrapped.
            throw rethrow(__thrown);
        }
    }

    public static long copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        // Unboxes a Long, so the dispatch result for this key must be one.
        return (long) dispatchIo(595094, inputStream, outputStream);
    }

    public static int copyReader(Reader reader, Writer writer) throws IOException {
        // The (int) cast unboxes an Integer, so the dispatch result for this key must be one.
        return (int) dispatchIo(0x3F1AD, reader, writer);
    }

    public static String readStreamToString(InputStream is) throws IOException {
        // Passes only the stream; the result is a String or null.
        return (String) dispatchIo(0x5F646, is);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable __ex) throws T {
        throw (T) __ex;
    }
    // Other names that callers give the dispatch and its file read (case 8).
    public static Object invokeIoOp(int key, Object... args) {
        // All three aliases forward the key unchanged to the same switch.
        return dispatchIo(key, args);
    }

    public static Object dispatchIoOps(int key, Object... args) {
        return dispatchIo(key, args);
    }

    public static Object invokeStatic(int key, Object... args) {
        return dispatchIo(key, args);
    }

    public static byte[] readToBytes(File file) {
        // Returns whatever the selected case gives, cast to byte[].
        return (byte[]) dispatchIo(342635, file);
    }
}
