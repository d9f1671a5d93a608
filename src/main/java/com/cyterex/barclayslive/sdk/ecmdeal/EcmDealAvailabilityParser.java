/*
 * Reads four boolean flags from a deal JSONObject and packs them into an EcmDealAvailabilityData.
 * Three flag keys come from separate decode helpers, each given a generator-derived seed. The
 * fourth key is built code by code in the same style as the other parsers. parse forwards the
 * object through dispatch, which yields null for an unmatched selector.
 */
package com.cyterex.barclayslive.sdk.ecmdeal;

import com.cyterex.barclayslive.sdk.Parser;

import app.live.support.MersenneTwister;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.FavPickErrorListener5;
import app.live.support.RandomGenerator2;
import app.live.support.HashMixer;
import app.live.support.AuthHeaderInterceptor;

import org.json.JSONObject;

/**
 * The <code>EcmDealAvailabilityParser</code> parses the deal availability
 * flags of a JSONObject.
 *
 */
public class EcmDealAvailabilityParser implements Parser {

    @Override
    public Object dispatch(int i, Object... params) {
        // Which case runs depends on the remainder after the MersenneTwister-mixed modulus; an
        // unmatched remainder returns null.
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 676: {// 676 = parse(jsonObject)
                JSONObject jsonObject = (JSONObject) params[0];
                // optBoolean returns false when the key is missing or not a boolean, so absent
                // flags read as false rather than throwing.
                boolean isAvailable = jsonObject.optBoolean(FavPickErrorListener5.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 47048)));
                boolean isOnSale = jsonObject.optBoolean(SubscriptionNavigationListener.decodeLabel("", (short) (HashMixer.seed() ^ 28203)));
                boolean isClosable = jsonObject.optBoolean(AuthHeaderInterceptor.decrypt("", (short) (RandomLong.nextInt() ^ 65507), (short) (RandomLong.nextInt() ^ 38507)));
                short s1 = (short) (MersenneTwister.nextInt() ^ 40933);
                short s2 = (short) (MersenneTwister.nextInt() ^ 62052);
                int[] keyCodes = new int["".length()];
                CharCursor schar02 = new CharCursor("");
                int i1 = 0;
                while (schar02.hasNext()) {
                    int j = schar02.nextChar();
                    CodeTransform schar02Trans1 = CodeTransform.forIndex(j);
                    // Each code is keyOffset − (s1 + index) − s2, with both seeds taken from
                    // MersenneTwister.
                    keyCodes[i1] = schar02Trans1.mapChar(schar02Trans1.keyOffset(j) - (s1 + i1) - s2);
                    i1++;
                }
                String flagKey = new String(keyCodes, 0, i1);
                boolean isPurchasable = jsonObject.optBoolean(flagKey);
                // The four flags are passed in the order they were read; swapping arguments would
                // silently mislabel the flags.
                EcmDealAvailabilityData dealAvailabilityHolder = new EcmDealAvailabilityData(isAvailable, isOnSale, isClosable, isPurchasable);
                return dealAvailabilityHolder;
            }
        }
        return null;

    }

    @Override
    public Object parse(JSONObject jsonObject) {
        // Returns the EcmDealAvailabilityData from dispatch, or null if the selector hits no case.
        return dispatch(349314, jsonObject);
    }
}
