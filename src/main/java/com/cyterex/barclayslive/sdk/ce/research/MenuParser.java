/*
 * Turns JSON responses into a MenuResponse that holds a MenuData with a Menu tree and two TreeNode
 * lists. Every entry point, public or private, hands its argument to lookup with a numeric id, and
 * the branches of lookup do the work. One branch reads the top-level object and its nested data
 * object, one builds a Menu and recurses into its sub-menu array, and one builds TreeNode lists,
 * recursing through parseMenus. Each JSON key name is produced at run time, either by a helper
 * class or by an inline loop that shifts every character of a source string by a seeded,
 * position-dependent amount.
 */
package com.cyterex.barclayslive.sdk.ce.research;

import com.cyterex.barclayslive.sdk.Parser;

import app.live.support.CharCursor;
import app.live.support.CharShifter;
import app.live.support.CodeTransform;
import app.live.support.HashMixer;
import support.KeyMaterial;
import support.KeyedDecoder;
import app.live.support.MaskDecoder;
import app.live.support.MersenneTwister;
import support.OffsetDecoder;
import app.live.support.PairDecoder;
import app.live.support.RandomSeeds;
import support.SaltSource;
import app.live.support.SeedGenerator;
import app.live.support.SeedProvider;
import app.live.support.SeedStore;
import support.ShiftDecoder;
import app.live.support.ShortLookup;
import support.SimpleDecoder;
import app.live.support.StringDecoder;
import app.live.support.TextCodec;
import support.TextUnmasker;
import app.live.support.TreeNode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Declares no instance fields, so results depend only on the input and on the static helper values
 * read during parsing.
 */
public class MenuParser implements Parser {

	/**
	 * Parses {@link MenuResponse} object.
	 */
	public MenuResponse parseMenuResponse(final JSONObject response) {
		// Null passes through this cast, but a branch yielding any other non-MenuResponse value
		// would throw ClassCastException here.
		return (MenuResponse) lookup(522958, response);
	}

	@Override
	public Object parse(JSONObject response) {
		// Returns the lookup result uncast, so callers get null whenever the computed case has no
		// branch.
		return lookup(385380, response);
	}

	@Override
	public Object dispatch(int id, Object... args) { return lookup(id, args); }

	private List<TreeNode> parseMenus(final JSONArray jsonArray) {
		// Serves the items and extras arrays and nested TreeNode children; the array must be
		// non-null because that branch reads its length directly.
		return (List<TreeNode>) lookup(48092, jsonArray);
	}

	/**
	 * All parsing logic lives here; args[0] carries the JSON value, and each branch casts it to
	 * the type it expects.
	 */
	private Object lookup(int id, Object... args) {
		// The branch depends on the remainder of id against 0x83c49a4c XOR whatever
		// MersenneTwister.nextInt() returns at that moment, so the same id can reach different
		// cases.
		switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
			case 1: {
				final JSONObject response = (JSONObject) args[0];
				// A null response gives null, not an empty MenuResponse, so callers must handle
				// both outcomes.
				if (response == null) {
					return null;
				}
				MenuResponse menuResponse = new MenuResponse();
				// The short cast keeps only the low 16 bits of the XOR and sign-extends them in
				// later arithmetic; for example, 0x1ABCD becomes 0xABCD, which is read as a
				// negative short.
				short seed = (short) (SeedStore.value() ^ 0xffff9af6);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int code = cursor.next();
					CodeTransform transform = CodeTransform.of(code);
					// Each character drops by twice the seed plus its position n: with seed 3, the
					// first three characters drop by 6, 7 and 8, and fromValue maps the shifted
					// value back to a code point.
					codes[n] = transform.fromValue(transform.getValue(code) - (seed + seed + n));
					n++;
				}
				// Only the first n slots are used, so the key has exactly as many characters as
				// the cursor produced.
				String sub = new String(codes, 0, n);
				JSONObject dataObject = response.optJSONObject(sub);
				// If the data object is absent, the response is returned with menuData left unset.
				if (dataObject != null) {
					MenuData menuData = new MenuData();
					seed = (short) (SeedGenerator.value() ^ 0xffffe8f1);
					codes = new int["".length()];
					cursor = new CharCursor("");
					n = 0;
					while (cursor.hasNext()) {
						int code = cursor.next();
						CodeTransform transform = CodeTransform.of(code);
						codes[n] = transform.fromValue(transform.getValue(code) - (seed + seed + seed + n));
						n++;
					}
					sub = new String(codes, 0, n);
					JSONObject menuJson = dataObject.optJSONObject(sub);
					// The root menu is optional; without it, menuData.menu stays null.
					if (menuJson != null) {
						menuData.menu = (Menu) lookup(553015, menuJson);
					}
					seed = (short) (RandomSeeds.value() ^ 0xbfd);
					codes = new int["".length()];
					cursor = new CharCursor("");
					n = 0;
					while (cursor.hasNext()) {
						int code = cursor.next();
						CodeTransform transform = CodeTransform.of(code);
						// Here the offset is added, not subtracted: three times the seed plus n.
						codes[n] = transform.fromValue(seed + seed + seed + n + transform.getValue(code));
						n++;
					}
					sub = new String(codes, 0, n);
					JSONArray menuItems = dataObject.optJSONArray(sub);
					// A missing items or extras array leaves that list null, unlike Menu.children,
					// which always receives a list.
					if (menuItems != null) {
						menuData.items = parseMenus(menuItems);
					}
					sub = TextCodec.decode("", (short) (HashMixer.value() ^ 0xffffb264),
							(short) (HashMixer.value() ^ 0xffffb4af));
					JSONArray extras = dataObject.optJSONArray(sub);
					if (extras != null) {
						menuData.extras = parseMenus(extras);
					}
					seed = (short) (SeedProvider.value() ^ 0x7ac6);
					short seed2 = (short) (SeedProvider.value() ^ 0x1573);
					codes = new int["".length()];
					cursor = new CharCursor("");
					n = 0;
					while (cursor.hasNext()) {
						int code = cursor.next();
						CodeTransform transform = CodeTransform.of(code);
						// Two seeds from one source: the character drops by seed plus n and then
						// by seed2, so seed 2 and seed2 5 give drops of 7, 8 and 9 at positions 0,
						// 1 and 2.
						codes[n] = transform.fromValue(transform.getValue(code) - (seed + n) - seed2);
						n++;
					}
					sub = new String(codes, 0, n);
					// A missing title becomes the empty string rather than null.
					menuData.title = dataObject.optString(sub, "");
					// menuData is attached only when the data object exists.
					menuResponse.menuData = menuData;
				}
				return menuResponse;
			}
			case 3: {
				// Builds one Menu. objJson is used without a null check, so callers must pass a
				// non-null object, as both call sites in this class do.
				final JSONObject objJson = (JSONObject) args[0];
				Menu menus = new Menu();
				String sub = StringDecoder.decode("", (short) (SeedGenerator.value() ^ 0xffffb8b8),
						(short) (SeedGenerator.value() ^ 0xffffe85e));
				// Numeric fields default to 0 when the key is missing or its value does not
				// convert.
				menus.order = objJson.optInt(sub, 0);
				sub = CharShifter.decode("", (short) (SeedStore.value() ^ 0xffff8013));
				menus.lastModified = objJson.optLong(sub, 0);
				short seed = (short) (HashMixer.value() ^ 0xffffea34);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int code = cursor.next();
					CodeTransform transform = CodeTransform.of(code);
					codes[n] = transform.fromValue(transform.getValue(code) - (seed + seed + seed + n));
					n++;
				}
				sub = new String(codes, 0, n);
				menus.version = objJson.optLong(sub, 0);
				sub = TextUnmasker.decode("", (short) (SeedProvider.value() ^ 0x2c78));
				menus.label = objJson.optString(sub, "");
				seed = (short) (MersenneTwister.nextInt() ^ 0xfffff85b);
				short seed2 = (short) (MersenneTwister.nextInt() ^ 0xffffb522);
				codes = new int["".length()];
				cursor = new CharCursor("");
				n = 0;
				while (cursor.hasNext()) {
					int code = cursor.next();
					CodeTransform transform = CodeTransform.of(code);
					codes[n] = transform.fromValue(seed + n + transform.getValue(code) + seed2);
					n++;
				}
				sub = new String(codes, 0, n);
				menus.code = objJson.optString(sub, "");
				seed = (short) (SeedGenerator.value() ^ 0xffff9102);
				seed2 = (short) (SeedGenerator.value() ^ 0xfffffb8d);
				codes = new int["".length()];
				cursor = new CharCursor("");
				n = 0;
				while (cursor.hasNext()) {
					int code = cursor.next();
					CodeTransform transform = CodeTransform.of(code);
					codes[n] = transform.fromValue(transform.getValue(code) - (seed + n) - seed2);
					n++;
				}
				sub = new String(codes, 0, n);
				menus.url = objJson.optString(sub, "");
				sub = KeyedDecoder.decode("", (short) (SaltSource.value() ^ 0x2d49),
						(short) (SaltSource.value() ^ 0x618c));
				// isNull is true both for a missing key and for a JSON null. So iconUrl, subtitle
				// and description stay null in those cases, while label, code, url and title fall
				// back to the empty string.
				if (!objJson.isNull(sub)) {
					menus.iconUrl = objJson.optString(sub, "");
				}
				sub = SimpleDecoder.decode("", (short) (SeedGenerator.value() ^ 0xffff8ab2));
				if (!objJson.isNull(sub)) {
					menus.subtitle = objJson.optString(sub, "");
				}
				sub = OffsetDecoder.decode("", (short) (SeedProvider.value() ^ 0x6e44));
				menus.title = objJson.optString(sub, "");

				seed = (short) (MersenneTwister.nextInt() ^ 0xffffb2e5);
				seed2 = (short) (MersenneTwister.nextInt() ^ 0xffff92bb);
				codes = new int["".length()];
				cursor = new CharCursor("");
				n = 0;
				while (cursor.hasNext()) {
					int code = cursor.next();
					CodeTransform transform = CodeTransform.of(code);
					int value = transform.getValue(code);
					short[] table = ShortLookup.values;
					// Since + and * bind tighter than ^, the offset is the table entry XOR (2*seed
					// + n*seed2), added to the character, and the index wraps through n modulo the
					// table length.
					codes[n] = transform.fromValue((table[n % table.length] ^ seed + seed + n * seed2) + value);
					n++;
				}
				sub = new String(codes, 0, n);
				if (!objJson.isNull(sub)) {
					menus.description = objJson.optString(sub, "");
				}

				// sub menu array
				sub = PairDecoder.decode("", (short) (HashMixer.value() ^ 0xffff87bc),
						(short) (HashMixer.value() ^ 0xffff8c55));
				// The sub-menu array is optional; each object in it becomes a child Menu built by
				// this same branch.
				JSONArray menuItems = objJson.optJSONArray(sub);
				if (menuItems != null) {
					List<Menu> list = new ArrayList<Menu>();
					// Entries that are not JSON objects are skipped, so children can be shorter
					// than the array.
					for (int i = 0; i < menuItems.length(); i++) {// Loop
						JSONObject menuJson = menuItems.optJSONObject(i);
						if (menuJson != null) {
							// Recursion depth follows the nesting depth of the sub-menu arrays, so
							// deeply nested input needs a deep stack.
							list.add((Menu) lookup(553015, menuJson));// Calling recursively
						}
					}
					menus.children = list;
				} else {
					// children is never null, so callers can iterate it without a check.
					menus.children = new ArrayList<Menu>();
				}
				return menus;
			}
			case 4: {
				// Builds one TreeNode per object entry at this level; the array must be non-null
				// because its length is read directly.
				final JSONArray jsonArray = (JSONArray) args[0];
				ArrayList<TreeNode> list = new ArrayList<TreeNode>();
				// Parse JSONArray
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject objJson = jsonArray.optJSONObject(i);// Get root object
					if (objJson != null) {// Skip entries that are not objects
						TreeNode treeNode = new TreeNode();
						short seed = (short) (SeedGenerator.value() ^ 0xffff968a);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int n = 0;
						while (cursor.hasNext()) {
							int code = cursor.next();
							CodeTransform transform = CodeTransform.of(code);
							// The offset is seed plus position, so seed 4 gives 4, 5 and 6 for the
							// first three characters.
							codes[n] = transform.fromValue(seed + n + transform.getValue(code));
							n++;
						}
						String sub = new String(codes, 0, n);
						treeNode.timestamp = objJson.optLong(sub, 0);
						seed = (short) (SeedProvider.value() ^ 0x2237);
						codes = new int["".length()];
						cursor = new CharCursor("");
						n = 0;
						while (cursor.hasNext()) {
							int code = cursor.next();
							CodeTransform transform = CodeTransform.of(code);
							// The offset is seed XOR position, so seed 5 gives 5, 4 and 7 at
							// positions 0, 1 and 2.
							codes[n] = transform.fromValue((seed ^ n) + transform.getValue(code));
							n++;
						}
						sub = new String(codes, 0, n);
						treeNode.value = objJson.optString(sub, "");
						sub = MaskDecoder.decode("", (short) (RandomSeeds.value() ^ 0x73b8),
								(short) (RandomSeeds.value() ^ 0x26e3));
						// type and title stay null when their keys are missing or JSON null, while
						// value and key default to the empty string.
						if (!objJson.isNull(sub)) {
							treeNode.type = objJson.optString(sub, "");
						}
						seed = (short) (MersenneTwister.nextInt() ^ 0xffffb807);
						short seed2 = (short) (MersenneTwister.nextInt() ^ 0xffffdacc);
						codes = new int["".length()];
						cursor = new CharCursor("");
						n = 0;
						while (cursor.hasNext()) {
							int code = cursor.next();
							CodeTransform transform = CodeTransform.of(code);
							// Multiplication binds before XOR, so the offset is (n*seed2) XOR
							// seed; with seed2 3 and seed 1, position 2 gives 6 XOR 1 = 7.
							codes[n] = transform.fromValue((n * seed2 ^ seed) + transform.getValue(code));
							n++;
						}
						sub = new String(codes, 0, n);
						if (!objJson.isNull(sub)) {
							treeNode.title = objJson.optString(sub, "");
						}
						seed = (short) (KeyMaterial.value() ^ 0xffffa186);
						codes = new int["".length()];
						cursor = new CharCursor("");
						n = 0;
						while (cursor.hasNext()) {
							int code = cursor.next();
							CodeTransform transform = CodeTransform.of(code);
							int value = transform.getValue(code);
							short[] table = ShortLookup.values;
							// Here + binds before ^, so the character drops by the table entry XOR
							// (seed + n), with the index wrapping through n modulo the table
							// length.
							codes[n] = transform.fromValue(value - (table[n % table.length] ^ seed + n));
							n++;
						}
						sub = new String(codes, 0, n);
						treeNode.key = objJson.optString(sub, "");
						seed = (short) (HashMixer.value() ^ 0xffffdc13);
						codes = new int["".length()];
						cursor = new CharCursor("");
						n = 0;
						while (cursor.hasNext()) {
							int code = cursor.next();
							CodeTransform transform = CodeTransform.of(code);
							// The offset is twice the seed plus the position.
							codes[n] = transform.fromValue(seed + seed + n + transform.getValue(code));
							n++;
						}
						sub = new String(codes, 0, n);
						treeNode.order = objJson.optInt(sub, 0);
						sub = ShiftDecoder.decode("", (short) (SeedStore.value() ^ 0xfffffaa6));
						treeNode.level = objJson.optInt(sub, 0);
						sub = StringDecoder.decode("", (short) (SeedGenerator.value() ^ 0xffff8fe1),
								(short) (SeedGenerator.value() ^ 0xffffe357));
						// A nested array recurses through parseMenus and builds a TreeNode tree;
						// an absent array gives an empty children list.
						JSONArray menuItems = objJson.optJSONArray(sub);
						if (menuItems != null) {
							// sub menu array recursively
							treeNode.children = parseMenus(menuItems);
						} else {
							treeNode.children = new ArrayList<TreeNode>();
						}
						list.add(treeNode);
					}
				}
				// Returns an empty list, never null, when the array holds no objects.
				return list;
			}
			// Routes back through parseMenuResponse, which calls lookup again with its own id.
			case 676:
				return parseMenuResponse((JSONObject) args[0]);
		}
		// Any remainder without a branch yields null, and the typed wrappers pass that through
		// their casts.
		return null;
	}

}
