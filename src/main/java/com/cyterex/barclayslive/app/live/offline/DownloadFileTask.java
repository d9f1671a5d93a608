/*
 * Downloads one publication file in the background through the AsyncTask machinery and reports the
 * outcome as a DownloadTaskResult. The constructor fixes the source, the expected content type,
 * the target file and a temporary file whose path is the target path plus a suffix. doInBackground
 * returns an existing non-empty target at once; otherwise it clears a leftover temporary file,
 * refuses null or rejected sources, builds the URL, sets request headers, checks the response
 * content type, streams the body into the temporary file and renames it onto the target.
 * Cancellation is checked between steps through throwIfCancelled. Any IOException, AppException or
 * NullPointerException calls cleanUp on both files and yields ERROR.
 */
package com.cyterex.barclayslive.app.live.offline;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.cyterex.barclayslive.app.live.util.EnvUtil;
import com.cyterex.barclayslive.app.live.util.HttpUtil;
import com.cyterex.barclayslive.sdk.net.ContentType;
import com.cyterex.barclayslive.sdk.net.Environment;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.util.IOUtils;
import com.cyterex.barclayslive.sdk.watch.PublicationType;

import app.live.support.AppException;
import app.live.support.ByteKey;
import app.live.support.CharCursor;
import app.live.support.CipherDecoder;
import app.live.support.CodeTransform;
import app.live.support.DualKeyDecoder;
import app.live.support.HashMixer;
import app.live.support.KeyOffsetProvider;
import app.live.support.LabelDecoder;
import app.live.support.MersenneTwister;
import app.live.support.MessageDecoder;
import app.live.support.MixedKeyDecoder;
import app.live.support.PairDecoder;
import app.live.support.PlainDecoder;
import app.live.support.RandomGenerator;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SearchResultsListener;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.ShortLookup;
import app.live.support.SplitKeyDecoder;
import app.live.support.StringDecoder;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.TextDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import java.net.HttpURLConnection;

/**
 * Workhorse to download a file in backgrond.
 *
 * <p>
 * If download fails it does some cleanup and delete the file,
 * depending on what part of the downloading the action failed.
 */
public class DownloadFileTask extends AsyncTask<Void, Void, Object> {
    /**
     * Tag for logging.
     */
    public static String logTag;

    public static final String defaultValue;
    public static final String idHeader;
    public static final String userAgent;
    public static final String contentTypeHeader;
    public static final String textConstant;

    static {
        // logTag starts empty and is replaced two lines below; the constants in this block are
        // built once when the class loads, each from a generator value XORed with a fixed number
        // and cut to 16 bits by the short cast, so the key is sign-extended when used in int
        // arithmetic.
        logTag = "";
        defaultValue = SubscriptionNavigationListener.decodeLabel("", (short) (RandomLong.nextInt() ^ 0xffffdebf));
        logTag = DualKeyDecoder.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x2942),
                (short) (SeedGenerator.getSeedInt() ^ 0x7646));

        // idHeader is built one character at a time: each character code is lowered by idKey plus
        // its index plus idOffset, so the character at index 3 is lowered by idKey + 3 + idOffset.
        final short idKey = (short) (SeedStore.getCachedInt() ^ 0x3ff8);
        final short idOffset = (short) (SeedStore.getCachedInt() ^ 0x4b2);
        final int[] idCodes = new int["".length()];
        final CharCursor idCursor = new CharCursor("");
        int idLength = 0;
        while (idCursor.hasNext()) {
            final int ch = idCursor.next();
            final CodeTransform transform = CodeTransform.of(ch);
            idCodes[idLength] = transform.fromCode(transform.toCode(ch) - (idKey + idLength) - idOffset);
            idLength++;
        }
        idHeader = new String(idCodes, 0, idLength);

        userAgent = CipherDecoder.decryptString("", (short) (RandomSeeds.nextSeed() ^ 0xffffa44b),
                (short) (RandomSeeds.nextSeed() ^ 0xffff9ec7));

        // Because + binds tighter than ^ in Java, each character here gets table[i % length] ^ (2
        // * headerKey + i) added to its code, not (table ^ headerKey) + headerKey + i.
        final short headerKey = (short) (SeedGenerator.getSeedInt() ^ 0x260d);
        final int[] headerCodes = new int["".length()];
        final CharCursor headerCursor = new CharCursor("");
        int headerLength = 0;
        while (headerCursor.hasNext()) {
            final int ch = headerCursor.next();
            final CodeTransform transform = CodeTransform.of(ch);
            final int code = transform.toCode(ch);
            // The modulo makes the lookup table repeat for longer strings: with a table of length
            // 4, index 5 reads table[1].
            final short[] table = ShortLookup.table;
            headerCodes[headerLength] = transform.fromCode(
                    (table[headerLength % table.length] ^ headerKey + headerKey + headerLength) + code);
            headerLength++;
        }
        contentTypeHeader = new String(headerCodes, 0, headerLength);

        textConstant = LabelDecoder.decode("", (short) (HashMixer.seed() ^ 0xffff9075));
    }

    /**
     * Public constructor.
     *
     * @param ctx The context.
     * @param pub The publication to download.
     */
    public DownloadFileTask(final Context ctx, final PublicationDownloadSpec pub) {
        // context is kept for resolving relative URLs and fetching the user-agent value during the
        // download.
        this.context = ctx;
        this.contentType = pub.getContentType();
        this.sourceUrl = pub.key;
        this.publicationType = pub.type;

        // The publication type only decides which OfflineUtils call produces the target file; PDF
        // publications use one code and every other type the other.
        if (PublicationType.PDF == publicationType) {
            this.targetFile = (File) OfflineUtils.dispatch(330613, ctx, pub);
        } else {
            this.targetFile = (File) OfflineUtils.dispatch(234436, ctx, pub);
        }

        // the temporary file lives next to the target, with a suffix
        final StringBuilder pathBuilder = new StringBuilder().append(targetFile.getAbsolutePath());
        final short suffixKey = (short) (MersenneTwister.nextInt() ^ 0xffffbca5);
        final short suffixStep = (short) (MersenneTwister.nextInt() ^ 0xfffffb6d);
        final int[] suffixCodes = new int["".length()];
        final CharCursor suffixCursor = new CharCursor("");
        int suffixLength = 0;
        while (suffixCursor.hasNext()) {
            final int ch = suffixCursor.next();
            final CodeTransform transform = CodeTransform.of(ch);
            final int code = transform.toCode(ch);
            final short[] table = ShortLookup.table;
            suffixCodes[suffixLength] = transform.fromCode(
                    (table[suffixLength % table.length] ^ suffixKey + suffixKey + suffixLength * suffixStep) + code);
            suffixLength++;
        }
        this.tempFile = new File(pathBuilder.append(new String(suffixCodes, 0, suffixLength)).toString());

        final String tag = logTag;
        final short msgKey = (short) (SeedStore.getCachedInt() ^ 0x1ecb);
        final short msgStep = (short) (SeedStore.getCachedInt() ^ 0x31b7);
        final int[] msgCodes = new int["".length()];
        final CharCursor msgCursor = new CharCursor("");
        int msgLength = 0;
        while (msgCursor.hasNext()) {
            final int ch = msgCursor.next();
            final CodeTransform transform = CodeTransform.of(ch);
            final int code = transform.toCode(ch);
            final short[] table = ShortLookup.table;
            msgCodes[msgLength] = transform.fromCode(
                    code - (table[msgLength % table.length] ^ msgLength * msgStep + msgKey));
            msgLength++;
        }
        final String msg = new String(msgCodes, 0, msgLength);

        BLog.logVerbose(tag, msg, this);
    }

    @Override
    public DownloadTaskResult doInBackground(final Void... params) {
        // doneMessage is built before the try so the finally block can log it on every exit from
        // the try.
        final String doneMessage = PlainDecoder.decodeText("", (short) (RandomGenerator.nextInt2() ^ 0x7367));

        final short startKey = (short) (RandomGenerator.nextInt2() ^ 0x7e5d);
        final int[] startCodes = new int["".length()];
        final CharCursor startCursor = new CharCursor("");
        int startLength = 0;
        while (startCursor.hasNext()) {
            final int ch = startCursor.next();
            final CodeTransform transform = CodeTransform.of(ch);
            // The XOR is parenthesised, so the character at index i gets (startKey ^ i) added to
            // its code.
            startCodes[startLength] = transform.fromCode((startKey ^ startLength) + transform.toCode(ch));
            startLength++;
        }
        BLog.logVerbose(logTag, new String(startCodes, 0, startLength), this);

        // check if task is cancelled
        if (this.isCancelled()) {
            // This early return for a task cancelled before starting sits outside the try, so
            // neither cleanUp nor the finally log runs for it.
            return (DownloadTaskResult) DownloadTaskResult.dispatch(595093);
        }

        try {
            // if download target already exists, just return it
            if (hasContent(targetFile)) {
                // A target that already exists with a length above zero is returned without any
                // network access; an empty target is not accepted and is downloaded again.
                return (DownloadTaskResult) DownloadTaskResult.dispatch(234434, targetFile);
            }

            // if temp file already exists and can't be removed,
            // download will not succeed
            final File staleFile = this.tempFile;
            // A temporary file left from an earlier attempt must go first; if delete returns
            // false, the IOException carrying its path is caught below, which calls cleanUp and
            // returns ERROR.
            if (staleFile != null && staleFile.exists() && !staleFile.delete()) {
                final Object[] args = {staleFile.getAbsolutePath()};
                throw new IOException(String.format(
                        PairDecoder.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffffeb8f),
                                (short) (RandomSeeds.nextSeed() ^ 0xffff97e8)),
                        args));
            }

            // sources with this prefix are refused
            final String source = sourceUrl;
            final short prefixKey = (short) (MersenneTwister.nextInt() ^ 0xffffed9d);
            final short prefixStep = (short) (MersenneTwister.nextInt() ^ 0xffffbc4f);
            final int[] prefixCodes = new int["".length()];
            final CharCursor prefixCursor = new CharCursor("");
            int prefixLength = 0;
            while (prefixCursor.hasNext()) {
                final int ch = prefixCursor.next();
                final CodeTransform transform = CodeTransform.of(ch);
                prefixCodes[prefixLength] = transform.fromCode(
                        (prefixLength * prefixStep ^ prefixKey) + transform.toCode(ch));
                prefixLength++;
            }
            final String rejectedPrefix = new String(prefixCodes, 0, prefixLength);
            // A null source is refused here as well, so later steps can rely on sourceUrl being
            // non-null.
            if (source == null || source.startsWith(rejectedPrefix)) {
                throw new IOException(String.format(
                        MessageDecoder.decode("", (short) (KeyOffsetProvider.initSeedInt() ^ 0xffffbf6e)),
                        source));
            }

            // check current cancellation status before proceeding
            throwIfCancelled();

            // build url to get requested content
            final String path = sourceUrl;
            // A path with the tested prefix is used as given; any other path is resolved against
            // the Environment obtained for this context.
            final boolean absolute = path != null
                    && path.startsWith(TextDecoder.decode("", (short) (HashMixer.seed() ^ 0xffffcdff)));
            final Uri.Builder uriBuilder = Uri.parse(absolute
                    ? path
                    : ((Environment) EnvUtil.dispatch(396729, context)).resolveUrl(path)).buildUpon();
            final String paramName = ByteKey.decodeText("", (short) (RandomLong.nextInt() ^ 0xffffe66f));
            final String paramValue = SearchResultsListener.decodeString("",
                    (short) (RandomSeeds.nextSeed() ^ 0xffffc264));
            // The query parameter is appended through Uri.Builder, which encodes the name and
            // value before the string is turned into a URL.
            final URL url = new URL(uriBuilder.appendQueryParameter(paramName, paramValue).build().toString());
            final File downloadFile = this.tempFile;

            HttpURLConnection connection = null;
            InputStream is = null;
            FileOutputStream out = null;

            try {
                // open connection
                final ContentType requestedType = this.contentType;
                final HttpURLConnection opened = (HttpURLConnection) url.openConnection();

                // The Accept-style header is only set when a specific type is wanted;
                // ContentType.ANY sends none and also skips the response type check.
                if (requestedType != ContentType.ANY) {
                    final short acceptKey = (short) (RandomGenerator.nextInt2() ^ 0x936);
                    final short acceptOffset = (short) (RandomGenerator.nextInt2() ^ 0x27ce);
                    final int[] acceptCodes = new int["".length()];
                    final CharCursor acceptCursor = new CharCursor("");
                    int acceptLength = 0;
                    while (acceptCursor.hasNext()) {
                        final int ch = acceptCursor.next();
                        final CodeTransform transform = CodeTransform.of(ch);
                        acceptCodes[acceptLength] = transform.fromCode(
                                acceptKey + acceptLength + transform.toCode(ch) - acceptOffset);
                        acceptLength++;
                    }
                    opened.setRequestProperty(new String(acceptCodes, 0, acceptLength), requestedType.mimeType);
                }
                final String userAgentValue = (String) HttpUtil.dispatch(228422, context);
                opened.setRequestProperty(
                        StringDecoder.decode("", (short) (RandomGenerator.nextInt2() ^ 0x327c)),
                        userAgentValue);

                // do actual connection
                connection = opened;
                connection.connect();

                final ContentType expectedType = this.contentType;
                final String actualType = connection.getContentType();
                // matches() requires the whole Content-Type value to fit the pattern, so a header
                // carrying extra parameters passes only if the pattern allows them; a missing
                // header fails whenever a specific type was requested.
                final boolean contentMatches = expectedType == ContentType.ANY
                        ||
                        (
                                actualType != null
                                        &&
                                        expectedType.pattern.matcher(actualType).matches()
                        );
                if (!contentMatches) {
                    final short mismatchKey = (short) (MersenneTwister.nextInt() ^ 0xffffaaf7);
                    final int[] mismatchCodes = new int["".length()];
                    final CharCursor mismatchCursor = new CharCursor("");
                    int mismatchLength = 0;
                    while (mismatchCursor.hasNext()) {
                        final int ch = mismatchCursor.next();
                        final CodeTransform transform = CodeTransform.of(ch);
                        mismatchCodes[mismatchLength] = transform.fromCode(
                                transform.toCode(ch) - (mismatchKey + mismatchLength));
                        mismatchLength++;
                    }
                    throw new IOException(
                            String.format(
                                    new String(mismatchCodes, 0, mismatchLength),
                                    connection.getContentType(),
                                    this.contentType.mimeType,
                                    url));
                }

                // stream response to file
                is = connection.getInputStream();
                // The body goes into the temporary file, never directly into the target, so a
                // partial download cannot be taken for a finished target by hasContent.
                out = new FileOutputStream(downloadFile);
                IOUtils.copyStream(is, out);
            } catch (Throwable t) {
                // On any failure the connection and both streams are handed to IOUtils before
                // rethrowing, so they are released even for errors the outer catches do not
                // handle; null values reach these calls when the failure happens before
                // assignment.
                IOUtils.dispatchIo(264491, connection);
                IOUtils.dispatchIo(342630, is);
                IOUtils.dispatchIo(342630, out);
                throw t;
            }

            // download finished, close resources
            IOUtils.dispatchIo(264491, connection);
            IOUtils.dispatchIo(342630, is);
            IOUtils.dispatchIo(342630, out);

            // check current cancellation status before proceeding
            throwIfCancelled();

            // removeFile leaves the file in place, so the temporary file is still there for the
            // length log and the rename that follow.
            removeFile(this.tempFile);

            final short sizeKey = (short) (MersenneTwister.nextInt() ^ 0xffffc6c2);
            final int[] sizeCodes = new int["".length()];
            final CharCursor sizeCursor = new CharCursor("");
            int sizeLength = 0;
            while (sizeCursor.hasNext()) {
                final int ch = sizeCursor.next();
                final CodeTransform transform = CodeTransform.of(ch);
                sizeCodes[sizeLength] = transform.fromCode(
                        transform.toCode(ch) - (sizeKey + sizeKey + sizeKey + sizeLength));
                sizeLength++;
            }
            final String contentLengthString = new String(sizeCodes, 0, sizeLength);
            BLog.logVerbose(logTag, contentLengthString, this.tempFile.length());

            // check whether file already exists
            if (hasContent(targetFile)) {
                IOUtils.dispatchIo(540996, this.tempFile);
                return (DownloadTaskResult) DownloadTaskResult.dispatch(234434, targetFile);
            }

            // finish action by renaming to final file
            if (!this.tempFile.renameTo(targetFile)) {
                IOUtils.dispatchIo(540996, this.tempFile);
                return (DownloadTaskResult) DownloadTaskResult.dispatch(595093);
            }

            final String msg = SubscriptionNavigationListener.decodeLabel("",
                    (short) (HashMixer.seed() ^ 0xffff9f15));
            BLog.logVerbose(logTag, msg, targetFile.getAbsolutePath(), sourceUrl);
            return (DownloadTaskResult) DownloadTaskResult.dispatch(234434, targetFile);

        } catch (IOException e) {
            final short errorKey = (short) (MersenneTwister.nextInt() ^ 0xffffa4f5);
            final short errorStep = (short) (MersenneTwister.nextInt() ^ 0xffffd286);
            final int[] errorCodes = new int["".length()];
            final CharCursor errorCursor = new CharCursor("");
            int errorLength = 0;
            while (errorCursor.hasNext()) {
                final int ch = errorCursor.next();
                final CodeTransform transform = CodeTransform.of(ch);
                errorCodes[errorLength] = transform.fromCode(
                        transform.toCode(ch) - (errorLength * errorStep ^ errorKey));
                errorLength++;
            }
            final String msg = new String(errorCodes, 0, errorLength);
            BLog.logDebugWithCause(logTag, msg, e);
            // cleanUp handles both files, so after an I/O failure neither a partial temporary file
            // nor the target is left to be found by the next task.
            cleanUp();
            return DownloadTaskResult.ERROR;

        } catch (AppException e) {
            final short cancelKey = (short) (RandomGenerator.nextInt2() ^ 0x652);
            final short cancelOffset = (short) (RandomGenerator.nextInt2() ^ 0xfdc);
            final int[] cancelCodes = new int["".length()];
            final CharCursor cancelCursor = new CharCursor("");
            int cancelLength = 0;
            while (cancelCursor.hasNext()) {
                final int ch = cancelCursor.next();
                final CodeTransform transform = CodeTransform.of(ch);
                cancelCodes[cancelLength] = transform.fromCode(
                        transform.toCode(ch) - (cancelKey + cancelLength) - cancelOffset);
                cancelLength++;
            }
            final String msg = new String(cancelCodes, 0, cancelLength);
            BLog.logVerbose(logTag, msg, this);
            cleanUp();
            return DownloadTaskResult.ERROR;

        } catch (NullPointerException e) {
            final short nullKey = (short) (HashMixer.seed() ^ 0xffffee53);
            final short nullOffset = (short) (HashMixer.seed() ^ 0xffff8e5a);
            final int[] nullCodes = new int["".length()];
            final CharCursor nullCursor = new CharCursor("");
            int nullLength = 0;
            while (nullCursor.hasNext()) {
                final int ch = nullCursor.next();
                final CodeTransform transform = CodeTransform.of(ch);
                nullCodes[nullLength] = transform.fromCode(
                        nullKey + nullLength + transform.toCode(ch) + nullOffset);
                nullLength++;
            }
            final String msg = new String(nullCodes, 0, nullLength);
            BLog.logVerbose(logTag, msg, this);
            cleanUp();
            return DownloadTaskResult.ERROR;

        } finally {
            // This runs after every return or catch inside the try, logging the target path and
            // source for each outcome except the early cancelled return above it.
            BLog.logVerbose(logTag, doneMessage, targetFile.getAbsolutePath(), sourceUrl);
        }
    }

    // the entries that subclasses hand the codes they don't handle on to
    public Object dispatch(final int code, final Object... args) {
        return null;
    }

    public Object invoke(final int code, final Object... args) {
        return null;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    @Override
    public String toString() {
        // The string takes the form simple class name, label, context, label, source, label,
        // target, label, content type and a closing brace.
        final StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName())
            .append(SplitKeyDecoder.decode("", (short) (RandomLong.nextInt() ^ 0xffffb5d3),
                    (short) (RandomLong.nextInt() ^ 0xffffc4ee)))
            .append(context)
            .append(MixedKeyDecoder.decode("", (short) (KeyOffsetProvider.initSeedInt() ^ 0xffff9b1d),
                    (short) (KeyOffsetProvider.initSeedInt() ^ 0xfffff391)))
            .append(sourceUrl)
            .append(PlainDecoder.decodeText("", (short) (SeedStore.getCachedInt() ^ 0x298b)))
            .append(targetFile);
        final short labelKey = (short) (RandomLong.nextInt() ^ 0xffffe2d2);
        final int[] labelCodes = new int["".length()];
        final CharCursor labelCursor = new CharCursor("");
        int labelLength = 0;
        while (labelCursor.hasNext()) {
            final int ch = labelCursor.next();
            final CodeTransform transform = CodeTransform.of(ch);
            // The XOR is parenthesised, so the label character at index i gets (labelKey ^ i)
            // added to its code.
            labelCodes[labelLength] = transform.fromCode((labelKey ^ labelLength) + transform.toCode(ch));
            labelLength++;
        }
        sb.append(new String(labelCodes, 0, labelLength))
            .append(contentType)
            .append('}');
        return sb.toString();
    }

    public void throwIfCancelled() throws AppException {
        // AppException signals cancellation; doInBackground catches it and returns ERROR after
        // cleanUp.
        if (isCancelled()) {
            throw new AppException();
        }
    }

    /**
     * Leaves the given file untouched.
     */
    public void removeFile(final File f) throws AppException {
    }

    /**
     * Cleans up the target and the temporary file.
     */
    private void cleanUp() {
        // Both the target and the temporary file are handed over, so an error on any step,
        // including after a rename, affects the target too.
        IOUtils.dispatchIo(540996, targetFile);
        IOUtils.dispatchIo(540996, tempFile);
    }

    private static boolean hasContent(final File f) {
        // Null, missing and zero-length files all count as having no content; for example, a
        // 0-byte target left behind makes doInBackground download again.
        return f != null &&
                f.exists() &&
                f.length() > 0L;
    }

    /**
     * The context.
     */
    public final Context context;
    /**
     * Download source.
     */
    public final String sourceUrl;
    /**
     * Content type.
     */
    public final ContentType contentType;
    /**
     * Download target.
     */
    public final File targetFile;
    /**
     * Intermediate download location.
     */
    public final File tempFile;

    /**
     * Publication type
     */
    public final PublicationType publicationType;

}
