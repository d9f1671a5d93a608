/*
 * Turns the stored environment into a server URL or host for a given context. getServerUrl and
 * getServerHost both go through resolveServer, which picks a case from the action code. The host
 * case parses the URL from getServerUrl, and the URL case reads the environment through
 * EnvUtil.handleEnvironment, choosing one of two decoded strings depending on whether that
 * environment is one of six listed constants. The static block computes keyName and fallbackValue
 * once, when the class loads.
 */
package com.cyterex.barclayslive.app.live.util;

import android.content.Context;
import android.net.Uri;

import com.cyterex.barclayslive.sdk.net.Environment;

import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.ClippingsLoader;
import app.live.support.SearchResultsListener;
import app.live.support.RandomSeeds;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.SeedStore;
import app.live.support.TextCodec;

public class FxOneEnvUtil {
    public static final String keyName;
    public static final String fallbackValue;
    /**
     * The context passed to EnvUtil so it can reach the preferences that hold the environment.
     */
    public final Context context;

    public FxOneEnvUtil(Context context) {
        this.context = context;
    }

    public String getServerUrl() {
        return (String) resolveServer(565035);
    }

    public String getServerHost() {
        return (String) resolveServer(324596);
    }

    // 1: server URL for the current environment, 2: host of that URL
    private Object resolveServer(int action, Object... args) {
        // Uses the same remainder scheme as EnvUtil, with a divisor drawn from MersenneTwister at
        // each call.
        switch (action % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                // Goes through getServerUrl again and returns the parsed host, which Uri.getHost
                // gives as null when the URL has no authority part.
                Uri uri = Uri.parse(getServerUrl());
                return uri.getHost();
            case 1:
                // The context becomes parameters[0] of the EnvUtil handler.
                Environment environment = (Environment) EnvUtil.handleEnvironment(396729, context);

                // The checks use ==, so a null environment, or any constant outside these six,
                // takes the second value.
                boolean isKnownBuild = Environment.DEV == environment || Environment.SIT == environment
                        || Environment.UAT == environment || Environment.QA == environment
                        || Environment.STAGING == environment || Environment.PRE_PROD == environment;

                String value = isKnownBuild
                        ? TextCodec.decrypt("", (short) (RandomSeeds.nextSeed() ^ 0xffffed04), (short) (RandomSeeds.nextSeed() ^ 0xffff8c76))
                        : ClippingsLoader.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x221));
                return value;
            default:
                return null;
        }
    }

    /**
     * A public pass-through that lets callers choose the action code directly.
     */
    public Object invokeServer(int action, Object... args) {
        return resolveServer(action, args);
    }

    static {
        int mask = (0x46f0823f ^ 0xb90f6ca4);
        int seed = RandomSeeds.nextSeed();
        // (~mask & seed | ~seed & mask) is mask XOR seed written with AND and OR, then cut to a
        // short.
        short key = (short) (~mask & seed | ~seed & mask);
        int[] codes = new int["".length()];
        CharCursor charCursor = new CharCursor("");
        int index = 0;
        while (charCursor.hasNext()) {
            int c = charCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(c);
            int offset = transform.keyOffset(c);
            // key + key + index, summed with xor and carry
            int sum = key;
            int carry = key;
            // Adds carry into sum without +; for example, sum 3 and carry 3 give partial 0 and
            // carry 6, then partial 6 and carry 0, so sum ends at 6.
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            int carry2 = index;
            while (carry2 != 0) {
                int partial2 = sum ^ carry2;
                carry2 = (sum & carry2) << 1;
                sum = partial2;
            }
            // The sum of key, key and index is shifted by the character's offset and mapped back
            // to a character.
            codes[index] = transform.mapChar(sum + offset);
            index++;
        }
        keyName = new String(codes, 0, index);

        // The mask is built by bitwise combination of constants, and the seed then meets it with
        // the same XOR pattern used for keyName.
        int mask2 = ~-2065975440 & 0x7b242f72 | ~2065969010 & 0x84dbb770;
        int seed2 = SeedStore.nextInt();
        fallbackValue = SearchResultsListener.decodeString("", (short) (~mask2 & seed2 | ~seed2 & mask2));
    }
}
