/*
 * Turns a JSON object into a list of Highlight records and tags each one with the source and
 * account id this parser was built with. parse, the Parser entry point, hands off to
 * parseHighlights. That method reads one array field, builds a Highlight from each element and
 * logs how many it produced. Every key and log text is rebuilt at runtime from seeded transforms.
 * Any failure during parsing logs the error and yields null instead of a list.
 */
package com.cyterex.barclayslive.sdk.publication;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.ClippingsLoader;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.TrackingRunnable;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.ByteKey;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.FavPickErrorListener5;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.SeedStore;
import app.live.support.RandomGenerator2;
import app.live.support.HashMixer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HighlightsParser implements Parser {
    /**
     * Computed once when the class loads, from a runtime seed, and passed as the tag to every log
     * call in this class.
     */
    public static String LOG_TAG = SubscriptionSuccessListener.decode("", (short) (RandomGenerator.value() ^ 0x269e));
    public String source;
    public long accountId;
    public String accountIdText;

    /**
     * With this constructor accountIdText stays null, so passing zero here leaves each highlight's
     * account id null, because zero selects the text form.
     */
    public HighlightsParser(String source, long accountId) {
        this.source = source;
        this.accountId = accountId;
        this.accountIdText = null;
    }

    /**
     * accountId is set to zero, which is the marker parseHighlights uses to choose accountIdText
     * instead.
     */
    public HighlightsParser(String source, String accountIdText) {
        this.source = source;
        this.accountIdText = accountIdText;
        this.accountId = 0;
    }

    /**
     * Returns a new list in array order, or null if any key lookup, type conversion or element
     * construction throws.
     */
    public List<Highlight> parseHighlights(JSONObject jsonObject) {
        BLog.logVerbose(LOG_TAG, ByteKey.decode("", (short) (RandomSeeds.value() ^ 0xffffe8dc)), jsonObject);
        List<Highlight> highlights = new ArrayList<Highlight>();
        // JSON keys are stored encoded and decoded at runtime
        short arrayKeySeed = (short) (SeedStore.value() ^ 0xffffefb1);
        // Sized to the source length, because each source code point yields exactly one output
        // code, so arrayKeyLength can never overrun it.
        int[] arrayKeyCodes = new int["".length()];
        CharCursor arrayKeyCursor = new CharCursor("");
        int arrayKeyLength = 0;
        while (arrayKeyCursor.hasNext()) {
            int codePoint = arrayKeyCursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            // Each code is shifted down by seed XOR index, so the shift varies by position: index
            // 0 subtracts the seed itself and index 1 subtracts seed^1.
            arrayKeyCodes[arrayKeyLength] = transform.fromCode(transform.toCode(codePoint) - (arrayKeySeed ^ arrayKeyLength));
            arrayKeyLength++;
        }
        String arrayKey = new String(arrayKeyCodes, 0, arrayKeyLength);
        try {
            // getJSONArray throws if the key is absent or not an array, which sends control to the
            // catch and returns null rather than an empty list.
            JSONArray array = jsonObject.getJSONArray(arrayKey);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                short idKeySeed = (short) (MersenneTwister.value() ^ 0xfffff216);
                short idKeyOffset = (short) (MersenneTwister.value() ^ 0xffffec65);
                int[] idKeyCodes = new int["".length()];
                CharCursor idKeyCursor = new CharCursor("");
                int idKeyLength = 0;
                while (idKeyCursor.hasNext()) {
                    int codePoint = idKeyCursor.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    // Here the shift is seed + index - offset, so it grows by one per position.
                    idKeyCodes[idKeyLength] = transform.fromCode(idKeySeed + idKeyLength + transform.toCode(codePoint) - idKeyOffset);
                    idKeyLength++;
                }
                String idKey = new String(idKeyCodes, 0, idKeyLength);
                // optInt falls back to 0 when the key is missing, so id is optional, while the
                // getString call for the message throws and aborts the whole parse.
                int id = object.optInt(idKey);
                String messageKey = ClippingsLoader.decode("", (short) (RandomGenerator2.value() ^ 0xffffed8b));
                String message = array.getJSONObject(i).getString(messageKey);
                String sectionKey = FavPickErrorListener5.decode("", (short) (RandomGenerator.value() ^ 0x2dfc));
                // optString yields an empty string for a missing key, so section, color and note
                // never abort parsing.
                String section = array.getJSONObject(i).optString(sectionKey);
                String colorKey = SubscriptionNavigationListener.decode("", (short) (SeedGenerator.value() ^ 0x7964));
                String color = array.getJSONObject(i).optString(colorKey);
                short noteKeySeed = (short) (SeedGenerator.value() ^ 0x7e7c);
                short noteKeyOffset = (short) (SeedGenerator.value() ^ 0x2563);
                int[] noteKeyCodes = new int["".length()];
                CharCursor noteKeyCursor = new CharCursor("");
                int noteKeyLength = 0;
                while (noteKeyCursor.hasNext()) {
                    int codePoint = noteKeyCursor.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    // Same per-position shift as the id key, except the offset is added instead of
                    // subtracted.
                    noteKeyCodes[noteKeyLength] = transform.fromCode(noteKeySeed + noteKeyLength + transform.toCode(codePoint) + noteKeyOffset);
                    noteKeyLength++;
                }
                String noteKey = new String(noteKeyCodes, 0, noteKeyLength);
                String note = array.getJSONObject(i).optString(noteKey);
                String positionKey = TrackingRunnable.decode("", (short) (RandomLong.value() ^ 0xffffe028),
                        (short) (RandomLong.value() ^ 0xffff89b3));
                // A missing position becomes 0.
                int position = array.getJSONObject(i).optInt(positionKey);
                short updatedKeySeed = (short) (RandomLong.value() ^ 0xffffa50a);
                short updatedKeyStep = (short) (RandomLong.value() ^ 0xffff8eed);
                int[] updatedKeyCodes = new int["".length()];
                CharCursor updatedKeyCursor = new CharCursor("");
                int updatedKeyLength = 0;
                while (updatedKeyCursor.hasNext()) {
                    int codePoint = updatedKeyCursor.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    // Multiplication binds before XOR, so the subtracted amount is
                    // (index*step)^seed, which is just the seed at index 0.
                    updatedKeyCodes[updatedKeyLength] = transform.fromCode(transform.toCode(codePoint) - (updatedKeyLength * updatedKeyStep ^ updatedKeySeed));
                    updatedKeyLength++;
                }
                String updatedKey = new String(updatedKeyCodes, 0, updatedKeyLength);
                // getDouble is required, so a missing or non-numeric timestamp aborts the parse.
                double updated = array.getJSONObject(i).getDouble(updatedKey);
                // The cast drops any fractional part, and Date reads the value as milliseconds
                // since the epoch.
                Date updatedDate = new Date((long) (updated));
                String accountid;
                // A non-zero numeric id is turned into its decimal text; otherwise the text id is
                // used as given.
                if (0 == accountId) {
                    accountid = accountIdText;
                } else {
                    accountid = accountId + "";
                }
                // Arguments must stay in the order the Highlight constructor expects, and section,
                // color and note sit in different positions from their read order.
                highlights.add(new Highlight(id, source, accountid, message, section, position, updatedDate, color, note));
            }
        } catch (Exception ex) {
            short errorSeed = (short) (HashMixer.value() ^ 0x54fe);
            int[] errorCodes = new int["".length()];
            CharCursor errorCursor = new CharCursor("");
            int errorLength = 0;
            while (errorCursor.hasNext()) {
                int codePoint = errorCursor.next();
                CodeTransform transform = CodeTransform.of(codePoint);
                // The shift is seed + index, rising by one per position.
                errorCodes[errorLength] = transform.fromCode(transform.toCode(codePoint) - (errorSeed + errorLength));
                errorLength++;
            }
            BLog.logErrorWithCause(LOG_TAG, new String(errorCodes, 0, errorLength), ex);
            return null;
        }
        short countSeed = (short) (RandomGenerator2.value() ^ 0xffffffe9);
        int[] countCodes = new int["".length()];
        CharCursor countCursor = new CharCursor("");
        int countLength = 0;
        while (countCursor.hasNext()) {
            int codePoint = countCursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            int code = transform.toCode(codePoint);
            short[] table = ShortLookup.table;
            // Addition binds before XOR, so each code gets table[i % length] ^ (2*seed + i) added
            // to it, and the modulo wraps the index around the lookup table.
            countCodes[countLength] = transform.fromCode((table[countLength % table.length] ^ countSeed + countSeed + countLength) + code);
            countLength++;
        }
        // Logs the final count only after all elements parsed successfully.
        BLog.logVerbose(LOG_TAG, new String(countCodes, 0, countLength), highlights.size());
        return highlights;
    }

    @Override
    public Object parse(JSONObject object) {
        // Returns the List from parseHighlights, or null on failure, so callers must handle both.
        return parseHighlights(object);
    }
}
