/*
 * Issues the entitlement network calls: the MIFID and FXONE access-link lists, the permission URLs
 * posted from an EntitlementRequest, and the ECM deal availability. Each public fetch method
 * passes a fixed integer id and its arguments to the private handle method. handle reduces the id
 * by a divisor taken from MersenneTwister.nextInt() and switches on the remainder. Each branch
 * builds a URL with buildUrl and wraps it in a request through createRequest or createJsonRequest,
 * with a parser and listeners. It then sets a retry policy from BarclaysRetryPolicyCatalogue and
 * hands the request to queueRequest. The static initializer fills the class's string constants,
 * including the log TAG, once at class load.
 */
package com.cyterex.barclayslive.sdk.entitlement;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ecmdeal.EcmDealAvailabilityData;
import com.cyterex.barclayslive.sdk.ecmdeal.EcmDealAvailabilityParser;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.Response;
import com.cyterex.live.R;

import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.CodeTransform;
import app.live.support.EntitlementSuccessListener;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.ByteKey;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.NavigationServiceInitializer;
import app.live.support.EntitlementErrorListener;
import app.live.support.EntitlementSuccessListener2;
import app.live.support.TermsDialogClickListener;
import app.live.support.FavPickErrorListener5;
import app.live.support.SuccessResponseListener2;
import app.live.support.VolleyDeliveryTask;
import app.live.support.SeedStore;
import app.live.support.RandomGenerator2;
import app.live.support.TextCodec;
import app.live.support.HashMixer;
import app.live.support.AuthHeaderInterceptor;

import java.util.List;

/**
 * Engine which fetches the entitlement access links, the permission URLs and
 * the ECM deal availability.
 */
public class EntitlementEngine extends EngineBase {
    /**
     * These constants get no value in their declarations; each is assigned exactly once in the
     * static initializer below.
     */
    public static final String ACCESS_LINKS;
    public static final String ACCESS_LINK_NAME;
    public static final String ACCESS_LINK_URL;
    public static final String PERMISSIONS;
    public static final String PERMISSION_NAME;
    public static final String PERMISSION_URL;
    public static final String PERMISSION_ENABLED;
    public static final String PERMISSION_IDS;
    public static final String GROUP_IDS;
    public static final String ALIAS;
    /**
     * Unlike its neighbours, TAG is not final. It is written twice in the static block and read by
     * the logging branches of handle.
     */
    public static String TAG;
    public static final String KEY;
    public static final String MIFID;
    public static final String FXONE;
    public static final String ECM_DEAL;

    // Decodes the string constants.
    static {
        // Gives TAG a value before the other constants are built; it is overwritten further down
        // with the result of AuthHeaderInterceptor.decrypt.
        TAG = "";
        // The cast to short keeps only the low 16 bits of the XOR, so the key lies in
        // -32768..32767 whatever the seed source returns.
        short key = (short) (RandomGenerator2.initSeedInt() ^ 0xffffe586);
        // The output array gets one slot per source char, so the loop can never write past it.
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        // Per character, CodeTransform.forIndex picks a transform, and toCode turns the char into
        // a number. A position-dependent key shifts that number, and mapChar turns the result into
        // a code point stored at the same index.
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // The key is XORed with the position, so equal chars at different positions shift
            // differently; for example, key 5 gives 5 at position 0 and 4 at position 1.
            codes[length] = transform.mapChar((key ^ length) + transform.toCode(ch));
            length++;
        }
        // new String(int[], offset, count) reads code points and uses only the first length
        // entries the loop filled.
        ACCESS_LINKS = new String(codes, 0, length);
        // Two keys come from two successive SeedStore.value() calls. The loop below works out to
        // code + key2 - key1 - n at position n.
        short key1 = (short) (SeedStore.value() ^ 0xfffff17d);
        short key2 = (short) (SeedStore.value() ^ 0xffff8201);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int length1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            codes1[length1] = transform.mapChar(transform.toCode(ch) - (key1 + length1) + key2);
            length1++;
        }
        ACCESS_LINK_NAME = new String(codes1, 0, length1);
        // A helper takes the source text and two 16-bit keys, both built from successive
        // RandomGenerator.nextToken() calls.
        ACCESS_LINK_URL = NavigationServiceInitializer.decodeString("", (short) (RandomGenerator.nextToken() ^ 0x57c0),
                (short) (RandomGenerator.nextToken() ^ 0x3f82));
        short key3 = (short) (RandomGenerator2.initSeedInt() ^ 0xffffcc31);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            int code = transform.toCode(ch);
            short[] table = ShortLookup.table;
            // Addition binds tighter than XOR, so this is table[n % len] ^ (key3 + n). The lookup
            // entries repeat every table.length chars.
            codes2[length2] = transform.mapChar(code - (table[length2 % table.length] ^ key3 + length2));
            length2++;
        }
        PERMISSIONS = new String(codes2, 0, length2);
        // A single-key helper variant, keyed from RandomSeeds.nextSeed().
        PERMISSION_NAME = ByteKey.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffff9453));
        short key4 = (short) (RandomGenerator.nextToken() ^ 0x513f);
        int[] codes3 = new int[""
                .length()];
        CharCursor cursor3 = new CharCursor("");
        int length3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // The position is XORed into the key rather than added, so the shift at position n is
            // key4 ^ n.
            codes3[length3] = transform.mapChar(transform.toCode(ch) - (key4 ^ length3));
            length3++;
        }
        PERMISSION_URL = new String(codes3, 0, length3);
        PERMISSION_ENABLED = TextCodec.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffcb6a),
                (short) (MersenneTwister.nextInt() ^ 0xffffc8d7));
        short key5 = (short) (SeedStore.value() ^ 0xffffaa81);
        int[] codes4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int length4 = 0;
        while (cursor4.hasNext()) {
            int ch = cursor4.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // The key is doubled before the position is added, so the shift at n is 2*key5 + n.
            // The sum is computed in int, so two shorts cannot overflow it.
            codes4[length4] = transform.mapChar(transform.toCode(ch) - (key5 + key5 + length4));
            length4++;
        }
        PERMISSION_IDS = new String(codes4, 0, length4);
        GROUP_IDS = FavPickErrorListener5.decode("",
                (short) (RandomGenerator2.initSeedInt() ^ 0xffffd437));
        ALIAS = SubscriptionNavigationListener.decode("", (short) (MersenneTwister.nextInt() ^ 0xfffff05e));
        // TAG gets its final value here. Logging in handle runs only after class initialization,
        // so it reads this value.
        TAG = AuthHeaderInterceptor.decrypt("",
                (short) (RandomLong.nextInt() ^ 0xffffb808), (short) (RandomLong.nextInt() ^ 0xffffe4f8));
        short key6 = (short) (RandomGenerator.nextToken() ^ 0x284f);
        short key7 = (short) (RandomGenerator.nextToken() ^ 0x38a0);
        int[] codes5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int length5 = 0;
        while (cursor5.hasNext()) {
            int ch = cursor5.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // The shift subtracted at position n is key6 + n + key7.
            codes5[length5] = transform.mapChar(transform.toCode(ch) - (key6 + length5) - key7);
            length5++;
        }
        KEY = new String(codes5, 0, length5);
        MIFID = HelpSectionsLoadListener.decryptString("", (short) (HashMixer.seed() ^ 0x2d64),
                (short) (HashMixer.seed() ^ 0x20b5));
        short key8 = (short) (SeedGenerator.nextSeed() ^ 0x1861);
        int[] codes6 = new int["".length()];
        CharCursor cursor6 = new CharCursor("");
        int length6 = 0;
        while (cursor6.hasNext()) {
            int ch = cursor6.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            int code = transform.toCode(ch);
            short[] table = ShortLookup.table;
            // By precedence this is table entry ^ (2*key8 + n), and the result is added to the
            // char's code rather than subtracted.
            codes6[length6] = transform.mapChar((table[length6 % table.length] ^ key8 + key8 + length6) + code);
            length6++;
        }
        FXONE = new String(codes6, 0, length6);
        short key9 = (short) (RandomLong.nextInt() ^ 0xffff9d54);
        int[] codes7 = new int["".length()];
        CharCursor cursor7 = new CharCursor("");
        int length7 = 0;
        while (cursor7.hasNext()) {
            int ch = cursor7.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // The shift at n is key9 + n; for example, with key9 = 10 the third char (n = 2) is
            // lowered by 12.
            codes7[length7] = transform.mapChar(transform.toCode(ch) - (key9 + length7));
            length7++;
        }
        ECM_DEAL = new String(codes7, 0, length7);
    }

    /**
     * Init the Entitlement engine.
     *
     * @param context The application context
     */
    public EntitlementEngine(Context context) {
        // The engine declares no instance fields of its own; everything the request branches use
        // comes from EngineBase or the call arguments.
        super(context);
    }

    // Routes an operation id to its implementation; unknown ids go to the base engine.
    private Object handle(int id, Object... args) {
        // Branches 2, 3 and 5 never assign result, so handle returns null for them; their public
        // callers are void.
        Object result = null;
        // The divisor is recomputed from MersenneTwister.nextInt() on every call. Java's % keeps
        // the sign of id, so a negative id passed through dispatch yields a negative remainder.
        int index = id % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (index) {
            case 1:
                {
                    // The argument order matches fetchAccessLinks: success listener, then error
                    // listener.
                    SuccessListener listener = (SuccessListener) args[0];
                    ErrorListener errorListener = (ErrorListener) args[1];
                    // The timestamp is read per call, so repeated fetches pass buildUrl different
                    // values.
                    String url = buildUrl(R.string.MIFID_URL_ACCESS_LINKS, System.currentTimeMillis());
                    // The caller's listeners are used directly here, whereas the alias branch
                    // wraps them.
                    Request request = createRequest(url, new AccessURLParser(), listener, errorListener);
                    // The access-link and deal requests use the short policy; only the permission
                    // POST uses MID_RETRY_60S.
                    request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                    String tag = TAG;
                    short key = (short) (RandomSeeds.nextSeed() ^ 0xffff898f);
                    short key1 = (short) (RandomSeeds.nextSeed() ^ 0xfffffce8);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    // The log message is built the same way as the constants. Here the shift added
                    // at n is table[n % len] ^ (2*key + n*key1), since multiplication and addition
                    // both bind before XOR.
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        int code = transform.toCode(ch);
                        short[] table = ShortLookup.table;
                        codes[length] = transform.mapChar((table[length % table.length] ^ key + key + length * key1) + code);
                        length++;
                    }
                    // The message is logged under TAG with the URL as its single format argument,
                    // before the request is queued.
                    BLog.dispatchLog(492906, tag, new String(codes, 0, length), new Object[]{url});
                    // The value from queueRequest is passed back, and fetchAccessLinks casts it to
                    // Cancellable.
                    result = queueRequest(request);
                    break;
                }
            case 2:
                {
                    // The argument order matches fetchDealAvailability. The value from
                    // queueRequest is dropped below, so handle yields null here.
                    SuccessListener listener = (SuccessListener) args[0];
                    ErrorListener errorListener = (ErrorListener) args[1];
                    Request request = createRequest(buildUrl(R.string.EDA_PREFLIGHT_DEAL_AVAILABILITY),
                            new EcmDealAvailabilityParser(), listener, errorListener);
                    request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                    queueRequest(request);
                    break;
                }
            case 3:
                {
                    // The alias comes first, then the two listeners, as fetchPermissionUrlsByAlias
                    // passes them.
                    String alias = (String) args[0];
                    SuccessListener listener = (SuccessListener) args[1];
                    ErrorListener errorListener = (ErrorListener) args[2];
                    // Both wrappers hold this engine, and the success wrapper also holds the alias
                    // and both caller listeners. The caller's listeners are therefore reached only
                    // through these wrappers.
                    EntitlementSuccessListener successWrapper = new EntitlementSuccessListener(this, alias, listener, errorListener);
                    EntitlementErrorListener errorWrapper = new EntitlementErrorListener(this, errorListener);
                    Object[] logArgs = new Object[1];
                    // The URL is stored in logArgs before the request is created, so the log call
                    // below can include it.
                    String url = buildUrl(R.string.FXONE_URL_ACCESS_LINKS, System.currentTimeMillis());
                    logArgs[0] = url;
                    Request request = createRequest(url, new AccessURLParser(), successWrapper, errorWrapper);
                    request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                    // The message text comes from a helper keyed by two successive
                    // RandomGenerator2.initSeedInt() calls. It is logged before the request is
                    // queued.
                    BLog.dispatchLog(492906, TAG,
                            TermsDialogClickListener.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffaf1b),
                            (short) (RandomGenerator2.initSeedInt() ^ 0xffffed22)), logArgs);
                    // The return from queueRequest is discarded, which matches the void
                    // fetchPermissionUrlsByAlias.
                    queueRequest(request);
                    break;
                }
            case 4:
                {
                    Object[] logArgs = new Object[2];
                    // The argument order matches fetchPermissionUrls: request, success listener,
                    // error listener.
                    EntitlementRequest entitlementRequest = (EntitlementRequest) args[0];
                    SuccessListener listener = (SuccessListener) args[1];
                    ErrorListener errorListener = (ErrorListener) args[2];
                    String url = buildUrl(R.string.MIFID_URL_BLADE);
                    logArgs[0] = url;
                    // This is a POST whose JSON body is entitlementRequest.toJson(), with
                    // PermissionURLParser handling the reply.
                    Request request = createJsonRequest(Request.Method.POST, url, entitlementRequest.toJson(), new PermissionURLParser(),
                            listener, errorListener);
                    // This is the only branch using the longer 60-second retry policy.
                    request.setRetryPolicy(BarclaysRetryPolicyCatalogue.MID_RETRY_60S);
                    String tag = TAG;
                    // toJson() builds a new JSONObject on each call. This logs a second rendering
                    // of the same lists, not the object passed to createJsonRequest.
                    logArgs[1] = entitlementRequest.toJson().toString();
                    BLog.dispatchLog(492906, tag,
                            VolleyDeliveryTask.decode("",
                            (short) (RandomSeeds.nextSeed() ^ 0xffffa053)), logArgs);
                    // The value is returned to fetchPermissionUrls, which casts it to Cancellable.
                    result = queueRequest(request);
                    break;
                }
            case 5:
                {
                    // The argument order matches fetchPermissionUrlsByKey: key, success listener,
                    // error listener.
                    String key = (String) args[0];
                    SuccessListener listener = (SuccessListener) args[1];
                    ErrorListener errorListener = (ErrorListener) args[2];
                    // No request is built here. The branch calls fetchAccessLinks, which re-enters
                    // handle with the wrapped listeners, and the key travels inside
                    // EntitlementSuccessListener2.
                    fetchAccessLinks(new EntitlementSuccessListener2(this, key, listener, errorListener),
                            new EntitlementErrorListener(this, errorListener));
                    break;
                }
            case 23:
                {
                    // The branch wraps this engine and the listener in a SuccessResponseListener2.
                    // str casts that result to Response.Listener.
                    SuccessListener listener = (SuccessListener) args[0];
                    result = new SuccessResponseListener2(this, listener);
                    break;
                }
            default:
                // Unmatched remainders go to EngineBase.dispatch with the reduced index, not the
                // original id.
                return super.dispatch(index, args);
        }
        return result;
    }

    /**
     * @param successListener The success listener when the PermissionUrl are
     *            returned
     * @return Response.Listener<String>
     */
    private Response.Listener<String> str(final SuccessListener<String> successListener) {
        // The listener is the only argument, and the result is cast to Response.Listener. The
        // selected branch must therefore return one, as the SuccessResponseListener2 branch does.
        return (Response.Listener) handle(378716, successListener);
    }

    /**
     * Callers can supply any id and argument array here. handle casts arguments by position, so
     * wrong types fail with ClassCastException.
     */
    @Override
    public Object dispatch(int id, Object... args) {
        return handle(id, args);
    }

    /**
     * Fetch the permission URLs. The EntitlementRequest is sent as the body of
     * the request. The success listener SuccessListener<List<PermissionURL>> is
     * called with the returned permission URLs.
     *
     * @param entitlementRequest The request data for the Entitlement method
     * @param successListener The success listener when the PermissionUrl are
     *            returned
     * @param errorListener The error listener called on error occurrence.
     * @return Cancellable
     */
    public Cancellable fetchPermissionUrls(final EntitlementRequest entitlementRequest,
            final SuccessListener<List<PermissionURL>> successListener, final ErrorListener errorListener) {
        // Returns the Cancellable produced by the POST branch.
        return (Cancellable) handle(384708, entitlementRequest, successListener, errorListener);
    }

    /**
     * Fetch Additional permission URL for the given Key.
     *
     * @param key The key
     * @param successListener The success listener when the PermissionUrl are
     *            returned
     * @param errorListener The error listener called on error occurrence.
     */
    public void fetchPermissionUrlsByKey(final String key, final SuccessListener<List<PermissionURL>> successListener,
            final ErrorListener errorListener) {
        // Returns nothing; the work runs through fetchAccessLinks with wrapped listeners.
        handle(444819, key, successListener, errorListener);
    }

    /**
     * Fetch the Entitlement access links using mifids. This method fetches the
     * MIFID Entitlement access URLs for entitlement.
     *
     * @param successListener the success listener
     * @param errorListener the error listener
     * @return Cancellable
     */
    public Cancellable fetchAccessLinks(final SuccessListener<List<AccessLinkURL>> successListener,
            final ErrorListener errorListener) {
        // fetchPermissionUrlsByKey also reaches this method internally, passing its wrapped
        // listeners.
        return (Cancellable) handle(48089, successListener, errorListener);
    }

    /**
     * Fetches the ECM Deal availability configuration from the server.
     *
     * @param successListener the success listener
     * @param errorListener the error listener
     */
    public void fetchDealAvailability(final SuccessListener<EcmDealAvailabilityData> successListener,
            final ErrorListener errorListener) {
        // Returns nothing, because the matching branch does not keep the queueRequest result.
        handle(408750, successListener, errorListener);
    }

    /**
     * Fetch Additional permission URL for the given alias.
     *
     * @param alias The alias
     * @param successListener The success listener when the PermissionUrl are
     *            returned.
     * @param errorListener The error listener called on error occurrence.
     */
    public void fetchPermissionUrlsByAlias(final String alias, final SuccessListener<List<PermissionURL>> successListener,
            final ErrorListener errorListener) {
        // The alias is passed into the success wrapper, not into the URL.
        handle(595092, alias, successListener, errorListener);
    }

}
