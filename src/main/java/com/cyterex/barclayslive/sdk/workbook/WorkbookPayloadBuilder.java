/*
 * Builds org.json payloads from Clipping objects, from lists of them and from a single string, and
 * produces every JSON key at run time through decoding helpers. The public methods clippingToJson,
 * clippingListToJson and stringToJson, and the generic dispatch, all go through one private
 * switch. That switch picks a case from the selector taken modulo a value mixed from
 * KeyProvider.nextSeed(). The list case calls clippingToJson for each element, so lists and single
 * clippings share one field mapping and one way of handling failures. Each building case logs a
 * failure under TAG and returns null instead of throwing.
 */
package com.cyterex.barclayslive.sdk.workbook;

import com.cyterex.barclayslive.sdk.util.BLog;

import support.KeyProviderE;
import app.live.support.KeyProvider;
import support.ParseStrings;
import support.Joiner;
import support.KeyProviderD;
import support.KeyProviderC;
import app.live.support.KeyTable;
import support.LookupStrings;
import support.CharDecoder;
import app.live.support.CodePointReader;
import app.live.support.Counter;
import support.AttrStrings;
import app.live.support.StringDecoderA;
import support.DocStrings;
import app.live.support.ErrorStrings;
import app.live.support.Fetcher;
import app.live.support.KeyProviderB;
import app.live.support.KeyOffsetProvider;
import app.live.support.StringDecoder;
import app.live.support.KeyProviderB2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkbookPayloadBuilder {
    /**
     * Log tag for every BLog call in this class; it is public and not final, so other code can
     * reassign it.
     */
    public static String TAG;

    static {
        TAG = "";
        // The tag is computed once, when the class initialises, from Joiner.decodeText with a key
        // mixed from KeyProviderD.nextSeed().
        TAG = Joiner.decodeText("", (short) (KeyProviderD.nextSeed() ^ 0xffffac9b));
    }

    // The requested operation is selected by the code modulo a runtime key.
    private Object dispatchCase(int i, Object... args) {
        // The divisor is 0x83c49a4c XOR KeyProvider.nextSeed(). If it is zero, the modulo throws
        // ArithmeticException. A negative selector gives a negative remainder in Java and matches
        // no case. Any unmatched remainder falls to default, so the caller gets null.
        switch (i % (0x83c49a4c ^ KeyProvider.nextSeed())) {
            case 1: {
                // args[0] must be a Clipping. A wrong type or a null clipping fails with an
                // unchecked exception that the JSONException handler below does not catch.
                Clipping clipping = (Clipping) args[0];
                try {
                    JSONObject json = new JSONObject();

                    // JSON keys are stored encoded and decoded character by character.
                    short markerKeyBase = (short) (KeyOffsetProvider.nextSeed() ^ 0xffff9d67);
                    short markerKeyShift = (short) (KeyOffsetProvider.nextSeed() ^ 0xffffe4f6);
                    int[] markerKeyCodes = new int["".length()];
                    CodePointReader markerKeyReader = new CodePointReader("");
                    int markerKeyLength = 0;
                    while (markerKeyReader.hasNext()) {
                        int codePoint = markerKeyReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        // Each character is decoded, reduced by (markerKeyBase + index), raised by
                        // markerKeyShift and re-encoded. At index 2, for example, the shift
                        // applied is markerKeyShift - markerKeyBase - 2.
                        markerKeyCodes[markerKeyLength] = decoder.encode(decoder.decode(codePoint) - (markerKeyBase + markerKeyLength) + markerKeyShift);
                        markerKeyLength++;
                    }
                    String markerKey = new String(markerKeyCodes, 0, markerKeyLength);

                    short markerValueBase = (short) (Counter.nextSeed() ^ 0xffffb634);
                    short markerValueStep = (short) (Counter.nextSeed() ^ 0xffff8a44);
                    int[] markerValueCodes = new int["".length()];
                    CodePointReader markerValueReader = new CodePointReader("");
                    int markerValueLength = 0;
                    while (markerValueReader.hasNext()) {
                        int codePoint = markerValueReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        // Java gives * higher precedence than ^, so the offset is (index *
                        // markerValueStep) XOR markerValueBase, added to the decoded character. At
                        // index 0 the offset is just markerValueBase.
                        markerValueCodes[markerValueLength] = decoder.encode((markerValueLength * markerValueStep ^ markerValueBase) + decoder.decode(codePoint));
                        markerValueLength++;
                    }
                    String markerValue = new String(markerValueCodes, 0, markerValueLength);
                    // The marker pair is written before any field of the clipping is read.
                    json.put(markerKey, markerValue);

                    // The id comes from getId(), while title and text are read straight from
                    // fields.
                    json.put(Fetcher.decode("", (short) (KeyProviderB.nextSeed() ^ 0xffff9382)), clipping.getId());
                    json.put(AttrStrings.decode("", (short) (KeyProviderC.nextSeed() ^ 0x6ce6)), clipping.title);

                    short textKeyBase = (short) (KeyProviderD.nextSeed() ^ 0xffffe6c6);
                    int[] textKeyCodes = new int["".length()];
                    CodePointReader textKeyReader = new CodePointReader("");
                    int textKeyLength = 0;
                    while (textKeyReader.hasNext()) {
                        int codePoint = textKeyReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        // Here the offset subtracted is textKeyBase XOR index. It is not a sum, so
                        // neighbouring characters can shift by quite different amounts.
                        textKeyCodes[textKeyLength] = decoder.encode(decoder.decode(codePoint) - (textKeyBase ^ textKeyLength));
                        textKeyLength++;
                    }
                    json.put(new String(textKeyCodes, 0, textKeyLength), clipping.text);

                    // The type entry stores clipping.type.value. A null type throws
                    // NullPointerException, which is not caught here.
                    json.put(StringDecoder.decode("",
                            (short) (KeyProviderB.nextSeed() ^ 0xffffbac3), (short) (KeyProviderB.nextSeed() ^ 0xffffea1b)), clipping.type.value);
                    String current = clipping.current;
                    String currentKey = ParseStrings.decode("", (short) (KeyProvider.nextSeed() ^ 0xffffb9ce));
                    // A null current is written as an empty string, so the key is present whether
                    // or not current is set.
                    if (current != null) {
                        json.put(currentKey, clipping.current);
                    } else {
                        json.put(currentKey, "");
                    }
                    // The comment key is left out entirely when the comment is null or empty.
                    if (clipping.comment != null) {
                        if (clipping.comment.length() > 0) {
                            json.put(ErrorStrings.decode("", (short) (KeyProviderB2.nextSeed() ^ 0x56ee)), clipping.comment);
                        }
                    }
                    // Optional fields go into a nested object, and it is attached only if at least
                    // one entry lands in it.
                    JSONObject extras = new JSONObject();
                    if (clipping.type.equals(Clipping.Type.DETAILED)) {
                        // The detail is written only for DETAILED clippings. org.json's put
                        // removes the key when given null, so a null detail leaves extras
                        // unchanged.
                        extras.put(StringDecoderA.decode("", (short) (KeyProviderB.nextSeed() ^ 0xffffb4ce)), clipping.detail);
                    }
                    if (clipping.source != null) {
                        short sourceKeyBase = (short) (KeyProvider.nextSeed() ^ 0xffff9482);
                        short sourceKeyShift = (short) (KeyProvider.nextSeed() ^ 0xffffe92b);
                        int[] sourceKeyCodes = new int["".length()];
                        CodePointReader sourceKeyReader = new CodePointReader("");
                        int sourceKeyLength = 0;
                        while (sourceKeyReader.hasNext()) {
                            int codePoint = sourceKeyReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            // The offset is the sum of sourceKeyBase, the index and
                            // sourceKeyShift, all added to the decoded character.
                            sourceKeyCodes[sourceKeyLength] = decoder.encode(sourceKeyBase + sourceKeyLength + decoder.decode(codePoint) + sourceKeyShift);
                            sourceKeyLength++;
                        }
                        extras.put(new String(sourceKeyCodes, 0, sourceKeyLength), clipping.source);
                    }
                    if (clipping.reference != null) {
                        // A reference is written only for DETAILED clippings. In that case a type
                        // entry holding DETAILED.value goes into extras just before it.
                        if (clipping.type.equals(Clipping.Type.DETAILED)) {
                            short typeKeyBase = (short) (KeyProviderB2.nextSeed() ^ 0x3e66);
                            short typeKeyShift = (short) (KeyProviderB2.nextSeed() ^ 0x36b8);
                            int[] typeKeyCodes = new int["".length()];
                            CodePointReader typeKeyReader = new CodePointReader("");
                            int typeKeyLength = 0;
                            while (typeKeyReader.hasNext()) {
                                int codePoint = typeKeyReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                // Both the index-dependent base and the shift are subtracted from
                                // the decoded character.
                                typeKeyCodes[typeKeyLength] = decoder.encode(decoder.decode(codePoint) - (typeKeyBase + typeKeyLength) - typeKeyShift);
                                typeKeyLength++;
                            }
                            extras.put(new String(typeKeyCodes, 0, typeKeyLength), Clipping.Type.DETAILED.value);

                            short referenceKeyBase = (short) (KeyProviderE.nextSeed() ^ 0x687a);
                            short referenceKeyStep = (short) (KeyProviderE.nextSeed() ^ 0x49d5);
                            int[] referenceKeyCodes = new int["".length()];
                            CodePointReader referenceKeyReader = new CodePointReader("");
                            int referenceKeyLength = 0;
                            while (referenceKeyReader.hasNext()) {
                                int codePoint = referenceKeyReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                // As with the marker value, the product index * referenceKeyStep
                                // is taken first and then XORed with referenceKeyBase before being
                                // subtracted.
                                referenceKeyCodes[referenceKeyLength] = decoder.encode(decoder.decode(codePoint) - (referenceKeyLength * referenceKeyStep ^ referenceKeyBase));
                                referenceKeyLength++;
                            }
                            extras.put(new String(referenceKeyCodes, 0, referenceKeyLength), clipping.reference);
                        }
                    }
                    // The extras key is decoded only when extras holds an entry, so an empty
                    // nested object is never attached.
                    if (extras.length() > 0) {
                        short extrasKeyBase = (short) (KeyProviderB.nextSeed() ^ 0xffff8218);
                        int[] extrasKeyCodes = new int["".length()];
                        CodePointReader extrasKeyReader = new CodePointReader("");
                        int extrasKeyLength = 0;
                        while (extrasKeyReader.hasNext()) {
                            int codePoint = extrasKeyReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            int decoded = decoder.decode(codePoint);
                            short[] table = KeyTable.values;
                            // + binds tighter than ^, so the table entry is XORed with (2 *
                            // extrasKeyBase + index) and the decoded character is then added. The
                            // index wraps modulo the table length, so keys longer than
                            // KeyTable.values reuse its entries from the start.
                            extrasKeyCodes[extrasKeyLength] = decoder.encode((table[extrasKeyLength % table.length] ^ extrasKeyBase + extrasKeyBase + extrasKeyLength) + decoded);
                            extrasKeyLength++;
                        }
                        json.put(new String(extrasKeyCodes, 0, extrasKeyLength), extras);
                    }
                    // The finished object is logged at debug level before it is returned.
                    BLog.logDebug(TAG, LookupStrings.decode("", (short) (KeyProviderE.nextSeed() ^ 0x3976)), json);
                    return json;
                } catch (JSONException e) {
                    short messageBase = (short) (KeyOffsetProvider.nextSeed() ^ 0xffffa86b);
                    short messageStep = (short) (KeyOffsetProvider.nextSeed() ^ 0xffffc1e7);
                    int[] messageCodes = new int["".length()];
                    CodePointReader messageReader = new CodePointReader("");
                    int messageLength = 0;
                    while (messageReader.hasNext()) {
                        int codePoint = messageReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        int decoded = decoder.decode(codePoint);
                        short[] table = KeyTable.values;
                        // This follows the same shape as the extras key, except the index is
                        // multiplied by messageStep inside the XORed sum.
                        messageCodes[messageLength] = decoder.encode((table[messageLength % table.length] ^ messageBase + messageBase + messageLength * messageStep) + decoded);
                        messageLength++;
                    }
                    // The exception is logged with the decoded message, and null goes back to the
                    // caller in place of a partial object.
                    BLog.logDebugWithCause(TAG, new String(messageCodes, 0, messageLength), e, new Object[0]);
                    return null;
                }
            }
            case 3: {
                // args[0] is cast to String, so a wrong type fails outside the JSONException
                // handler.
                String str = (String) args[0];
                try {
                    JSONObject result = new JSONObject();
                    short valueKeyBase = (short) (KeyOffsetProvider.nextSeed() ^ 0xffffde4b);
                    int[] valueKeyCodes = new int["".length()];
                    CodePointReader valueKeyReader = new CodePointReader("");
                    int valueKeyLength = 0;
                    while (valueKeyReader.hasNext()) {
                        int codePoint = valueKeyReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        // The single key's offset is valueKeyBase plus the index. If str is null,
                        // org.json's put removes the key and the result is an empty object.
                        valueKeyCodes[valueKeyLength] = decoder.encode(valueKeyBase + valueKeyLength + decoder.decode(codePoint));
                        valueKeyLength++;
                    }
                    result.put(new String(valueKeyCodes, 0, valueKeyLength), str);
                    return result;
                } catch (JSONException e) {
                    BLog.logDebugWithCause(TAG, Joiner.decodeText("", (short) (KeyProviderC.nextSeed() ^ 0x713b)), e, new Object[0]);
                    return null;
                }
            }
            case 2: {
                // This is an unchecked cast of a raw List. An element of another type only fails
                // when the loop assigns it to a Clipping.
                List<Clipping> list = (List) args[0];
                try {
                    JSONArray array = new JSONArray();
                    for (Clipping clippingToJson : list) {
                        // Each element re-enters the switch through clippingToJson with its own
                        // selector. A clipping that fails returns null, and the array still
                        // receives that null instead of the list being abandoned.
                        array.put(clippingToJson(clippingToJson));
                    }
                    return array;
                } catch (Exception e) {
                    BLog.logDebugWithCause(TAG, DocStrings.decode("",
                            (short) (KeyOffsetProvider.nextSeed() ^ 0xffffd95f), (short) (KeyOffsetProvider.nextSeed() ^ 0xffffb150)), e, new Object[0]);
                    return null;
                }
            }
            default:
                return null;
        }
    }

    /**
     * Exposes the switch with a selector chosen by the caller, which gives the same modulo rules
     * and the same null-on-default result.
     */
    public Object dispatch(int i, Object... args) {
        return dispatchCase(i, args);
    }

    public JSONObject clippingToJson(Clipping clipping) {
        // Uses a fixed selector, and the cast expects the switch to return a JSONObject or null.
        return (JSONObject) dispatchCase(168309, clipping);
    }

    public JSONArray clippingListToJson(List<Clipping> list) {
        // Uses a fixed selector, and the cast expects a JSONArray or null back from the switch.
        return (JSONArray) dispatchCase(222409, list);
    }

    public JSONObject stringToJson(String str) {
        // Uses a fixed selector to wrap one string, and expects a JSONObject or null back.
        return (JSONObject) dispatchCase(186344, str);
    }
}
