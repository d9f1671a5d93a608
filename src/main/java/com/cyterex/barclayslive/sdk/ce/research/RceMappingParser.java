/*
 * Reads a JSON response that holds an array of mapping objects into a RceMappingResponse, whose
 * mappings list pairs source and target ids with source and target codes. parse, parseResponse and
 * dispatch all pass their argument to lookup with a numeric id. The parsing branch builds one
 * RceMapping per object entry, and the other branch routes back through parseResponse. Key names
 * are built at run time, either by helper classes or by loops that shift each character by a
 * seeded, position-based offset.
 */
package com.cyterex.barclayslive.sdk.ce.research;

import com.cyterex.barclayslive.sdk.ce.research.RceMappingResponse.RceMapping;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.ce.research.RceMappingResponse.RceMapping;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import support.KeyedDecoder;
import app.live.support.MersenneTwister;
import app.live.support.RandomSeeds;
import support.SaltSource;
import support.SequenceDecoder;
import app.live.support.ShortLookup;
import support.SimpleDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RceMappingParser implements Parser {

	@Override
	public Object dispatch(int id, Object... args) { return lookup(id, args); }

	@Override
	public Object parse(JSONObject response) {
		return lookup(445490, response);
	}

	public RceMappingResponse parseResponse(JSONObject jsonObject) {
		return (RceMappingResponse) lookup(1, jsonObject);
	}

	private Object lookup(int id, Object... args) {
		// The branch comes from the id's remainder against a value mixed from
		// MersenneTwister.nextInt(), and unmatched remainders return null.
		switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
			case 1: {
				final JSONObject response = (JSONObject) args[0];
				// A null response gives null rather than an empty result.
				if (response == null) {
					return null;
				}
				RceMappingResponse rceMappingResponse = new RceMappingResponse();
				String sub = SequenceDecoder.decode("", (short) (SaltSource.value() ^ 0x78e2),
						(short) (SaltSource.value() ^ 0x6db9));
				JSONArray mappingArray = response.optJSONArray(sub);
				// A missing array still yields an empty mappings list, never null.
				if (mappingArray != null) {
					List<RceMapping> rceMappings = new ArrayList<RceMapping>();
					for (int i = 0; i < mappingArray.length(); i++) {
						JSONObject mappingJson = mappingArray.optJSONObject(i);// Get the Json obj inside the mapping array
						// Entries that are not objects are skipped, so the list can be shorter
						// than the array.
						if (mappingJson == null) continue;
						RceMapping rceMapping = new RceMapping();
						sub = KeyedDecoder.decode("", (short) (RandomSeeds.value() ^ 0x20a2),
								(short) (RandomSeeds.value() ^ 0x573f));
						// Ids default to 0 and codes to the empty string when their keys are
						// absent.
						rceMapping.sourceId = mappingJson.optLong(sub, 0);
						sub = SimpleDecoder.decode("", (short) (SaltSource.value() ^ 0x7c64));
						rceMapping.targetId = mappingJson.optLong(sub, 0);
						short seed = (short) (SaltSource.value() ^ 0xd6);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int n = 0;
						while (cursor.hasNext()) {
							int code = cursor.next();
							CodeTransform transform = CodeTransform.of(code);
							// Each character drops by seed plus its position, so seed 2 gives
							// drops of 2, 3 and 4.
							codes[n] = transform.fromValue(transform.getValue(code) - (seed + n));
							n++;
						}
						sub = new String(codes, 0, n);
						rceMapping.sourceCode = mappingJson.optString(sub, "");
						seed = (short) (MersenneTwister.nextInt() ^ 0xffff8caf);
						short seed2 = (short) (MersenneTwister.nextInt() ^ 0xffffdb34);
						codes = new int["".length()];
						cursor = new CharCursor("");
						n = 0;
						while (cursor.hasNext()) {
							int code = cursor.next();
							CodeTransform transform = CodeTransform.of(code);
							int value = transform.getValue(code);
							short[] table = ShortLookup.values;
							// Since + and * bind before ^, the offset is the table entry XOR
							// (2*seed + n*seed2), added to the character, with n wrapping over the
							// table length.
							codes[n] = transform.fromValue((table[n % table.length] ^ seed + seed + n * seed2) + value);
							n++;
						}
						sub = new String(codes, 0, n);
						rceMapping.targetCode = mappingJson.optString(sub, "");
						rceMappings.add(rceMapping);
					}
					rceMappingResponse.mappings = rceMappings;
				} else {
					rceMappingResponse.mappings = new ArrayList<RceMapping>();
				}
				return rceMappingResponse;
			}
			// Routes through parseResponse, which re-enters lookup with its own id.
			case 676:
				return parseResponse((JSONObject) args[0]);
		}
		return null;
	}

}
