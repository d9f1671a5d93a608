/*
 * Receives one fetched publication during a bookmark sync and returns control to the sync manager.
 * The success callback passes the result and JSON with a fixed id into a private switch, whose
 * case adds a non-null publication to the shared list, logs its title, and then calls a static
 * manager dispatch with the manager, list, counter, attempt and downstream listener. The list and
 * counter are given at construction, so every listener built over the same objects adds to the
 * same collection. A separate static method reads a holder object from a static field found by
 * reflection.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import support.AttrStrings;
/**
 * Collects a fetched publication and hands the results back to the BookmarkSyncManager.
 */
public class BookmarkSyncSuccessListener3 implements SuccessListener {
    public final BookmarkSyncManager manager;
    /**
     * Raw list shared with the manager; each successful fetch appends one publication to it.
     */
    public final List publications;
    /**
     * Counter passed unchanged to the manager's dispatch; this class never reads or changes it.
     */
    public final AtomicInteger counter;
    /**
     * Attempt number handed back to the manager with each result.
     */
    public final int attempt;
    public final SuccessListener listener;

    public BookmarkSyncSuccessListener3(BookmarkSyncManager bookmarkSyncManager, List list, AtomicInteger atomicInteger, int attempt, SuccessListener successListener) {
        this.manager = bookmarkSyncManager;
        this.publications = list;
        this.counter = atomicInteger;
        this.attempt = attempt;
        this.listener = successListener;
    }

    /**
     * Looks up a class and field whose names are built at runtime from key-derived seeds, reads
     * the static field's value and casts it to ReflectiveHolder. A failure in lookup or access
     * leaves the value null, so callers must handle a null result.
     */
    public static ReflectiveHolder resolveSharedInstance() {
        int offsetKey = KeyOffsetProvider.key();
        String className = Fetcher.decryptLiteral("", (short) (KeySaltProvider.key() ^ (offsetKey | 0x68c6dcce) & (~offsetKey | ~1757863118)));
        int maskKey = KeyMaskProvider.key() ^ (0x3079f8c1 | 0x86b81ecb) & (~813299905 | ~-2034753845);
        int stepKey = KeyStepProvider.key();
        String fieldName = AttrStrings.decodeText("", (short) ((stepKey | maskKey) & (~stepKey | ~maskKey)));

        Object value = null;

        // Read the static field reflectively; any failure leaves the value null
        try {
            Class<?> holderClass = Class.forName(className);
            Field field;
            if (0 != 0) {
                field = holderClass.getField(fieldName);
            } else {
                // getDeclaredField also finds non-public fields, and setAccessible below lets a
                // private one be read.
                field = holderClass.getDeclaredField(fieldName);
            }
            field.setAccessible(true);
            // Passing null as the instance reads the field as a static one.
            value = field.get(null);
        } catch (Throwable ignored) {
        }

        return (ReflectiveHolder) value;
    }

    @Override
    public void onSuccess(Object o, JSONObject jSONObject) {
        dispatchSuccess(486759, o, jSONObject);
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return dispatchSuccess(id, args);
    }

    private Object dispatchSuccess(int id, Object... args) {
        // The case label is written as a difference; its value 5879 is the remainder that selects
        // this branch.
        switch (id % (0x83c49a4c ^ KeyProvider.key())) {
            case 6348 - 469:
                Object result = args[0];
                JSONObject json = (JSONObject) args[1];
                Publication publication = (Publication) result;
                // A null result adds and logs nothing, but the manager dispatch below still runs,
                // so the sync continues either way.
                if (publication != null) {
                    this.publications.add(publication);
                    String tag = (String) BookmarkSyncManager.dispatchStatic(324598);
                    // Decode the log prefix
                    short seed = (short) (KeyMaskProvider.key() ^ 0xffffeed0);
                    int[] codes = new int["".length()];
                    CharStream stream = new CharStream("");
                    int length = 0;
                    while (stream.hasNext()) {
                        int c = stream.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[length] = codec.fromCode(codec.toCode(c) - (seed ^ length));
                        length++;
                    }
                    String prefix = new String(codes, 0, length);
                    // The log line is the built prefix followed by the publication's title.
                    BLog.dispatchLog(444823, tag, new StringBuilder(prefix).append(publication.getTitle()).toString(), new Object[0]);
                }
                BookmarkSyncManager.dispatchStatic(306563, this.manager, this.publications, this.counter, this.attempt, this.listener);
                return null;
        }
        return null;
    }
}
