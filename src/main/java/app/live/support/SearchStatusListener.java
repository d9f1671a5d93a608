/*
 * Turns a user-state string from the search server into a session registration flag. The state is
 * first logged. It is then matched against three encoded strings: one clears the registered flag,
 * one sets it, and one queues a fresh user-state request. The new request reports back through
 * listeners that wrap this object, so the check can repeat until a final state arrives.
 * Unrecognised states change nothing.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.SearchManager;
import com.cyterex.barclayslive.app.live.util.EnvUtil;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.search.SearchServerStatusUserParser;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

import org.json.JSONObject;

public class SearchStatusListener
implements SuccessListener {
    public final Session session;

    public SearchStatusListener(Session session) {
        this.session = session;
    }

    /**
     * The selector from onSuccess reaches one of two near-identical cases. They differ only in how
     * the log message and comparison strings are built. Both end in the same three outcomes.
     */
    private Object handle(int n, Object ... args) {
        switch (n % (0x83c49a4c ^ BLEReadCallback.mask())) {
            case 1: {
                Object[] logArgs = new Object[1];
                // The state is cast from the result object and must not be null, since hashCode()
                // is called on it below.
                String state = (String)args[0];
                logArgs[0] = state;
                JSONObject json = (JSONObject)args[1];
                BLog.logVerbose(EnvUtil.logTag, SettingsToggleListener.transformText("", (short)(HashMixer.seed() ^ 0x390d)), logArgs);
                // index stays -1 unless a state matches. The -1 value falls to the default of the
                // second switch, where nothing is done.
                int index = -1;
                // String switch compiled to a hash switch with encoded labels
                switch (state.hashCode()) {
                    // A matching hash alone is not enough. Each branch also checks full equality
                    // against its built string, so a different state with the same hash still
                    // leaves index at -1.
                    case -1298756408: {
                        // Each branch builds its comparison string the same way: every code point
                        // of a source string is shifted by a seed-derived key and its position,
                        // then the results are collected into a new String.
                        short key1 = (short)(SeedProvider.seed() ^ 0x6176);
                        int[] codePoints = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            codePoints[count] = codec.encode(key1 + count + codec.decode(codePoint));
                            count++;
                        }
                        if (!state.equals(new String(codePoints, 0, count))) break;
                        index = 0;
                        break;
                    }
                    case 3005871: {
                        short key1 = (short)(HashMixer.seed() ^ 0x5fa2);
                        short key2 = (short)(HashMixer.seed() ^ 0x4279);
                        int[] codePoints = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            int decoded = codec.decode(codePoint);
                            short[] table = KeyTable.values;
                            codePoints[count] = codec.encode(decoded - (table[count % table.length] ^ count * key2 + key1));
                            count++;
                        }
                        if (!state.equals(new String(codePoints, 0, count))) break;
                        index = 1;
                        break;
                    }
                    case 3536098: {
                        short key1 = (short)(SeedProvider.seed() ^ 0x10af);
                        short key2 = (short)(SeedProvider.seed() ^ 0x789);
                        int[] codePoints = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            int decoded = codec.decode(codePoint);
                            short[] table = KeyTable.values;
                            codePoints[count] = codec.encode((table[count % table.length] ^ key1 + key1 + count * key2) + decoded);
                            count++;
                        }
                        if (!state.equals(new String(codePoints, 0, count))) break;
                        index = 2;
                        break;
                    }
                    default: {
                        break;
                    }
                }
                // Outcome 0 marks the session unregistered and outcome 2 marks it registered.
                // Outcome 1 neither sets nor clears the flag; it asks the server again.
                switch (index) {
                    case 0: {
                        this.session.setRegistered(false);
                        break;
                    }
                    case 1: {
                        // The search manager is fetched through its static dispatcher. Its search
                        // engine builds, configures and queues the follow-up request.
                        SearchManager manager = (SearchManager)SearchManager.dispatchStatic(90178);
                        Object[] urlArgs = new Object[1];
                        Session currentSession = this.session;
                        SearchStatusListener2 statusListener = new SearchStatusListener2(this);
                        LiveErrorListener errorListener = new LiveErrorListener(this);
                        EngineBase engine = manager.solrSearchEngine;
                        // The session user name is the only argument substituted into the
                        // user-state URL format held in the config string resource.
                        urlArgs[0] = currentSession.getUserName();
                        // The parser, status listener and error listener are new for every
                        // request. The status listener wraps this object so the next reply can
                        // reach this session.
                        Request request = engine.createRequest(engine.formatConfigString(R.string.CONFIG_SERVER_URL_SEARCH_SOLR_USER_STATE, urlArgs), new SearchServerStatusUserParser(), statusListener, errorListener);
                        // The short retry policy limits how long each repeat query waits and
                        // retries before the error listener is called.
                        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                        engine.enqueue(request);
                        break;
                    }
                    case 2: {
                        this.session.setRegistered(true);
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            // This is the case onSuccess normally reaches. It repeats the case above with
            // differently built strings, and it passes the state to the logger directly rather
            // than in an array.
            case 5879: {
                Object result = args[0];
                JSONObject json = (JSONObject)args[1];
                String state = (String)result;
                String tag = EnvUtil.logTag;
                // The two message keys come from a different seed source than the comparison keys.
                // They are combined with each position to build the log message.
                short messageKey1 = (short)(RandomLong.nextInt() ^ 0xffffae82);
                short messageKey2 = (short)(RandomLong.nextInt() ^ 0xffffe307);
                int[] messageCodePoints = new int["".length()];
                CodePointReader messageReader = new CodePointReader("");
                int messageLength = 0;
                while (messageReader.hasNext()) {
                    int codePoint = messageReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    messageCodePoints[messageLength] = codec.encode(messageKey1 + messageLength + codec.decode(codePoint) + messageKey2);
                    messageLength++;
                }
                BLog.logVerbose(tag, new String(messageCodePoints, 0, messageLength), state);
                int index = -1;
                // Two of the three branches here get their comparison string from a static decoder
                // in another class instead of an inline loop. The equality check that follows
                // works the same way.
                switch (state.hashCode()) {
                    case -1298756408: {
                        if (!state.equals(ClippingCommentSaveListener2.decodeString("", (short)(RandomGenerator2.initSeedInt() ^ 0xfffff298)))) break;
                        index = 0;
                        break;
                    }
                    case 3005871: {
                        short key1 = (short)(HashMixer.seed() ^ 0x1419);
                        short key2 = (short)(HashMixer.seed() ^ 0x221d);
                        int[] codePoints = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            codePoints[count] = codec.encode(codec.decode(codePoint) - (count * key2 ^ key1));
                            count++;
                        }
                        if (!state.equals(new String(codePoints, 0, count))) break;
                        index = 1;
                        break;
                    }
                    case 3536098: {
                        if (!state.equals(EncryptionProvider.decode("", (short)(RandomLong.nextInt() ^ 0xffffe3f8), (short)(RandomLong.nextInt() ^ 0xffffffee)))) break;
                        index = 2;
                        break;
                    }
                    default: {
                        break;
                    }
                }
                // Same mapping as the first case: 0 clears registration, 1 queues another status
                // request, and 2 sets registration.
                switch (index) {
                    case 0: {
                        this.session.setRegistered(false);
                        break;
                    }
                    case 1: {
                        SearchManager manager = (SearchManager)SearchManager.dispatchStatic(90178);
                        Object[] urlArgs = new Object[1];
                        Session currentSession = this.session;
                        SearchStatusListener2 statusListener = new SearchStatusListener2(this);
                        LiveErrorListener errorListener = new LiveErrorListener(this);
                        EngineBase engine = manager.solrSearchEngine;
                        urlArgs[0] = currentSession.getUserName();
                        Request request = engine.createRequest(engine.formatConfigString(R.string.CONFIG_SERVER_URL_SEARCH_SOLR_USER_STATE, urlArgs), new SearchServerStatusUserParser(), statusListener, errorListener);
                        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                        engine.enqueue(request);
                        break;
                    }
                    case 2: {
                        this.session.setRegistered(true);
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            // Selectors that reduce to neither case return null without logging anything.
            default: {
                return null;
            }
        }
        return null;
    }

    @Override
    public Object dispatch(int n, Object ... args) {
        return this.handle(n, args);
    }

    @Override
    public void onSuccess(Object result, JSONObject json) {
        // Both the result and the JSON are passed to handle, but only the result is used to decide
        // the outcome.
        this.handle(522825, result, json);
    }
}
