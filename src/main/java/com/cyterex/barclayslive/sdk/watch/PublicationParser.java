/*
 * Turns feed JSON into Publication objects: one JSON object becomes one Publication, a JSON array
 * becomes a list of them, and a helper picks an item's date text from one of two fields.
 * parsePublication, parsePublications, getDateString and invoke all go through dispatch, which
 * picks a switch case from the opcode, so each opcode must keep landing on the case that expects
 * its argument type. Field names are rebuilt from seeds at run time, the shared ones in the static
 * block and the rest inline just before use. An item that fails to parse, or whose type cannot be
 * resolved, yields null and is left out of any list.
 */
package com.cyterex.barclayslive.sdk.watch;

import android.text.TextUtils;

import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.AnalystResultListener;
import app.live.support.SearchResultsListener;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.DeleteClippingsListener;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.TrackingRunnable;
import app.live.support.CodeTransform;
import app.live.support.FingerprintHideRunnable;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.ByteKey;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.NavigationServiceInitializer;
import app.live.support.FavPickErrorListener5;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.VolleyDeliveryTask;
import app.live.support.SeedStore;
import app.live.support.RandomGenerator2;
import app.live.support.TextCodec;
import app.live.support.EventsErrorListener3;
import app.live.support.HashMixer;
import app.live.support.AuthHeaderInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicationParser{
	/**
	 * Tag passed to every BLog call in this class; it is set once in the static block before any
	 * parsing can run.
	 */
	public static String logTag;
	/**
	 * Shared key names, final and fixed at class load by the static block below.
	 */
	public static final String nameKey;
	public static final String valueKey;
	public static final String dateKey;
	public static final String stringKey;
	public static final String listKey;
	public static final String typeKey;
	
	
	// Keys are stored encoded and decoded at run time.
	static {
		logTag = "";
		// Each seed is a run-time int XORed with a constant, and the (short) cast keeps only the
		// low 16 bits, so every seed lies between -32768 and 32767.
		logTag = ByteKey.decodeText("", (short) (SeedGenerator.getSeedInt() ^ 0x5202));
		nameKey = SearchResultsListener.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xffff87e1));
		valueKey = TextCodec.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffffd923), (short) (RandomSeeds.nextSeed() ^ 0xffffc22f));
		// dateKey is built character by character: each character is mapped to a code, shifted
		// down by twice the seed plus its position, and mapped back. The output array is sized
		// from the input, so the key has the same length as its source. With a seed of 3, the
		// character at position 2 moves down by 3 + 3 + 2 = 8.
		short dateSeed = (short) (HashMixer.seed() ^ 0x1dfb);
		int[] dateCodes = new int["".length()];
		CharCursor dateCursor = new CharCursor("");
		int dateLength = 0;
		while (dateCursor.hasNext()) {
			int c = dateCursor.next();
			CodeTransform transform = CodeTransform.of(c);
			dateCodes[dateLength] = transform.fromCode(transform.toCode(c) - (dateSeed + dateSeed + dateLength));
			dateLength++;
		}
		dateKey = new String(dateCodes, 0, dateLength);
		// Same scheme as dateKey, but the shift uses three times the seed, so with a seed of 3 the
		// character at position 2 moves down by 11.
		short stringSeed = (short) (RandomGenerator.nextInt2() ^ 0x353a);
		int[] stringCodes = new int["".length()];
		CharCursor stringCursor = new CharCursor("");
		int stringLength = 0;
		while (stringCursor.hasNext()) {
			int c = stringCursor.next();
			CodeTransform transform = CodeTransform.of(c);
			stringCodes[stringLength] = transform.fromCode(transform.toCode(c) - (stringSeed + stringSeed + stringSeed + stringLength));
			stringLength++;
		}
		stringKey = new String(stringCodes, 0, stringLength);
		listKey = SubscriptionNavigationListener.decodeLabel("", (short) (SeedGenerator.getSeedInt() ^ 0x962));
		typeKey = AuthHeaderInterceptor.decrypt("", (short) (RandomLong.nextInt() ^ 0xffffc251), (short) (RandomLong.nextInt() ^ 0xffff84a5));
		}

	/**
	 * The result of dispatch is cast, so the opcode must reach the JSONObject case; a case
	 * returning another type would raise ClassCastException here.
	 */
	public Publication parsePublication(JSONObject input) {
		return (Publication) dispatch(474870, input);
	}

	/**
	 * The List cast is unchecked, so the element type is not verified when the list is returned.
	 */
	public List<Publication> parsePublications(JSONArray input) {
		return (List<Publication>) dispatch(348640, input);
	}

	/**
	 * Declares JSONException although dispatch rethrows through sneakyThrow, which lets the
	 * checked exception reach callers here.
	 */
	private String getDateString(JSONObject input) throws JSONException {
		return (String) dispatch(324599, input);
	}

	/**
	 * Public route into dispatch with a caller-chosen opcode; any remainder without a matching
	 * case returns null.
	 */
	public Object invoke(int opcode, Object... args) {
		return dispatch(opcode, args);
	}

	/**
	 * Every case runs inside one try block whose catch rethrows any Throwable unchanged through
	 * sneakyThrow.
	 */
	private Object dispatch(int opcode, Object... args) {
		try {
			// The case is the remainder of the opcode divided by a value computed from
			// MersenneTwister, so opcode and divisor must agree for the intended case to run.
			switch (opcode
					% (0x83c49a4c ^ MersenneTwister.nextInt())) {
			case 1: {
				// Reads one publication. A missing required field throws, and the inner catch
				// turns that into a logged null.
				JSONObject json = (JSONObject) args[0];
				String sourceKey = ClippingCommentSaveListener2.decodeString("",
						(short) (HashMixer.seed() ^ 0x774e));

				short webUrlSeed = (short) (HashMixer.seed() ^ 0x7f69);
				int[] webUrlCodes = new int["".length()];
				CharCursor webUrlCursor = new CharCursor("");
				int webUrlLength = 0;
				while (webUrlCursor.hasNext()) {
					int c = webUrlCursor.next();
					CodeTransform transform = CodeTransform.of(c);
					webUrlCodes[webUrlLength] = transform.fromCode(transform.toCode(c) - (webUrlSeed + webUrlLength));
					webUrlLength++;
				}
				String webUrlKey = new String(webUrlCodes, 0, webUrlLength);

				short labelSeedA = (short) (RandomLong.nextInt() ^ 0xffffc6c5);
				short labelSeedB = (short) (RandomLong.nextInt() ^ 0xffffe526);
				int[] labelCodes = new int["".length()];
				CharCursor labelCursor = new CharCursor("");
				int labelLength = 0;
				while (labelCursor.hasNext()) {
					int c = labelCursor.next();
					CodeTransform transform = CodeTransform.of(c);
					int code = transform.toCode(c);
					short[] table = ShortLookup.values;
					// Because + and * bind tighter than ^, the offset is the table entry XOR (2 *
					// seedA + position * seedB), and it is added to the code. The table index
					// wraps with the position modulo the table length, so keys longer than the
					// table reuse its entries.
					labelCodes[labelLength] = transform.fromCode((table[labelLength % table.length] ^ labelSeedA + labelSeedA + labelLength * labelSeedB) + code);
					labelLength++;
				}
				String labelContainerKey = new String(labelCodes, 0, labelLength);

				short linkKindSeedA = (short) (MersenneTwister.nextInt() ^ 0xffff8edd);
				short linkKindSeedB = (short) (MersenneTwister.nextInt() ^ 0xffff97da);
				int[] linkKindCodes = new int["".length()];
				CharCursor linkKindCursor = new CharCursor("");
				int linkKindLength = 0;
				while (linkKindCursor.hasNext()) {
					int c = linkKindCursor.next();
					CodeTransform transform = CodeTransform.of(c);
					int code = transform.toCode(c);
					short[] table = ShortLookup.values;
					// Here the offset is the table entry XOR (position * seedB + seedA), and it is
					// subtracted from the code instead of added.
					linkKindCodes[linkKindLength] = transform.fromCode(code - (table[linkKindLength % table.length] ^ linkKindLength * linkKindSeedB + linkKindSeedA));
					linkKindLength++;
				}
				String linkKindKey = new String(linkKindCodes, 0, linkKindLength);

				short parseMessageSeed = (short) (RandomGenerator.nextInt2() ^ 0x2315);
				int[] parseMessageCodes = new int["".length()];
				CharCursor parseMessageCursor = new CharCursor("");
				int parseMessageLength = 0;
				while (parseMessageCursor.hasNext()) {
					int c = parseMessageCursor.next();
					CodeTransform transform = CodeTransform.of(c);
					parseMessageCodes[parseMessageLength] = transform.fromCode(parseMessageSeed + parseMessageLength + transform.toCode(c));
					parseMessageLength++;
				}
				// The whole incoming object is logged before any field is read, so items that
				// later fail are still recorded.
				BLog.dispatchLog(
						492906,
						logTag,
						new String(parseMessageCodes, 0, parseMessageLength),
						new Object[] { json.toString() });

				short descriptionSeed = (short) (SeedGenerator.getSeedInt() ^ 0x37ca);
				int[] descriptionCodes = new int["".length()];
				CharCursor descriptionCursor = new CharCursor("");
				int descriptionLength = 0;
				while (descriptionCursor.hasNext()) {
					int c = descriptionCursor.next();
					CodeTransform transform = CodeTransform.of(c);
					descriptionCodes[descriptionLength] = transform.fromCode((descriptionSeed ^ descriptionLength) + transform.toCode(c));
					descriptionLength++;
				}
				String descriptionKey = new String(descriptionCodes, 0, descriptionLength);

				try {
					// Optional field: optString returns an empty string when the key is absent.
					String description = json.optString(descriptionKey);
					// The title is required: getString throws when the key is missing, and the
					// item then becomes null.
					String title = json.getString(EventsErrorListener3.decodeString("",
							(short) (SeedStore.getCachedInt() ^ 0xffff902f),
							(short) (SeedStore.getCachedInt() ^ 0xffff95d3)));

					short altTitleSeedA = (short) (SeedStore.getCachedInt() ^ 0xffffd0a3);
					short altTitleSeedB = (short) (SeedStore.getCachedInt() ^ 0xffff93b9);
					int[] altTitleCodes = new int["".length()];
					CharCursor altTitleCursor = new CharCursor("");
					int altTitleLength = 0;
					while (altTitleCursor.hasNext()) {
						int c = altTitleCursor.next();
						CodeTransform transform = CodeTransform.of(c);
						altTitleCodes[altTitleLength] = transform.fromCode((altTitleLength * altTitleSeedB ^ altTitleSeedA) + transform.toCode(c));
						altTitleLength++;
					}
					String altTitleKey = new String(altTitleCodes, 0, altTitleLength);
					String altTitle = json.optString(altTitleKey);
					// The title from the alternate field replaces the required one only when this
					// check on the alternate value returns true.
					if ((Boolean) FingerprintHideRunnable.isNotSet(66123, altTitle)) {
						title = altTitle;
					}

					String content = json.optString(SubscriptionSuccessListener.decode("",
							(short) (SeedStore.getCachedInt() ^ 0xffffae5e)));

					short contentTypeSeed = (short) (RandomLong.nextInt() ^ 0xffffbf50);
					int[] contentTypeCodes = new int["".length()];
					CharCursor contentTypeCursor = new CharCursor("");
					int contentTypeLength = 0;
					while (contentTypeCursor.hasNext()) {
						int c = contentTypeCursor.next();
						CodeTransform transform = CodeTransform.of(c);
						contentTypeCodes[contentTypeLength] = transform.fromCode(contentTypeSeed + contentTypeSeed + contentTypeLength + transform.toCode(c));
						contentTypeLength++;
					}
					String contentTypeKey = new String(contentTypeCodes, 0, contentTypeLength);
					String contentTypeValue = json.optString(contentTypeKey);

					short renderTypeSeed = (short) (RandomLong.nextInt() ^ 0xffffe181);
					int[] renderTypeCodes = new int["".length()];
					CharCursor renderTypeCursor = new CharCursor("");
					int renderTypeLength = 0;
					while (renderTypeCursor.hasNext()) {
						int c = renderTypeCursor.next();
						CodeTransform transform = CodeTransform.of(c);
						renderTypeCodes[renderTypeLength] = transform.fromCode(transform.toCode(c) - (renderTypeSeed ^ renderTypeLength));
						renderTypeLength++;
					}
					String renderTypeKey = new String(renderTypeCodes, 0, renderTypeLength);
					// The render type is looked up from the raw field text, which may be empty
					// when the field is absent.
					Publication.RenderType renderType = (Publication.RenderType) Publication.RenderType.call(
							198366,
							json.optString(renderTypeKey));
					// contentType stays DEFAULT unless the same check used for the alternate title
					// returns true for the field value.
					PublicationType contentType = PublicationType.DEFAULT;
					if ((Boolean) FingerprintHideRunnable.isNotSet(66123, contentTypeValue)) {
						contentType = (PublicationType) PublicationType.call(162304, contentTypeValue);
					}

					String tagKey = TextCodec.decode("",
							(short) (RandomLong.nextInt() ^ 0xffffcec5),
							(short) (RandomLong.nextInt() ^ 0xffffb836));
					// The key is upper-cased before lookup, so only an upper-case field name in
					// the JSON matches.
					String tag = json.optString(tagKey.toUpperCase());

					short authorSeed = (short) (HashMixer.seed() ^ 0x27c8);
					int[] authorCodes = new int["".length()];
					CharCursor authorCursor = new CharCursor("");
					int authorLength = 0;
					while (authorCursor.hasNext()) {
						int c = authorCursor.next();
						CodeTransform transform = CodeTransform.of(c);
						authorCodes[authorLength] = transform.fromCode(transform.toCode(c) - (authorSeed + authorSeed + authorLength));
						authorLength++;
					}
					String authorKey = new String(authorCodes, 0, authorLength);
					String author = json.optString(authorKey);

					String section = json.optString(FavPickErrorListener5.decode("",
							(short) (SeedStore.getCachedInt() ^ 0xffff935e)));

					short idSeed = (short) (RandomGenerator.nextInt2() ^ 0x2979);
					int[] idCodes = new int["".length()];
					CharCursor idCursor = new CharCursor("");
					int idLength = 0;
					while (idCursor.hasNext()) {
						int c = idCursor.next();
						CodeTransform transform = CodeTransform.of(c);
						idCodes[idLength] = transform.fromCode(idSeed + idSeed + idSeed + idLength + transform.toCode(c));
						idLength++;
					}
					String idKey = new String(idCodes, 0, idLength);
					// The id is required: a missing key or a non-numeric value makes getInt throw,
					// which drops the whole item.
					int id = json.getInt(idKey);

					String label;
					// The label sits two objects deep. If the container exists but the inner
					// object or its string is missing, getJSONObject or getString throws and the
					// whole item is dropped rather than given an empty label.
					if (json.has(labelContainerKey)) {
						JSONObject labelContainer = json.getJSONObject(labelContainerKey);
						JSONObject labelObject = labelContainer.getJSONObject(AuthHeaderInterceptor.decrypt("",
								(short) (RandomGenerator2.nextInt() ^ 0xffffd293),
								(short) (RandomGenerator2.nextInt() ^ 0xffffe2b3)));
						label = labelObject.getString(TrackingRunnable.decrypt("",
								(short) (RandomLong.nextInt() ^ 0xffff86ca),
								(short) (RandomLong.nextInt() ^ 0xffff8d60)));
					} else {
						label = "";
					}

					String webUrl;
					// webUrl and sourceName fall back to an empty string when their keys are
					// absent.
					if (json.has(webUrlKey)) {
						webUrl = json.getString(webUrlKey);
					} else {
						webUrl = "";
					}

					String sourceName;
					if (json.has(sourceKey)) {
						// If the source key holds something other than an object, getJSONObject
						// throws and the item is dropped.
						sourceName = json.getJSONObject(sourceKey).optString(HelpSectionsLoadListener.decryptString("",
								(short) (SeedStore.getCachedInt() ^ 0xffffcc89),
								(short) (SeedStore.getCachedInt() ^ 0xfffff20f)));
					} else {
						sourceName = "";
					}

					// The raw date is month, day and two-digit year; fall back to the raw text if it cannot be parsed.
					Date date = null;
					String dateText;
					try {
						String rawDate = getDateString(json);
						short separatorSeed = (short) (RandomGenerator.nextInt2() ^ 0x3c37);
						int[] separatorCodes = new int["".length()];
						CharCursor separatorCursor = new CharCursor("");
						int separatorLength = 0;
						while (separatorCursor.hasNext()) {
							int c = separatorCursor.next();
							CodeTransform transform = CodeTransform.of(c);
							int code = transform.toCode(c);
							short[] table = ShortLookup.values;
							separatorCodes[separatorLength] = transform.fromCode((table[separatorLength % table.length] ^ separatorSeed + separatorSeed + separatorLength) + code);
							separatorLength++;
						}
						String separator = new String(separatorCodes, 0, separatorLength);
						// String.split treats the separator as a regular expression. Fewer than
						// three parts or non-numeric parts throw, and the catch below handles
						// both.
						String[] parts = rawDate.split(separator);
						// GregorianCalendar is lenient by default, so an out-of-range day such as
						// 32 rolls into the next month instead of failing.
						date = new Date(new GregorianCalendar(Integer.parseInt(parts[2]) + 2000,
								Integer.parseInt(parts[0]) - 1, Integer.parseInt(parts[1]))
								.getTimeInMillis());
						dateText = TilesParser.formatDate(date);
					} catch (Exception e) {
						// The fallback reads the date text again; if that read throws too, the
						// outer catch drops the item.
						dateText = getDateString(json);
					}

					short dateMessageSeed = (short) (SeedGenerator.getSeedInt() ^ 0x6f3);
					int[] dateMessageCodes = new int["".length()];
					CharCursor dateMessageCursor = new CharCursor("");
					int dateMessageLength = 0;
					while (dateMessageCursor.hasNext()) {
						int c = dateMessageCursor.next();
						CodeTransform transform = CodeTransform.of(c);
						dateMessageCodes[dateMessageLength] = transform.fromCode(transform.toCode(c) - (dateMessageSeed + dateMessageLength));
						dateMessageLength++;
					}
					// Logs both the raw and the formatted date text, reading the raw value a
					// second time.
					BLog.dispatchLog(
							492906,
							logTag,
							new String(dateMessageCodes, 0, dateMessageLength),
							new Object[] { getDateString(json), dateText });

					// optInt returns 0 when the order field is missing or not numeric.
					int order = json
							.optInt(DeleteClippingsListener.decodeString(
									"",
									(short) (HashMixer.seed() ^ 0x156c),
									(short) (HashMixer.seed() ^ 0xc34)));

					short publicationTypeSeedA = (short) (MersenneTwister.nextInt() ^ 0xffffafb7);
					short publicationTypeSeedB = (short) (MersenneTwister.nextInt() ^ 0xfffff54f);
					int[] publicationTypeCodes = new int["".length()];
					CharCursor publicationTypeCursor = new CharCursor("");
					int publicationTypeLength = 0;
					while (publicationTypeCursor.hasNext()) {
						int c = publicationTypeCursor.next();
						CodeTransform transform = CodeTransform.of(c);
						int code = transform.toCode(c);
						short[] table = ShortLookup.values;
						publicationTypeCodes[publicationTypeLength] = transform.fromCode(code - (table[publicationTypeLength % table.length] ^ publicationTypeLength * publicationTypeSeedB + publicationTypeSeedA));
						publicationTypeLength++;
					}
					String publicationTypeKey = new String(publicationTypeCodes, 0, publicationTypeLength);

					PublicationType type;
					// Type resolution has two paths. When the primary field has non-blank text, a
					// non-blank override field wins over it, and both are trimmed before lookup.
					// Otherwise a second field is compared with a fixed value: a match gives LINK
					// and anything else gives null.
					String typeValue = json.optString(publicationTypeKey);
					if (typeValue != null && !typeValue.trim().equals("")) {
						String overrideValue = json.optString(VolleyDeliveryTask.decodeText("",
								(short) (MersenneTwister.nextInt() ^ 0xffff9b54)));
						if (overrideValue != null && !overrideValue.trim().equals("")) {
							type = (PublicationType) PublicationType.call(162304, overrideValue.trim());
						} else {
							type = (PublicationType) PublicationType.call(162304, typeValue.trim());
						}
					} else {
						String kindValue = json.optString(AnalystResultListener.decode("",
								(short) (HashMixer.seed() ^ 0x5770)));
						if (EventsErrorListener3.decodeString("",
								(short) (SeedStore.getCachedInt() ^ 0xffff92d0),
								(short) (SeedStore.getCachedInt() ^ 0xffffce87)).equals(kindValue)) {
							type = PublicationType.LINK;
						} else {
							type = null;
						}
					}
					// A null type drops the item, whether it came from the lookup or from a failed
					// kind match; parsePublications skips such nulls.
					if (type == null) {
						return null;
					}

					String linkUrl = "";
					String mediaUrl = "";
					String brandingValue = "";
					// Each link entry is sorted by its kind field, compared case-insensitively,
					// into the media URL, the link URL or the branding value. A later entry of the
					// same kind overwrites an earlier one, and entries of any other kind are
					// ignored.
					JSONArray links = json.optJSONArray(NavigationServiceInitializer.decode("",
							(short) (RandomGenerator2.nextInt() ^ 0xffffe080),
							(short) (RandomGenerator2.nextInt() ^ 0xffff92cc)));
					if (links != null) {
						for (int i = 0; i < links.length(); i++) {
							String kind = links.getJSONObject(i).optString(linkKindKey);
							boolean isMedia = kind.equalsIgnoreCase(SubscriptionSuccessListener.decode("",
									(short) (RandomGenerator2.nextInt() ^ 0xffffe6aa)));
							String linkValueKey = ByteKey.decodeText("",
									(short) (SeedGenerator.getSeedInt() ^ 0x24b6));
							if (isMedia) {
								mediaUrl = links.getJSONObject(i).optString(linkValueKey);
							} else {
								String otherKind = links.getJSONObject(i).optString(linkKindKey);
								short linkSeed = (short) (HashMixer.seed() ^ 0x1427);
								int[] linkCodes = new int["".length()];
								CharCursor linkCursor = new CharCursor("");
								int linkLength = 0;
								while (linkCursor.hasNext()) {
									int c = linkCursor.next();
									CodeTransform transform = CodeTransform.of(c);
									linkCodes[linkLength] = transform.fromCode(transform.toCode(c) - (linkSeed ^ linkLength));
									linkLength++;
								}
								String linkKind = new String(linkCodes, 0, linkLength);
								if (otherKind.equalsIgnoreCase(linkKind)) {
									linkUrl = links.getJSONObject(i).optString(linkValueKey);
								} else if (links.getJSONObject(i).optString(linkKindKey).equalsIgnoreCase(
										TextCodec.decode("",
												(short) (SeedGenerator.getSeedInt() ^ 0x2f13),
												(short) (SeedGenerator.getSeedInt() ^ 0x1ab5)))) {
									brandingValue = links.getJSONObject(i).optString(linkValueKey);
								}
							}
						}
					}

					// linkUrl wins whenever it is non-empty. For example, linkUrl "" and webUrl
					// "x" give "x", and both empty give "".
					String url = TextUtils.isEmpty(linkUrl) && !TextUtils.isEmpty(webUrl) ? webUrl : linkUrl;
					Publication.Builder builder = new Publication.Builder();
					builder.id = id;
					// channel and note are always empty, and read is always false for freshly
					// parsed items.
					builder.channel = "";
					builder.url = url;
					builder.mediaUrl = mediaUrl;
					builder.description = description;
					builder.dateText = dateText;
					builder.title = title;
					builder.author = author;
					builder.type = type;
					builder.order = order;
					builder.section = section;
					builder.label = label;
					builder.note = "";
					builder.read = false;
					builder.webUrl = webUrl;
					builder.contentType = contentType;
					builder.content = content;
					// displayType is given the same resolved type as type.
					builder.displayType = type;
					builder.renderType = renderType;
					builder.sourceName = sourceName;
					// The branding category is looked up even when no branding link was found, in
					// which case the value passed is an empty string.
					builder.brandingCategory = (Publication.BrandingCategory) Publication.BrandingCategory
							.call(589081, brandingValue);
					Publication publication = builder.build();
					// date and tag are set on the built object directly, after build, so they
					// bypass the builder.
					publication.date = date;
					publication.tag = tag;

					short multimediaSeed = (short) (RandomGenerator2.nextInt() ^ 0xffff949a);
					int[] multimediaCodes = new int["".length()];
					CharCursor multimediaCursor = new CharCursor("");
					int multimediaLength = 0;
					while (multimediaCursor.hasNext()) {
						int c = multimediaCursor.next();
						CodeTransform transform = CodeTransform.of(c);
						multimediaCodes[multimediaLength] = transform.fromCode(transform.toCode(c) - (multimediaSeed + multimediaSeed + multimediaLength));
						multimediaLength++;
					}
					String multimediaKey = new String(multimediaCodes, 0, multimediaLength);
					// Without a multimedia object, or without items inside it, the publication is
					// returned with the media URL taken from the links.
					if (!json.has(multimediaKey)) {
						return publication;
					}
					JSONObject multimedia = json.getJSONObject(multimediaKey);
					String itemsKey = FavPickErrorListener5.decode("",
							(short) (SeedGenerator.getSeedInt() ^ 0x35fc));
					if (!multimedia.has(itemsKey)) {
						return publication;
					}
					// optJSONArray returns null when the items value is a single object rather
					// than an array, and that case is wrapped below.
					JSONArray items = json.getJSONObject(multimediaKey).optJSONArray(itemsKey);
					HashMap<PublicationType, String> urls = new HashMap<>();
					if (items == null) {
						// a single item instead of an array
						items = new JSONArray();
						items.put(json.getJSONObject(multimediaKey).getJSONObject(itemsKey));
					}
					// An item counts only when it has both a URL and a type and the type lookup is
					// non-null. Each counted item is also added to the publication's multimedia
					// list.
					for (int i = 0; i < items.length(); i++) {
						JSONObject item = items.getJSONObject(i);
						String itemUrlKey = SubscriptionNavigationListener.decodeLabel("",
								(short) (RandomLong.nextInt() ^ 0xffffb725));
						if (item.has(itemUrlKey)) {
							String itemTypeKey = AuthHeaderInterceptor.decrypt("",
									(short) (RandomGenerator.nextInt2() ^ 0x2666),
									(short) (RandomGenerator.nextInt2() ^ 0xaaf));
							if (item.has(itemTypeKey)) {
								PublicationType mediaType = (PublicationType) PublicationType.call(162304,
										item.getString(itemTypeKey));
								if (mediaType != null) {
									// The map keeps one URL per type, so a later item of the same
									// type replaces the earlier URL.
									urls.put(mediaType, item.getString(itemUrlKey));
									publication.getMultimedia()
											.add(new Publication.Multimedia(item.getString(itemUrlKey),
											mediaType));
								}
							}
						}
					}
					// When both media types are present the second one wins.
					PublicationType preferred;
					if (urls.containsKey(PublicationType.IMAGE)) {
						preferred = PublicationType.IMAGE;
					} else {
						preferred = null;
					}
					if (urls.containsKey(PublicationType.VIDEO)) {
						preferred = PublicationType.VIDEO;
					}
					// When an image or video URL was found, it replaces any media URL that came
					// from the links.
					if (preferred != null) {
						publication.setMediaType(preferred);
						publication.mediaUrl = urls.get(preferred);
					}
					return publication;
				} catch (Exception e) {
					BLog.dispatchLog(
							222412,
							logTag,
							TrackingRunnable.decrypt(
									"",
									(short) (RandomSeeds.nextSeed() ^ 0xffff87ad),
									(short) (RandomSeeds.nextSeed() ^ 0xffffc7ea)),
							e, new Object[0]);
					return null;
				}
			}

			case 2: {
				// Reads a list of publications. Items that parse to null are skipped, so the list
				// can be shorter than the array.
				JSONArray json = (JSONArray) args[0];
				try {
					if (json == null) {
						// A null array yields Collections.emptyList(), which is immutable, so
						// callers must not add to it.
						return Collections.emptyList();
					}
					List<Publication> list = new ArrayList<>();
					for (int i = 0; i < json.length(); i++) {
						// parsePublication catches its own errors, but if an element is not an
						// object, getJSONObject throws here. The whole list is then lost and null
						// is returned.
						Publication pub = parsePublication(json
								.getJSONObject(i));
						if (pub != null) {
							list.add(pub);
						}
					}
					return list;
				} catch (Exception e) {

					BLog.dispatchLog(
							222412,
							logTag,
							HelpSectionsLoadListener
									.decryptString(
											"",
											(short) (RandomLong.nextInt() ^ 0xffff80d9),
											(short) (RandomLong.nextInt() ^ 0xffffd1e8)),
							e, new Object[0]);
					return null;
				}
			}

			case 5: {
				// Returns the date text from the primary key if present, else from the fallback
				// key, else an empty string.
				JSONObject json = (JSONObject) args[0];
				short primarySeedA = (short) (RandomLong.nextInt() ^ 0xffffa3cd);
				short primarySeedB = (short) (RandomLong.nextInt() ^ 0xffff976a);
				int[] primaryCodes = new int["".length()];
				CharCursor primaryCursor = new CharCursor("");
				int primaryLength = 0;
				while (primaryCursor.hasNext()) {
					int c = primaryCursor.next();
					CodeTransform transform = CodeTransform.of(c);
					primaryCodes[primaryLength] = transform.fromCode(transform.toCode(c) - (primarySeedA + primaryLength) - primarySeedB);
					primaryLength++;
				}
				String labelOrNull = new String(primaryCodes, 0, primaryLength);
				if (json.has(labelOrNull)) {
					// getString is reached only after has() confirms the key, so a missing field
					// never throws here.
					return json.getString(labelOrNull);
				}
				short fallbackSeedA = (short) (MersenneTwister.nextInt() ^ 0xffff846c);
				short fallbackSeedB = (short) (MersenneTwister.nextInt() ^ 0xffffab4b);
				int[] fallbackCodes = new int["".length()];
				CharCursor fallbackCursor = new CharCursor("");
				int fallbackLength = 0;
				while (fallbackCursor.hasNext()) {
					int c = fallbackCursor.next();
					CodeTransform transform = CodeTransform.of(c);
					fallbackCodes[fallbackLength] = transform.fromCode(transform.toCode(c) - (fallbackLength * fallbackSeedB ^ fallbackSeedA));
					fallbackLength++;
				}
				labelOrNull = new String(fallbackCodes, 0, fallbackLength);
				return json.has(labelOrNull) ? json.getString(labelOrNull)
						: "";
			}

			default:
				return null;
			}

		} catch (Throwable thrown) {
			// Rethrows the original Throwable as is, so checked exceptions such as JSONException
			// leave dispatch without being wrapped or declared.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * The cast to T is erased at run time, so the Throwable is thrown unchanged and the method
	 * never actually returns a value.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
