/*
 * Cancellable job that, when cancellation is requested, cancels the task held by its CacheLoader
 * and writes a verbose log line. onCancelRequested goes through the same selector dispatch as
 * dispatch. The selector is reduced modulo a DispatchKey-derived divisor, and only a remainder of
 * 1 runs the cancel-and-log branch. Any other remainder is handed to the superclass dispatch. A
 * separate static helper deletes a file or a whole directory tree.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.AsyncJSONCache;
import com.cyterex.barclayslive.sdk.net.base.CancellableBase;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.io.File;

public class CacheClearTask extends CancellableBase {

    /**
     * The Cache.
     */
    public final AsyncJSONCache cache;

    /**
     * The Load task.
     */
    public final CacheLoader loadTask;

    /**
     * Instantiates a new Cache clear task.
     *
     * @param cache    the cache
     * @param cacheRef the loader whose task gets cancelled
     */
    public CacheClearTask(AsyncJSONCache cache, CacheLoader cacheRef) {
        this.cache = cache;
        this.loadTask = cacheRef;
    }

    private Object cancelAndLog(final int selector, final Object... args) {
        // The divisor is DispatchKey.value() XOR a constant, so the case a selector reaches
        // depends on that key at run time.
        int caseId = selector % (0x83c49a4c ^ DispatchKey.value());
        switch (caseId) {
            case 1: {
                loadTask.task.cancel(true);
                // The log tag comes from AsyncJSONCache's static dispatcher and is cast to String,
                // so that call must return a String or null.
                String tag = (String) AsyncJSONCache.dispatchStatic(210386);
                Object[] logArgs = new Object[0];
                // decode the log message
                short key = (short) (TextKey.value() ^ 0xffffb65e);
                // The array is sized by the input's char length, which bounds the number of code
                // points. index counts the slots actually written, so new String(codes, 0, index)
                // reads only filled slots.
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int code = codec.toCode(codePoint);
                    short[] keys = KeyTable.values;
                    // Because + binds tighter than ^, each code point is reduced by keys[index %
                    // length] XOR (key + index). The table entry cycles with index, and CharCodec
                    // converts to and from the numeric form.
                    codes[index] = codec.fromCode(code - (keys[index % keys.length] ^ key + index));
                    index++;
                }
                // logArgs is empty, so the built message is logged with no format arguments.
                BLog.logVerbose(tag, new String(codes, 0, index), logArgs);
                return null;
            }
            default:
                // Unmatched remainders go to CancellableBase's dispatch with the reduced case id,
                // not the raw selector.
                return super.dispatch(caseId, args);
        }
    }

    @Override
    public Object dispatch(final int selector, final Object... args) {
        return cancelAndLog(selector, args);
    }

    /**
     * Case 4 expects args[0] to be a File. A directory's children are deleted depth-first before
     * the directory itself, because File.delete fails on a non-empty directory.
     */
    public static Object deleteRecursively(final int selector, final Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 4: {
                File file = (File) args[0];
                if (file.isDirectory()) {
                    for (File file2 : file.listFiles()) {
                        // Each child is handled through selector 348642, so children are deleted
                        // only when that selector also reduces to case 4.
                        deleteRecursively(348642, file2);
                    }
                }
                // The boolean from delete is ignored, so an entry that cannot be removed is
                // skipped silently and the method still returns null.
                file.delete();
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onCancelRequested() {
        // No extra arguments are needed, since the cancel branch reads only the fields.
        cancelAndLog(108199);
    }

}
