/*
 * Checks a JSON reply that holds an array of objects. checkArrayMatch decodes an array key, an
 * entry key and an expected value at run time, then compares each entry's value under the entry
 * key with the expected value, ignoring case. It returns false at the first mismatch and true when
 * nothing differs. It throws a ServerError-wrapped RuntimeException when the array key is absent.
 * parse and dispatch both enter through it. The two static tokens are set once, at class load, and
 * the code here never reads them.
 */
package com.cyterex.barclayslive.sdk.workbook;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.volley.ServerError;

import app.live.support.AuthHeaderInterceptor;
import app.live.support.CharCursor;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.CodeTransform;
import app.live.support.DeleteClippingsListener;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.SeedGenerator;
import app.live.support.TrackingRunnable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkbookArraySuccessParser implements Parser {

    public static final String FIRST_TOKEN;

    public static final String SECOND_TOKEN;

    // The decoding keys are derived by XOR-combining fixed masks with runtime seeds.
    static {
        // (a | b) & (~a | ~b) equals a ^ b. Every operand here is a literal, so firstMask takes no
        // runtime input. secondMask folds in one RandomGenerator2 seed.
        int firstMask = (0x31691004 | 0x3169739c) & (~828968964 | ~828994460);
        int secondMask = RandomGenerator2.initSeedInt() ^ (~1235287226 & 0x60935e59 | ~1620270681 & 0x49a0fcba);
        int seed = SeedGenerator.getSeedInt();
        // (seed | firstMask) & (~seed | ~firstMask) is seed ^ firstMask. For example, seed 0b1100
        // with mask 0b1010 gives 0b0110. Both shorts call SeedGenerator.getSeedInt() separately,
        // so the token depends on that generator's state when the class loads.
        FIRST_TOKEN = AuthHeaderInterceptor.decrypt("", (short)((seed | firstMask) & (~seed | ~firstMask)),
                (short)(SeedGenerator.getSeedInt() ^ secondMask));
        int thirdMask = ~-1047119858 & 0x3e69e11c | ~1047126300 & 0xc196380e;
        int hashSeed = HashMixer.seed();
        int fourthMask = (hashSeed | 0x38cef280) & (~hashSeed | ~953086592);
        int firstSeed = RandomLong.nextInt();
        int secondSeed = RandomLong.nextInt();
        // (~a & b) | (~b & a) is also XOR. The first short is firstSeed ^ thirdMask, and the
        // second is secondSeed ^ fourthMask. Each seed comes from its own RandomLong.nextInt()
        // call.
        SECOND_TOKEN = TrackingRunnable.decrypt("", (short)(~thirdMask & firstSeed | ~firstSeed & thirdMask),
                (short)((secondSeed | fourthMask) & (~secondSeed | ~fourthMask)));
    }

    @Override
    public Object dispatch(int flag, Object... args) {
        return checkArrayMatch(flag, args);
    }

    // Fails when the array is missing; otherwise true only if every entry carrying the checked key has the expected value.
    private Object checkArrayMatch(int flag, Object[] args) {
        Object result = null;
        switch(flag % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 676:
                JSONObject input = (JSONObject)args[0];
                short checkKeyShift = (short)(SeedGenerator.getSeedInt() ^ 0x7545);
                short checkKeyStep = (short)(SeedGenerator.getSeedInt() ^ 0x13b3);
                // The array is sized to the source string's length. Each cursor step fills one
                // slot, and the String below is built from the first checkKeyLength slots.
                int[] checkKeyCodes = new int["".length()];
                CharCursor checkKeyCursor = new CharCursor("");
                int checkKeyLength = 0;
                while (checkKeyCursor.hasNext()) {
                    int codePoint = checkKeyCursor.nextCodePoint();
                    CodeTransform transform = CodeTransform.forIndex(codePoint);
                    // `*` binds tighter than `^`, so each position subtracts (index * step) ^
                    // shift before mapping. With step 3 and shift 5, position 2 subtracts 6 ^ 5 =
                    // 3.
                    checkKeyCodes[checkKeyLength] = transform.mapChar(transform.keyOffset(codePoint) - (checkKeyLength * checkKeyStep ^ checkKeyShift));
                    checkKeyLength++;
                }
                String checkKey = new String(checkKeyCodes, 0, checkKeyLength);
                String arrayKey = ClippingCommentSaveListener2.decodeString("", (short)(MersenneTwister.nextInt() ^ 0xffff8463));
                boolean hasArray = false;
                boolean allMatch = true;

                try {
                    // If this key is missing, hasArray stays false and the method throws below. An
                    // empty array still counts as present and gives true.
                    if(input != null && input.has(arrayKey)) {
                        JSONArray entries = input.getJSONArray(arrayKey);

                        for(int j = 0; j < entries.length(); ++j) {
                            // getJSONObject throws JSONException for a non-object element, and the
                            // catch below rethrows it as a RuntimeException.
                            JSONObject entry = entries.getJSONObject(j);
                            // Entries without the checked key are skipped, so they neither pass
                            // nor fail the match.
                            if(entry.has(checkKey)) {
                                String thisVal = entry.getString(checkKey);
                                // The expected value is decoded again for each matching entry,
                                // with a fresh RandomLong.nextInt() each time. Each character has
                                // key + index subtracted, so key 4 at index 2 subtracts 6.
                                short expectedKey = (short)(RandomLong.nextInt() ^ 0xffff8c60);
                                int[] expectedCodes = new int["".length()];
                                CharCursor expectedCursor = new CharCursor("");
                                int expectedLength = 0;
                                while (expectedCursor.hasNext()) {
                                    int codePoint = expectedCursor.nextCodePoint();
                                    CodeTransform transform = CodeTransform.forIndex(codePoint);
                                    expectedCodes[expectedLength] = transform.mapChar(transform.keyOffset(codePoint) - (expectedKey + expectedLength));
                                    expectedLength++;
                                }
                                String thatVal = new String(expectedCodes, 0, expectedLength);
                                if(!thisVal.equalsIgnoreCase(thatVal)) {
                                    allMatch = false;
                                    break;
                                }
                            }
                        }
                        hasArray = true;
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(DeleteClippingsListener.decodeString("", (short)(RandomGenerator2.initSeedInt() ^ 0xffffd9a8), (short)(RandomGenerator2.initSeedInt() ^ 0xffff9f42)), e);
                }

                if(!hasArray) {
                    throw new RuntimeException(new ServerError());
                } else {
                    // A mismatch is returned as false rather than thrown, unlike a missing array,
                    // and it reaches the caller as a boxed Boolean.
                    result = allMatch;
                }
        }

        return result;
    }

    @Override
    public Object parse(JSONObject response) {
        return this.checkArrayMatch(174995, new Object[]{response});
    }
}
