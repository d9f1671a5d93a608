/*
 * Downloads an image over HTTPS and turns it into one string holding its content type and a Base64
 * body, and tests strings against fixed prefixes. All work goes through the static dispatch
 * method, which picks a branch from the key. The download branch calls dispatch again with the
 * response content type and reads the body only when that call returns true. The static block
 * builds the log tag and the other constant strings once, when the class loads, and every log call
 * in the download branch uses that tag. Each caught I/O failure becomes an empty string rather
 * than an exception.
 */
package com.cyterex.barclayslive.app.live.offline;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.cyterex.barclayslive.app.live.util.EnvUtil;
import com.cyterex.barclayslive.app.live.util.HttpUtil;
import com.cyterex.barclayslive.sdk.net.Environment;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.util.IOUtils;

import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.ClippingsLoader;
import app.live.support.SearchResultsListener;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.DeleteClippingsListener;
import app.live.support.TrackingRunnable;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.ByteKey;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.NavigationServiceInitializer;
import app.live.support.FavPickErrorListener5;
import app.live.support.VolleyDeliveryTask;
import app.live.support.SeedStore;
import app.live.support.RandomGenerator2;
import app.live.support.TextCodec;
import app.live.support.EventsErrorListener3;
import app.live.support.HashMixer;
import app.live.support.AuthHeaderInterceptor;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Holds only static members, so callers use dispatch and the constants without creating an
 * instance.
 */
public class DownloadImageUtil {
    /**
     * Not final, so the static block assigns it at class load, replacing the initial value given
     * here.
     */
    public static String logTag = "";
    public static final String keyPrefix;
    /**
     * Size of each chunk read while copying the response body; the copy loop writes only the bytes
     * each read returns, so a final short chunk is not padded.
     */
    public static final int bufferSize = 1024;
    public static final String secondaryTag;
    public static final String fallbackLabel;

    static {
        // Runs once when the class loads, so these generator calls happen before any call to
        // dispatch can use the tag.
        logTag = DeleteClippingsListener.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffffae18), (short) (RandomSeeds.nextSeed() ^ 0xffffbbbf));

        // Each character comes from its code minus a key mixed from a table entry, the position
        // times the step, and the base; + binds tighter than ^, so the table entry is XORed with
        // the whole sum.
        short prefixBase = (short) (SeedGenerator.getSeedInt() ^ 0x2bf1);
        short prefixStep = (short) (SeedGenerator.getSeedInt() ^ 0x12af);
        // Sized to the source length because each source character yields exactly one output
        // character, and prefixLength ends as the count written.
        int[] prefixChars = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int c = prefixCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(c);
            int offset = transform.keyOffset(c);
            short[] table = ShortLookup.table;
            // The table index wraps with modulo, so positions past the table's end reuse its
            // entries; with a 4-entry table, position 5 uses entry 1.
            prefixChars[prefixLength] = transform.mapChar(offset - (table[prefixLength % table.length] ^ prefixLength * prefixStep + prefixBase));
            prefixLength++;
        }
        // Only the first prefixLength entries become the string.
        keyPrefix = new String(prefixChars, 0, prefixLength);

        secondaryTag = VolleyDeliveryTask.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffffe49f));

        short labelShift = (short) (RandomSeeds.nextSeed() ^ 0xffffe41f);
        int[] labelChars = new int["".length()];
        CharCursor labelCursor = new CharCursor("");
        int labelLength = 0;
        while (labelCursor.hasNext()) {
            int c = labelCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(c);
            // Parentheses make the XOR of shift and position happen before the offset is added,
            // unlike the prefix formula above.
            labelChars[labelLength] = transform.mapChar((labelShift ^ labelLength) + transform.keyOffset(c));
            labelLength++;
        }
        fallbackLabel = new String(labelChars, 0, labelLength);
    }

    // Key 3 downloads an image and returns its content type and Base64 body as one string;
    // key 4 tells whether a URL starts with one of the known prefixes.
    public static Object dispatch(int key, Object... args) {
        // The key is reduced modulo a value from a generator call, so the case reached depends on
        // that value as well as the key.
        switch (key % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3: {
                // Arguments are positional and cast without checks: url, then context, then a
                // Boolean that is unboxed, so a null third argument throws NullPointerException.
                String url = (String) args[0];
                Context context = (Context) args[1];
                boolean mbDown = (boolean) args[2];
                // The null test comes first so equals is never called on null; empty strings and
                // two fixed decoded values also return empty before any network work.
                if (url == null || url.equals("")
                        || url.equals(EventsErrorListener3.decode("", (short) (HashMixer.seed() ^ 0x46ba), (short) (HashMixer.seed() ^ 0x164f)))
                        || url.equals(NavigationServiceInitializer.decode("", (short) (SeedStore.getCachedInt() ^ 0xffff9bbf), (short) (SeedStore.getCachedInt() ^ 0xfffff099)))) {
                    return "";
                }
                // Builds one more prefix; a URL starting with it is not downloaded and returns
                // empty.
                short skipShift = (short) (RandomGenerator2.initSeedInt() ^ 0xffff927b);
                int[] skipChars = new int["".length()];
                CharCursor skipCursor = new CharCursor("");
                int skipLength = 0;
                while (skipCursor.hasNext()) {
                    int c = skipCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(c);
                    int offset = transform.keyOffset(c);
                    short[] table = ShortLookup.table;
                    skipChars[skipLength] = transform.mapChar(offset - (table[skipLength % table.length] ^ skipShift + skipLength));
                    skipLength++;
                }
                if (url.startsWith(new String(skipChars, 0, skipLength))) {
                    return "";
                }
                // Declared outside the try so the finally block can release whichever of them was
                // created; any not yet created is passed there as null.
                InputStream inputStream = null;
                HttpsURLConnection httpsURLConnection = null;
                ByteArrayOutputStream stream = null;
                try {
                    // Logs the environment-resolved URL even when the request itself goes on to
                    // use the URL as given.
                    BLog.logVerbose(logTag, ByteKey.decode("", (short) (SeedStore.getCachedInt() ^ 0xfffffea9)), ((Environment) EnvUtil.handleEnvironment(396729, context)).resolveUrl(url));
                    URL requestUrl;
                    String requestPath;
                    // Paths without this prefix are resolved against the current environment
                    if (!url.startsWith(SearchResultsListener.decode("", (short) (HashMixer.seed() ^ 0x4b90)))) {
                        requestPath = ((Environment) EnvUtil.handleEnvironment(396729, context)).resolveUrl(url);
                    } else {
                        requestPath = url;
                    }
                    // When mbDown is true, one fixed query parameter is appended with Uri.Builder,
                    // which keeps any query already in the path; otherwise the path is used
                    // unchanged.
                    if (mbDown) {
                        Uri.Builder mBuilder = Uri.parse(requestPath).buildUpon();
                        mBuilder.appendQueryParameter(TextCodec.decode("", (short) (RandomGenerator.nextInt2() ^ 0x288b), (short) (RandomGenerator.nextInt2() ^ 0x5c6a)), ClippingsLoader.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xffff9923)));
                        Uri uri = mBuilder.build();
                        requestUrl = new URL(uri.toString());
                    } else {
                        requestUrl = new URL(requestPath);
                    }
                    // The cast requires an https URL; other schemes throw ClassCastException,
                    // which none of the catch blocks below handles.
                    httpsURLConnection = (HttpsURLConnection) requestUrl.openConnection();
                    // The header must be set before connect, since setRequestProperty throws
                    // IllegalStateException once the connection is made.
                    httpsURLConnection.setRequestProperty(FavPickErrorListener5.decode("", (short) (RandomGenerator.nextInt2() ^ 0x414)), (String) HttpUtil.dispatch(228422, context));


                    httpsURLConnection.connect();
                    // getContentType returns null when the server sends no Content-Type header,
                    // and that null goes straight into the check below.
                    String mtype = httpsURLConnection.getContentType();
                    short typeShift = (short) (RandomLong.nextSeed() ^ 0xfffff8e6);
                    int[] typeChars = new int["".length()];
                    CharCursor typeCursor = new CharCursor("");
                    int typeLength = 0;
                    while (typeCursor.hasNext()) {
                        int c = typeCursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(c);
                        typeChars[typeLength] = transform.mapChar(typeShift + typeShift + typeShift + typeLength + transform.keyOffset(c));
                        typeLength++;
                    }
                    BLog.logVerbose(logTag, new String(typeChars, 0, typeLength), mtype);

                    // Re-enters dispatch with the content type as its only argument and unboxes
                    // the result, so the branch that key selects must return a Boolean, not null.
                    if ((boolean) dispatch(180334, mtype)) {
                        inputStream = httpsURLConnection.getInputStream();
                    } else {
                        // A rejected type is logged with the original URL and returns empty
                        // without reading the body; the finally block still closes the connection.
                        String error = AuthHeaderInterceptor.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x4860), (short) (SeedGenerator.getSeedInt() ^ 0xb0b));
                        BLog.logDebug(logTag, error, mtype, url);
                        return "";
                    }
                    // Copies the whole body into memory until read returns -1; a 2500-byte body
                    // might arrive as reads of 1024, 1024 and 452 bytes.
                    stream = new ByteArrayOutputStream();
                    int read;
                    byte[] buffer = new byte[bufferSize];
                    while ((read = inputStream.read(buffer)) != -1) {
                        stream.write(buffer, 0, read);
                    }
                    stream.flush();
                    // Joins a decoded lead string, the raw content type, a decoded separator and
                    // Base64.DEFAULT text, which breaks lines every 76 characters.
                    String base64 = TrackingRunnable.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffa73a), (short) (RandomGenerator2.initSeedInt() ^ 0xffffa4b5)) + mtype + HelpSectionsLoadListener.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffa7dc), (short) (RandomGenerator2.initSeedInt() ^ 0xfffff970)) + Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                    return base64;
                } catch (MalformedURLException m) {
                    short messageBase = (short) (SeedStore.getCachedInt() ^ 0xffffb860);
                    short messageStep = (short) (SeedStore.getCachedInt() ^ 0xffffc6ca);
                    int[] messageChars = new int["".length()];
                    CharCursor messageCursor = new CharCursor("");
                    int messageLength = 0;
                    while (messageCursor.hasNext()) {
                        int c = messageCursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(c);
                        int offset = transform.keyOffset(c);
                        short[] table = ShortLookup.table;
                        // The table entry is XORed with the sum of twice the base and the position
                        // times the step, and the offset is added afterwards.
                        messageChars[messageLength] = transform.mapChar((table[messageLength % table.length] ^ messageBase + messageBase + messageLength * messageStep) + offset);
                        messageLength++;
                    }
                    String crur = new String(messageChars, 0, messageLength);
                    BLog.logDebugWithCause(logTag, crur, m);
                    return "";
                } catch (FileNotFoundException e) {
                    short messageShift = (short) (SeedGenerator.getSeedInt() ^ 0x28d1);
                    int[] messageChars = new int["".length()];
                    CharCursor messageCursor = new CharCursor("");
                    int messageLength = 0;
                    while (messageCursor.hasNext()) {
                        int c = messageCursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(c);
                        messageChars[messageLength] = transform.mapChar(transform.keyOffset(c) - (messageShift + messageLength));
                        messageLength++;
                    }
                    String cr = new String(messageChars, 0, messageLength);
                    BLog.logDebugWithCause(logTag, cr, e);
                    return "";
                } catch (IOException e) {
                    short messageShift = (short) (RandomGenerator.nextInt2() ^ 0x6583);
                    int[] messageChars = new int["".length()];
                    CharCursor messageCursor = new CharCursor("");
                    int messageLength = 0;
                    while (messageCursor.hasNext()) {
                        int c = messageCursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(c);
                        int offset = transform.keyOffset(c);
                        short[] table = ShortLookup.table;
                        messageChars[messageLength] = transform.mapChar((table[messageLength % table.length] ^ messageShift + messageShift + messageLength) + offset);
                        messageLength++;
                    }
                    String cr = new String(messageChars, 0, messageLength);
                    BLog.logDebugWithCause(logTag, cr, e);
                    return "";
                } finally {
                    // Runs on every exit from the try, including the rejected-type and success
                    // returns, after the return value is computed; the streams are released before
                    // the connection.
                    IOUtils.dispatchIo(342630, stream);
                    IOUtils.dispatchIo(342630, inputStream);
                    IOUtils.dispatchIo(264491, httpsURLConnection);
                }
            }

            // Tests url against up to three prefixes in turn, stopping at the first match; a null
            // url gives false.
            case 4: {
                String url = (String) args[0];
                boolean matches = false;
                if (url != null) {
                    short firstBase = (short) (SeedGenerator.getSeedInt() ^ 0x1b26);
                    short firstStep = (short) (SeedGenerator.getSeedInt() ^ 0x2379);
                    int[] firstChars = new int["".length()];
                    CharCursor firstCursor = new CharCursor("");
                    int firstLength = 0;
                    while (firstCursor.hasNext()) {
                        int c = firstCursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(c);
                        int offset = transform.keyOffset(c);
                        short[] table = ShortLookup.table;
                        firstChars[firstLength] = transform.mapChar(offset - (table[firstLength % table.length] ^ firstLength * firstStep + firstBase));
                        firstLength++;
                    }
                    // Each later prefix is built only when the earlier ones fail to match, so a
                    // match on the first skips building the other two.
                    if (!url.startsWith(new String(firstChars, 0, firstLength))) {
                        short secondShift = (short) (RandomGenerator2.initSeedInt() ^ 0xffff889d);
                        int[] secondChars = new int["".length()];
                        CharCursor secondCursor = new CharCursor("");
                        int secondLength = 0;
                        while (secondCursor.hasNext()) {
                            int c = secondCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(c);
                            secondChars[secondLength] = transform.mapChar(secondShift + secondLength + transform.keyOffset(c));
                            secondLength++;
                        }
                        if (!url.startsWith(new String(secondChars, 0, secondLength))) {
                            short thirdShift = (short) (MersenneTwister.nextInt() ^ 0xffff9a50);
                            int[] thirdChars = new int["".length()];
                            CharCursor thirdCursor = new CharCursor("");
                            int thirdLength = 0;
                            while (thirdCursor.hasNext()) {
                                int c = thirdCursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(c);
                                thirdChars[thirdLength] = transform.mapChar((thirdShift ^ thirdLength) + transform.keyOffset(c));
                                thirdLength++;
                            }
                            if (url.startsWith(new String(thirdChars, 0, thirdLength))) {
                                matches = true;
                            }
                        } else {
                            matches = true;
                        }
                    } else {
                        matches = true;
                    }
                }
                return matches;
            }
        }
        // Every path in both cases returns, so only keys whose reduced value is neither 3 nor 4
        // reach here; a caller that unboxes this null gets a NullPointerException.
        return null;
    }
}
