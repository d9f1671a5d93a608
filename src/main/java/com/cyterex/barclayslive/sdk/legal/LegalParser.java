/*
 * Turns the legal JSON response into a list of LegalSection trees. parse finds the top-level array
 * under a decoded key and passes each element to parseSection. parseSection reads a title and an
 * optional text and recurses into any nested array, so sections can nest to any depth. Every
 * JSONException is rethrown as IllegalStateException, so malformed input fails the whole parse
 * instead of returning a partial list.
 */
package com.cyterex.barclayslive.sdk.legal;

import com.cyterex.barclayslive.sdk.Parser;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.ByteKey;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.HashMixer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LegalParser implements Parser {
    @Override
    public Object parse(JSONObject response) {
        try {
            List<LegalSection> legalSections = new ArrayList<LegalSection>();
            // decode the key of the top-level section array
            short seed = (short) (MersenneTwister.nextInt() ^ 0xffff8319);
            short offset = (short) (MersenneTwister.nextInt() ^ 0xffffabda);
            // Each character of the stored literal is shifted down by seed plus its position, and
            // then offset is added. codes is sized to the literal, giving one output code per
            // input character.
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int current = cursor.next();
                CodeTransform transform = CodeTransform.of(current);
                codes[length] = transform.fromValue(transform.toValue(current) - (seed + length) + offset);
                length++;
            }
            // getJSONArray throws if the key is missing or is not an array, and the catch turns
            // that into IllegalStateException.
            JSONArray sectionArray = response.getJSONArray(new String(codes, 0, length));
            int sectionCount = sectionArray.length();
            for (int index = 0; index < sectionCount; index++) {
                legalSections.add(parseSection(sectionArray.getJSONObject(index)));
            }
            return legalSections;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public LegalSection parseSection(JSONObject jsonObject) {
        try {
            // decode the key of the nested section array
            short seed = (short) (RandomGenerator.nextInt2() ^ 0x7d8a);
            short step = (short) (RandomGenerator.nextInt2() ^ 0x3343);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int current = cursor.next();
                CodeTransform transform = CodeTransform.of(current);
                // Here the shift for position i is (i * step) XOR seed, added to the character's
                // value.
                codes[length] = transform.fromValue((length * step ^ seed) + transform.toValue(current));
                length++;
            }
            final String SECTIONS = new String(codes, 0, length);

            // The title is required, because getString throws when it is absent and fails the
            // section. The text uses optString, so a missing text becomes an empty string instead
            // of an error.
            String title = jsonObject.getString(SubscriptionSuccessListener.decryptLiteral("", (short) (HashMixer.seed() ^ 0x51e8)));
            String text = jsonObject.optString(ByteKey.decodeText("", (short) (RandomGenerator.nextInt2() ^ 0x7ee6)));

            LegalSection result = new LegalSection(title, text, false);

            // The nested array is optional: has() guards it, so a leaf section simply gets no
            // items.
            if (jsonObject.has(SECTIONS)) {
                JSONArray sectionArray = jsonObject.getJSONArray(SECTIONS);
                for (int index = 0; index < sectionArray.length(); index++) {
                    // Each child is parsed by the same method and added in array order, which
                    // keeps the JSON ordering in the tree.
                    result.addItem(parseSection(sectionArray.getJSONObject(index)));
                }
            }

            return result;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
