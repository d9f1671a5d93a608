/*
 * Selects, saves and refreshes the backend Environment for the app through one static handler that
 * switches on a case computed from the caller's stub. The read case looks for an environment name
 * first in the Session's preferences and then in a second preferences file, and returns the DEV
 * default when neither gives a parseable value or the file cannot be opened. The write case stores
 * the name in the session preferences and in another preferences file. The third case builds a
 * search configuration request and queues it on the SearchManager's engine, and dispatch and
 * getEnv simply forward to the handler.
 */
package com.cyterex.barclayslive.app.live.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyterex.barclayslive.app.live.manager.SearchManager;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.Environment;
import com.cyterex.barclayslive.sdk.search.SearchConfigParser;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.ClippingsLoader;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.SettingsToggleListener;
import app.live.support.DeleteClippingsListener;
import app.live.support.TrackingRunnable;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.SearchStatusListener;
import app.live.support.RandomLong;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.SessionErrorListener;
import app.live.support.SeedStore;
import app.live.support.RandomGenerator2;
import app.live.support.TextCodec;
import app.live.support.HashMixer;
import app.live.support.AuthHeaderInterceptor;

public class EnvUtil {
    /**
     * Computed once at class initialization by TextCodec.decrypt, with each of its two keys taken
     * from a separate RandomSeeds.nextSeed call XORed with its own constant.
     */
    public final static String envKey = TextCodec.decrypt("",
            (short) (RandomSeeds.nextSeed() ^ 0xffffbe12), (short) (RandomSeeds.nextSeed() ^ 0xffffc19a));

    /**
     * The fully qualified class name, used as the tag for every BLog call in this class.
     */
    public final static String logTag = EnvUtil.class.getName();

    /**
     * Returned by the read case whenever no stored value can be parsed or the second preferences
     * file cannot be read.
     */
    public final static Environment defaultEnvironment = Environment.DEV;

    /**
     * Forwards unchanged to handleEnvironment, as getEnv does, so either entry point reaches the
     * same cases.
     */
    public static Object dispatch(int stub, Object... parameters) {
        return handleEnvironment(stub, parameters);
    }

    public static Object getEnv(int stub, Object... parameters) {
        return handleEnvironment(stub, parameters);
    }

    // 3: read the stored environment, 4: store an environment, 5: request the search configuration
    public static Object handleEnvironment(int stub, Object... parameters) {
        Environment result = null;
        // The case is the remainder of stub divided by a value derived from MersenneTwister at
        // each call, so the same stub only reaches a case when that divisor matches; a negative
        // stub gives a negative remainder and lands in default, which returns null.
        switch (stub % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3: {
                Context appContext = (Context) parameters[0];

                // The session's preferences may be null, and in that case the first lookup is
                // skipped and the method goes straight to the second file.
                Session session = new Session(appContext);
                SharedPreferences prefsReader = session.getPreferences();

                if (prefsReader != null) {
                    String envStr = prefsReader.getString(ClippingsLoader.decodeString("",
                            (short) (RandomLong.nextInt() ^ 0xffffc8c3)), null);
                    if (envStr != null) {
                        try {
                            // Environment.dispatch turns the stored name into a constant; an
                            // unrecognized name throws IllegalArgumentException, which is logged
                            // with the raw string and then falls through to the second file
                            // instead of failing.
                            result = (Environment) Environment.dispatch(174326, envStr);
                            break;
                        } catch (IllegalArgumentException ex) {
                            // decode the log message
                            short shift = (short) (HashMixer.nextInt() ^ 0x66c3);
                            // Builds the log prefix one character at a time: each code is the
                            // CodeTransform's keyOffset minus (3 × shift + index), mapped back to
                            // a character, and the array is sized from the input so index stays in
                            // range.
                            int[] codes = new int["".length()];
                            CharCursor charCursor = new CharCursor("");
                            int index = 0;
                            while (charCursor.hasNext()) {
                                int c = charCursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(c);
                                codes[index] = transform.mapChar(transform.keyOffset(c) - (shift + shift + shift + index));
                                index++;
                            }
                            BLog.logInfo(
                                    logTag,
                                    new String(codes, 0, index) + envStr);
                        }
                    }
                }

                // decode the name of the shared preferences file
                short shift = (short) (MersenneTwister.nextInt() ^ 0xffffe264);
                // The same character scheme as above, except that 3 × shift + index is added to
                // keyOffset rather than subtracted.
                int[] codes = new int["".length()];
                CharCursor charCursor = new CharCursor("");
                int index = 0;
                while (charCursor.hasNext()) {
                    int c = charCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(c);
                    codes[index] = transform.mapChar(shift + shift + shift + index + transform.keyOffset(c));
                    index++;
                }
                String prefsName = new String(codes, 0, index);

                SharedPreferences appPrefs;
                try {
                    appPrefs = appContext.getSharedPreferences(
                            prefsName,
                            Context.MODE_PRIVATE
                    );
                } catch (IllegalArgumentException iae) {
                    // If the file cannot be opened with IllegalArgumentException, the default is
                    // returned without reading anything.
                    BLog.logInfo(
                            logTag,
                            HelpSectionsLoadListener.decode("",
                                    (short) (SeedGenerator.getSeedInt() ^ 0x4a93), (short) (SeedGenerator.getSeedInt() ^ 0x559c)));
                    result = defaultEnvironment;
                    break;
                } catch (Exception ex) {
                    // Any other failure is logged at debug level with its cause, and the default
                    // is still returned.
                    BLog.logDebugWithCause(
                            logTag,
                            TrackingRunnable.decode("",
                                    (short) (RandomGenerator.nextInt() ^ 0x4915), (short) (RandomGenerator.nextInt() ^ 0x210)),
                            ex
                    );
                    result = defaultEnvironment;
                    break;
                }

                String prefsKey = AuthHeaderInterceptor.decode("",
                        (short) (SeedStore.nextInt() ^ 0xffff80e3), (short) (SeedStore.nextInt() ^ 0xffff8616));
                try {
                    String envStr = appPrefs.getString(
                            prefsKey,
                            null
                    );

                    // A null value means the key is absent, so control drops to the default below.
                    if (envStr != null) {
                        result = (Environment) Environment.dispatch(174326, envStr);
                        break;
                    }
                } catch (IllegalArgumentException iae) {
                    // A stored name that does not parse is only logged, and the default follows.
                    BLog.logInfo(
                            logTag,
                            HelpSectionsLoadListener.decode("",
                                    (short) (SeedGenerator.getSeedInt() ^ 0x4a93), (short) (SeedGenerator.getSeedInt() ^ 0x559c)));
                } catch (Exception ex) {
                    BLog.logDebugWithCause(
                            logTag,
                            TrackingRunnable.decode("",
                                    (short) (RandomGenerator.nextInt() ^ 0x4915), (short) (RandomGenerator.nextInt() ^ 0x210)),
                            ex
                    );
                }

                // Reached when the second file has no value or its lookup threw.
                result = defaultEnvironment;
                break;
            }
            case 4: {
                Context appContext = (Context) parameters[0];
                // env must be non-null, since env.name() is called on it for both writes.
                Environment env = (Environment) parameters[1];

                Session session = new Session(appContext);
                SharedPreferences.Editor prefsEditor = session.getPreferences().edit();

                // decode the preference key
                short key = (short) (SeedGenerator.getSeedInt() ^ 0x55f0);
                int[] codes = new int["".length()];
                CharCursor charCursor = new CharCursor("");
                int index = 0;
                while (charCursor.hasNext()) {
                    int c = charCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(c);
                    int offset = transform.keyOffset(c);
                    short[] table = ShortLookup.table;
                    // Java gives + a higher precedence than ^, so this is table[i % length] ^ (key
                    // + key + index); for example, with key 1 and index 2 the table entry is XORed
                    // with 4 before offset is added.
                    codes[index] = transform.mapChar((table[index % table.length] ^ key + key + index) + offset);
                    index++;
                }
                // The stored value is env.name(), the same form the read case parses back; apply()
                // commits in the background.
                prefsEditor.putString(
                        new String(codes, 0, index),
                        env.name()).apply();

                // Writes the same name to a second preferences file opened with mode 0, which is
                // the value of MODE_PRIVATE.
                session.appContext.getSharedPreferences(SettingsToggleListener.decode("",
                                (short) (RandomSeeds.nextSeed() ^ 0xffffeaf4)), 0)
                        .edit()
                        .putString(
                                DeleteClippingsListener.decode("",
                                        (short) (RandomGenerator2.nextInt() ^ 0xffffee66),
                                        (short) (RandomGenerator2.nextInt() ^ 0xffffca0e)),
                                env.name()).apply();
                break;
            }
            case 5: {
                // This case expects a Session rather than a Context as its first parameter.
                Session session = (Session) parameters[0];
                SearchManager manager = (SearchManager) SearchManager.dispatch(90178);
                SearchStatusListener statusListener = new SearchStatusListener(session);
                SessionErrorListener errorListener = new SessionErrorListener(session);
                EngineBase engine = manager.searchEngine;
                // The URL comes from a string resource, and the response is handled by
                // SearchConfigParser, with listeners built around the same session.
                Request request = engine.createRequest(engine.getString(R.string.CONFIG_SERVER_URL_SEARCH_CONFIG),
                        new SearchConfigParser(), statusListener, errorListener);
                // The retry policy is set before enqueue so the queued request already carries it.
                request.setRetryPolicy(BarclaysRetryPolicyCatalogue.DEFAULT_POLICY);
                engine.enqueue(request);
                break;
            }
            default:
                return null;
        }
        // Only the read case assigns result, so the write and search cases return null.
        return result;
    }
}
