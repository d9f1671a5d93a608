/*
 * Keeps a SQLite table of offline publications and an in-memory map that mirrors it, so lookups by
 * key need no query. The constructor opens both database handles, deletes rows whose local file is
 * missing or unreadable, then loads the remaining rows into the map. Every public method passes an
 * integer code to one of two switch dispatchers, `dispatch` or `dispatchStatic`, which choose a
 * case from the code modulo a value derived at runtime. Those cases insert, delete, look up, list
 * and close, and each change is applied to both the table and the map. After the close case runs,
 * the handles and the helper are closed and the map is empty.
 */
package com.cyterex.barclayslive.app.live.offline;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cyterex.barclayslive.app.common.framework.utils.Utils;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationType;

import app.live.support.AnalystResultListener;
import app.live.support.AuthHeaderInterceptor;
import app.live.support.CharCursor;
import app.live.support.ClippingsLoader;
import app.live.support.CodeTransform;
import support.CommentStrings;
import app.live.support.DeleteClippingsListener;
import app.live.support.ErrorStrings;
import app.live.support.EventsErrorListener3;
import app.live.support.FavPickErrorListener5;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.NavigationServiceInitializer;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.SettingsToggleListener;
import app.live.support.ShortLookup;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.TermsDialogClickListener;
import app.live.support.TextCodec;
import app.live.support.TrackingRunnable;
import app.live.support.VolleyDeliveryTask;
import app.live.support.WorkbookDatabaseHelper;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class OfflineDatabase implements Closeable {
	/**
	 * Assigned once in the static initializer. It is the tag for every log call here and is also
	 * passed to the helper in the factory case, so it must be set before any instance exists.
	 */
	public static String logTag;
	/**
	 * Mirror of the stored rows. At load time it is keyed by column 0 of each row; at insert time
	 * it is keyed by a value read from the inserted ContentValues. The concurrent map lets other
	 * threads read it while a dispatcher case is removing or adding entries.
	 */
	public final ConcurrentMap<String, OfflinePublication> publications = new ConcurrentHashMap<String, OfflinePublication>();
	/**
	 * Computed once in the static initializer and never reassigned.
	 */
	public static final String dbName;
	public static final String defaultValue;
	/**
	 * Source of both database handles below; the close case closes it after closing them.
	 */
	public final WorkbookDatabaseHelper helper;
	/**
	 * Used by the prune delete, the clear, single-key removal and insert cases.
	 */
	public final SQLiteDatabase writeDb;
	/**
	 * Used by the load query in the constructor and by the raw query case.
	 */
	public final SQLiteDatabase readDb;

	/**
	 * Runs a query and a File check for every stored row and then a second full query, so its cost
	 * grows with the table size. Pruning runs before loading, so the map never holds a row whose
	 * file was already gone when this object was built.
	 */
	public OfflineDatabase(final WorkbookDatabaseHelper helper) {
		this.helper = helper;
		// Both handles are opened up front, and the constructor uses them straight away, first to
		// prune and then to load.
		this.writeDb = helper.getWritableDatabase();
		this.readDb = helper.getReadableDatabase();
		final String openTag = logTag;
		final Object[] openArgs = new Object[0];
		BLog.dispatchLog(444823, openTag, EventsErrorListener3.decodeString("", (short) (HashMixer.seed() ^ 0x102C), (short) (HashMixer.seed() ^ 0x3F20)), openArgs);
		// Remove rows whose downloaded file no longer exists or cannot be read
		final SQLiteDatabase db = this.writeDb;
		// Only two of these three columns are read in the loop below: index 0 as an integer id and
		// index 2 as a file path.
		final String[] columns = new String[3];
		final short idKey = (short) (SeedStore.getCachedInt() ^ 0xFFFFBFA8);
		final short idStep = (short) (SeedStore.getCachedInt() ^ 0xFFFFCD8F);
		final int[] idCodes = new int["".length()];
		final CharCursor idCursor = new CharCursor("");
		int idLength = 0;
		while (idCursor.hasNext()) {
			final int nextChar = idCursor.nextChar();
			final CodeTransform transform = CodeTransform.forIndex(nextChar);
			idCodes[idLength] = transform.mapChar((idLength * idStep ^ idKey) + transform.keyOffset(nextChar));
			idLength++;
		}
		// Kept in a local so that the WHERE clause built later filters on the same column the loop
		// reads at index 0.
		final String idColumn = columns[0] = new String(idCodes, 0, idLength);
		columns[1] = SubscriptionSuccessListener.decryptLiteral("", (short) (HashMixer.seed() ^ 0x6BC1));
		final short pathKey = (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFAD66);
		final int[] pathCodes = new int["".length()];
		final CharCursor pathCursor = new CharCursor("");
		int pathLength = 0;
		while (pathCursor.hasNext()) {
			final int nextChar = pathCursor.nextChar();
			final CodeTransform transform = CodeTransform.forIndex(nextChar);
			pathCodes[pathLength] = transform.mapChar(pathKey + pathKey + pathLength + transform.keyOffset(nextChar));
			pathLength++;
		}
		columns[2] = new String(pathCodes, 0, pathLength);
		final short tableKey = (short) (RandomGenerator2.initSeedInt() ^ 0xFFFF9BC0);
		final int[] tableCodes = new int["".length()];
		final CharCursor tableCursor = new CharCursor("");
		int tableLength = 0;
		while (tableCursor.hasNext()) {
			final int nextChar = tableCursor.nextChar();
			final CodeTransform transform = CodeTransform.forIndex(nextChar);
			tableCodes[tableLength] = transform.mapChar(transform.keyOffset(nextChar) - (tableKey ^ tableLength));
			tableLength++;
		}
		// Distinct query with no selection, grouping or order, so every distinct row of the three
		// columns is visited.
		final Cursor query = db.query(true, new String(tableCodes, 0, tableLength), columns, null, null, null, null, null, null);
		final Set<String> set = new HashSet<String>();
		// A row survives only if its path names an existing, readable file. Any other row
		// contributes its id, as a string, to the set of rows to delete.
		while (query.moveToNext()) {
			final String string = query.getString(2);
			// A null path in column 2 makes the File constructor throw NullPointerException, which
			// aborts the whole constructor.
			final File file = new File(string);
			if (file.exists() && file.canRead()) {
				continue;
			}
			// The HashSet removes duplicates. Two rows with id 7 and unusable files add "7" only
			// once, so the id list and the placeholder count below stay equal.
			set.add(String.valueOf(query.getInt(0)));
		}
		// Closed before the delete so the read cursor is released before the same table is
		// written.
		query.close();
		final SQLiteDatabase writeDb = this.writeDb;
		// One placeholder token per id that must go. With ids {3, 8, 15} this yields three copies,
		// which are joined with the separator below into a single list.
		final List<String> nCopies = Collections.nCopies(set.size(), TextCodec.decode("", (short) (MersenneTwister.nextInt() ^ 0xFFFFED6C), (short) (MersenneTwister.nextInt() ^ 0xFFFFC72D)));
		final short separatorKey = (short) (HashMixer.seed() ^ 0x6313);
		final int[] separatorCodes = new int["".length()];
		final CharCursor separatorCursor = new CharCursor("");
		int separatorLength = 0;
		while (separatorCursor.hasNext()) {
			final int nextChar = separatorCursor.nextChar();
			final CodeTransform transform = CodeTransform.forIndex(nextChar);
			separatorCodes[separatorLength] = transform.mapChar(transform.keyOffset(nextChar) - (separatorKey + separatorKey + separatorLength));
			separatorLength++;
		}
		// The template receives the id column name and the joined placeholder list, so the clause
		// always names the same column and has exactly as many placeholders as there are bind
		// arguments.
		final Object[] whereParts = { idColumn, TextUtils.join(new String(separatorCodes, 0, separatorLength), nCopies) };
		final String where = String.format(ErrorStrings.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFB249)), whereParts);
		// Built from the same set as the placeholder copies, so three ids give three bind
		// arguments. Their order is the set's iteration order.
		final String[] missingIds = set.toArray(new String[0]);
		final short deleteTableKey = (short) (RandomSeeds.nextSeed() ^ 0xFFFF8C97);
		final int[] deleteTableCodes = new int["".length()];
		final CharCursor deleteTableCursor = new CharCursor("");
		int deleteTableLength = 0;
		while (deleteTableCursor.hasNext()) {
			final int nextChar = deleteTableCursor.nextChar();
			final CodeTransform transform = CodeTransform.forIndex(nextChar);
			deleteTableCodes[deleteTableLength] = transform.mapChar(deleteTableKey + deleteTableKey + deleteTableKey + deleteTableLength + transform.keyOffset(nextChar));
			deleteTableLength++;
		}
		final Object[] deleteArgs = new Object[1];
		// Returns the number of rows removed, which is logged as the only argument of the message
		// below.
		final int deleted = writeDb.delete(new String(deleteTableCodes, 0, deleteTableLength), where, missingIds);
		final String deleteTag = logTag;
		deleteArgs[0] = deleted;
		BLog.dispatchLog(444823, deleteTag, AuthHeaderInterceptor.decrypt("", (short) (RandomGenerator.nextInt2() ^ 0x5A40), (short) (RandomGenerator.nextInt2() ^ 0x3299)), deleteArgs);
		// Load the remaining publications into memory
		this.publications.clear();
		final SQLiteDatabase readDb = this.readDb;
		// Eight columns are requested. Every field except the map key is later fetched by column
		// name through getColumnIndex, so only slot 0 depends on its position in this array.
		final String[] publicationColumns = new String[8];
		publicationColumns[0] = TrackingRunnable.decrypt("", (short) (SeedStore.getCachedInt() ^ 0xFFFF9F94), (short) (SeedStore.getCachedInt() ^ 0xFFFF8488));
		final short secondKey = (short) (MersenneTwister.nextInt() ^ 0xFFFFA304);
		final short secondStep = (short) (MersenneTwister.nextInt() ^ 0xFFFFC782);
		final int[] secondCodes = new int["".length()];
		final CharCursor secondCursor = new CharCursor("");
		int secondLength = 0;
		while (secondCursor.hasNext()) {
			final int nextChar = secondCursor.nextChar();
			final CodeTransform transform = CodeTransform.forIndex(nextChar);
			secondCodes[secondLength] = transform.mapChar(transform.keyOffset(nextChar) - (secondLength * secondStep ^ secondKey));
			secondLength++;
		}
		publicationColumns[1] = new String(secondCodes, 0, secondLength);
		final short thirdKey = (short) (SeedStore.getCachedInt() ^ 0xFFFF890D);
		final int[] thirdCodes = new int["".length()];
		final CharCursor thirdCursor = new CharCursor("");
		int thirdLength = 0;
		while (thirdCursor.hasNext()) {
			final int nextChar = thirdCursor.nextChar();
			final CodeTransform transform = CodeTransform.forIndex(nextChar);
			final int offset = transform.keyOffset(nextChar);
			final short[] table = ShortLookup.table;
			thirdCodes[thirdLength] = transform.mapChar((table[thirdLength % table.length] ^ thirdKey + thirdKey + thirdLength) + offset);
			thirdLength++;
		}
		publicationColumns[2] = new String(thirdCodes, 0, thirdLength);
		final short fourthKey = (short) (SeedStore.getCachedInt() ^ 0xFFFFC731);
		final int[] fourthCodes = new int["".length()];
		final CharCursor fourthCursor = new CharCursor("");
		int fourthLength = 0;
		while (fourthCursor.hasNext()) {
			final int nextChar = fourthCursor.nextChar();
			final CodeTransform transform = CodeTransform.forIndex(nextChar);
			fourthCodes[fourthLength] = transform.mapChar(transform.keyOffset(nextChar) - (fourthKey + fourthLength));
			fourthLength++;
		}
		publicationColumns[3] = new String(fourthCodes, 0, fourthLength);
		final short fifthKey = (short) (RandomGenerator.nextInt2() ^ 0x78D3);
		final short fifthStep = (short) (RandomGenerator.nextInt2() ^ 0x77AD);
		final int[] fifthCodes = new int["".length()];
		final CharCursor fifthCursor = new CharCursor("");
		int fifthLength = 0;
		while (fifthCursor.hasNext()) {
			final int nextChar = fifthCursor.nextChar();
			final CodeTransform transform = CodeTransform.forIndex(nextChar);
			final int offset = transform.keyOffset(nextChar);
			final short[] table = ShortLookup.table;
			fifthCodes[fifthLength] = transform.mapChar((table[fifthLength % table.length] ^ fifthKey + fifthKey + fifthLength * fifthStep) + offset);
			fifthLength++;
		}
		publicationColumns[4] = new String(fifthCodes, 0, fifthLength);
		publicationColumns[5] = TermsDialogClickListener.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xFFFFE902), (short) (RandomSeeds.nextSeed() ^ 0xFFFFBC21));
		final short seventhKey = (short) (RandomSeeds.nextSeed() ^ 0xFFFFAA7B);
		final int[] seventhCodes = new int["".length()];
		final CharCursor seventhCursor = new CharCursor("");
		int seventhLength = 0;
		while (seventhCursor.hasNext()) {
			final int nextChar = seventhCursor.nextChar();
			final CodeTransform transform = CodeTransform.forIndex(nextChar);
			seventhCodes[seventhLength] = transform.mapChar(seventhKey + seventhLength + transform.keyOffset(nextChar));
			seventhLength++;
		}
		publicationColumns[6] = new String(seventhCodes, 0, seventhLength);
		publicationColumns[7] = AnalystResultListener.decodeText("", (short) (HashMixer.seed() ^ 0x3AD5));
		final short publicationTableKey = (short) (RandomLong.nextInt() ^ 0xFFFF9D2A);
		final short publicationTableStep = (short) (RandomLong.nextInt() ^ 0xFFFFF0E6);
		final int[] publicationTableCodes = new int["".length()];
		final CharCursor publicationTableCursor = new CharCursor("");
		int publicationTableLength = 0;
		while (publicationTableCursor.hasNext()) {
			final int nextChar = publicationTableCursor.nextChar();
			final CodeTransform transform = CodeTransform.forIndex(nextChar);
			publicationTableCodes[publicationTableLength] = transform.mapChar(transform.keyOffset(nextChar) - (publicationTableKey + publicationTableLength) + publicationTableStep);
			publicationTableLength++;
		}
		// Second distinct full scan; it sees only the rows that survived the prune delete above.
		final Cursor query2 = readDb.query(true, new String(publicationTableCodes, 0, publicationTableLength), publicationColumns, null, null, null, null, null, null);
		while (query2.moveToNext()) {
			final ConcurrentMap<String, OfflinePublication> publications = this.publications;
			// The map key is the value in column 0, the first name in publicationColumns.
			final String string2 = query2.getString(0);
			// If the cursor is not on a valid row, control falls through to the log and
			// IllegalStateException below, which aborts construction.
			if (query2 != null && !query2.isBeforeFirst() && !query2.isAfterLast()) {
				final short idTextKey = (short) (RandomLong.nextInt() ^ 0xFFFFD503);
				final short idTextStep = (short) (RandomLong.nextInt() ^ 0xFFFFCF5A);
				final int[] idTextCodes = new int["".length()];
				final CharCursor idTextCursor = new CharCursor("");
				int idTextLength = 0;
				while (idTextCursor.hasNext()) {
					final int nextChar = idTextCursor.nextChar();
					final CodeTransform transform = CodeTransform.forIndex(nextChar);
					idTextCodes[idTextLength] = transform.mapChar((idTextLength * idTextStep ^ idTextKey) + transform.keyOffset(nextChar));
					idTextLength++;
				}
				// The id text is kept in two forms: parsed as a long, and as the raw string passed
				// as the second constructor argument.
				final String string3 = query2.getString(query2.getColumnIndex(new String(idTextCodes, 0, idTextLength)));
				long long1 = -1L;
				// Long.parseLong throws NumberFormatException on null or non-numeric text. Such
				// input is swallowed and leaves -1, so "42" gives 42 but "abc" or a null cell
				// gives -1.
				try {
					long1 = Long.parseLong(string3);
				} catch (Exception ex) {
				}
				// The stored type string is turned into a PublicationType by the enum's own static
				// dispatcher.
				final PublicationType type = (PublicationType) PublicationType.dispatchStatic(162304,
						query2.getString(query2.getColumnIndex(SubscriptionSuccessListener.decryptLiteral("", (short) (SeedGenerator.getSeedInt() ^ 0x4593)))));
				final short fourthValueKey = (short) (RandomLong.nextInt() ^ 0xFFFFE41A);
				final int[] fourthValueCodes = new int["".length()];
				final CharCursor fourthValueCursor = new CharCursor("");
				int fourthValueLength = 0;
				while (fourthValueCursor.hasNext()) {
					final int nextChar = fourthValueCursor.nextChar();
					final CodeTransform transform = CodeTransform.forIndex(nextChar);
					fourthValueCodes[fourthValueLength] = transform.mapChar(fourthValueKey + fourthValueKey + fourthValueLength + transform.keyOffset(nextChar));
					fourthValueLength++;
				}
				final String fourthValue = query2.getString(query2.getColumnIndex(new String(fourthValueCodes, 0, fourthValueLength)));
				final short fifthValueKey = (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFCE8B);
				final int[] fifthValueCodes = new int["".length()];
				final CharCursor fifthValueCursor = new CharCursor("");
				int fifthValueLength = 0;
				while (fifthValueCursor.hasNext()) {
					final int nextChar = fifthValueCursor.nextChar();
					final CodeTransform transform = CodeTransform.forIndex(nextChar);
					fifthValueCodes[fifthValueLength] = transform.mapChar(transform.keyOffset(nextChar) - (fifthValueKey ^ fifthValueLength));
					fifthValueLength++;
				}
				final String fifthValue = query2.getString(query2.getColumnIndex(new String(fifthValueCodes, 0, fifthValueLength)));
				final String sixthValue = query2.getString(query2.getColumnIndex(TextCodec.decode("", (short) (RandomGenerator.nextInt2() ^ 0x138C), (short) (RandomGenerator.nextInt2() ^ 0x2D02))));
				final String seventhValue = query2.getString(query2.getColumnIndex(ClippingsLoader.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFB339))));
				final String eighthValue = query2.getString(query2.getColumnIndex(ErrorStrings.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xFFFFBFBF))));
				final short ninthValueKey = (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFA4D5);
				final int[] ninthValueCodes = new int["".length()];
				final CharCursor ninthValueCursor = new CharCursor("");
				int ninthValueLength = 0;
				while (ninthValueCursor.hasNext()) {
					final int nextChar = ninthValueCursor.nextChar();
					final CodeTransform transform = CodeTransform.forIndex(nextChar);
					ninthValueCodes[ninthValueLength] = transform.mapChar(ninthValueKey + ninthValueKey + ninthValueKey + ninthValueLength + transform.keyOffset(nextChar));
					ninthValueLength++;
				}
				final String ninthValue = query2.getString(query2.getColumnIndex(new String(ninthValueCodes, 0, ninthValueLength)));
				// put replaces any earlier entry with the same key, so when two rows share a
				// column-0 value, the row read last wins.
				publications.put(string2, new OfflinePublication(long1, string3, type, fourthValue, fifthValue, sixthValue, seventhValue, eighthValue, ninthValue));
				// Skips the error path, which applies only when the cursor is not on a row.
				continue;
			}
			final String errorTag = logTag;
			final Object[] errorArgs = new Object[0];
			final short errorKey = (short) (SeedStore.getCachedInt() ^ 0xFFFF90F9);
			final short errorStep = (short) (SeedStore.getCachedInt() ^ 0xFFFFD529);
			final int[] errorCodes = new int["".length()];
			final CharCursor errorCursor = new CharCursor("");
			int errorLength = 0;
			while (errorCursor.hasNext()) {
				final int nextChar = errorCursor.nextChar();
				final CodeTransform transform = CodeTransform.forIndex(nextChar);
				errorCodes[errorLength] = transform.mapChar(transform.keyOffset(nextChar) - (errorKey + errorLength) - errorStep);
				errorLength++;
			}
			BLog.logDebug(errorTag, new String(errorCodes, 0, errorLength), errorArgs);
			throw new IllegalStateException(FavPickErrorListener5.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFDC3F), (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFBAB4)));
		}
		query2.close();
		final String loadedTag = logTag;
		final Object[] loadedArgs = new Object[0];
		final short loadedKey = (short) (SeedStore.getCachedInt() ^ 0xFFFFAC0C);
		final short loadedStep = (short) (SeedStore.getCachedInt() ^ 0xFFFF85F8);
		final int[] loadedCodes = new int["".length()];
		final CharCursor loadedCursor = new CharCursor("");
		int loadedLength = 0;
		while (loadedCursor.hasNext()) {
			final int nextChar = loadedCursor.nextChar();
			final CodeTransform transform = CodeTransform.forIndex(nextChar);
			loadedCodes[loadedLength] = transform.mapChar(loadedKey + loadedLength + transform.keyOffset(nextChar) + loadedStep);
			loadedLength++;
		}
		// Logged only when every row has loaded; a thrown IllegalStateException skips it.
		BLog.dispatchLog(444823, loadedTag, new String(loadedCodes, 0, loadedLength), loadedArgs);
	}
	
	/**
	 * Goes through the static dispatcher with a fixed code and casts its result. A null from an
	 * unmatched case is returned as null.
	 */
	public static OfflineDatabase getInstance(final Context context) {
		return (OfflineDatabase) dispatchStatic(486902, context);
	}
	
	/**
	 * The cast unboxes the dispatcher's result, so a null result, such as from the default case,
	 * throws NullPointerException here. The same holds for every boolean-returning wrapper below.
	 */
	public boolean isCached(final String s) {
		return (boolean) dispatch(252469, s);
	}
	
	/**
	 * Exposes the instance dispatcher to callers with any code and arguments. The result is
	 * whatever the chosen case produced, or null.
	 */
	public Object invoke(final int code, final Object... args) {
		return this.dispatch(code, args);
	}
	
	/**
	 * Passes the Publication itself. Whatever key the chosen case needs is derived from it inside
	 * the dispatcher.
	 */
	public boolean containsPublication(final Publication publication) {
		return (boolean) dispatch(330608, publication);
	}
	
	public OfflinePublication getPublication(final String s) {
		return (OfflinePublication) dispatch(264490, s);
	}
	
	/**
	 * Returns the dispatcher's result as a String. The cast fails with ClassCastException if the
	 * chosen case produced any other type.
	 */
	public String getPublicationField(final String s) {
		return (String) dispatch(516951, s);
	}
	
	/**
	 * Any Throwable from the dispatcher, checked or not, reaches the caller unchanged through
	 * rethrow, so an IOException can surface as declared.
	 */
	@Override
	public void close() throws IOException {
		this.dispatch(103066);
	}
	
	/**
	 * The unchecked cast relies on the chosen case returning a Set of Strings. A case that returns
	 * a copied HashSet keeps caller changes from reaching the map.
	 */
	@SuppressWarnings("unchecked")
	public Set<String> getPublicationIds() {
		return (Set<String>) dispatch(498917);
	}
	
	/**
	 * Takes a download spec plus one extra string. The dispatcher turns both into a ContentValues
	 * row and reports whether it was stored.
	 */
	public boolean addPublication(final PublicationDownloadSpec publicationDownloadSpec, final String s) {
		return (boolean) this.dispatch(120221, publicationDownloadSpec, s);
	}
	
	/**
	 * Ignores any result from the dispatcher.
	 */
	public void deleteAll() {
		this.dispatch(24046);
	}
	
	/**
	 * Static so it can be called with any instance. It passes the instance and the key set
	 * together to the static dispatcher.
	 */
	public static void evictPublications(final OfflineDatabase offlineDatabase, final Set<String> set) {
		dispatchStatic(571055, offlineDatabase, set);
	}
	
	// Selects the operation from the code modulo a runtime-derived key
	private Object dispatch(final int code, final Object... args) {
		// Every Throwable is caught and rethrown as-is by rethrow, so callers see the original
		// exception type, for example an SQLException, never a wrapper.
		try {
			Object result = null;
			// Java's % takes the sign of the dividend, so the positive codes used in this class
			// never select a negative case. A zero divisor would throw ArithmeticException, which
			// the catch above passes on.
			switch (code % (0x83C49A4C ^ MersenneTwister.nextInt())) {
				case 1: {
					// Builds one ContentValues row from the spec: the extra text, a key derived
					// from the spec, the type key, key, title, name, source and local path. It
					// then hands the row to another dispatcher code and unboxes the Boolean that
					// comes back.
					final PublicationDownloadSpec spec = (PublicationDownloadSpec) args[0];
					final String text = (String) args[1];
					final ContentValues values = new ContentValues();
					// The stored key comes from Utils' static dispatcher applied to the spec, not
					// from a spec field directly.
					final String specKey = (String) Utils.dispatchStatic(348646, spec);
					final short textKey = (short) (HashMixer.seed() ^ 0x7341);
					final short textStep = (short) (HashMixer.seed() ^ 0x1701);
					final int[] textCodes = new int["".length()];
					final CharCursor textCursor = new CharCursor("");
					int textLength = 0;
					while (textCursor.hasNext()) {
						final int nextChar = textCursor.nextChar();
						final CodeTransform transform = CodeTransform.forIndex(nextChar);
						textCodes[textLength] = transform.mapChar(textKey + textLength + transform.keyOffset(nextChar) - textStep);
						textLength++;
					}
					values.put(new String(textCodes, 0, textLength), text);
					values.put(ClippingsLoader.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFD9C1)), specKey);
					// Reads the type's key field, so a spec whose type is null throws
					// NullPointerException before anything is stored.
					final String typeValue = spec.type.key;
					final short typeKey = (short) (SeedStore.getCachedInt() ^ 0xFFFFBA55);
					final int[] typeCodes = new int["".length()];
					final CharCursor typeCursor = new CharCursor("");
					int typeLength = 0;
					while (typeCursor.hasNext()) {
						final int nextChar = typeCursor.nextChar();
						final CodeTransform transform = CodeTransform.forIndex(nextChar);
						typeCodes[typeLength] = transform.mapChar(transform.keyOffset(nextChar) - (typeKey + typeKey + typeKey + typeLength));
						typeLength++;
					}
					values.put(new String(typeCodes, 0, typeLength), typeValue);
					final short keyKey = (short) (RandomSeeds.nextSeed() ^ 0xFFFF92DE);
					final int[] keyCodes = new int["".length()];
					final CharCursor keyCursor = new CharCursor("");
					int keyLength = 0;
					while (keyCursor.hasNext()) {
						final int nextChar = keyCursor.nextChar();
						final CodeTransform transform = CodeTransform.forIndex(nextChar);
						keyCodes[keyLength] = transform.mapChar(keyKey + keyKey + keyKey + keyLength + transform.keyOffset(nextChar));
						keyLength++;
					}
					values.put(new String(keyCodes, 0, keyLength), spec.key);
					final short titleKey = (short) (MersenneTwister.nextInt() ^ 0xFFFFF870);
					final short titleStep = (short) (MersenneTwister.nextInt() ^ 0xFFFF8CAE);
					final int[] titleCodes = new int["".length()];
					final CharCursor titleCursor = new CharCursor("");
					int titleLength = 0;
					while (titleCursor.hasNext()) {
						final int nextChar = titleCursor.nextChar();
						final CodeTransform transform = CodeTransform.forIndex(nextChar);
						titleCodes[titleLength] = transform.mapChar(titleKey + titleLength + transform.keyOffset(nextChar) + titleStep);
						titleLength++;
					}
					values.put(new String(titleCodes, 0, titleLength), spec.title);
					values.put(TrackingRunnable.decrypt("", (short) (RandomGenerator.nextInt2() ^ 0x7C58), (short) (RandomGenerator.nextInt2() ^ 0x1C24)), spec.name);
					final short sourceKey = (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFE4DD);
					final short sourceStep = (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFC820);
					final int[] sourceCodes = new int["".length()];
					final CharCursor sourceCursor = new CharCursor("");
					int sourceLength = 0;
					while (sourceCursor.hasNext()) {
						final int nextChar = sourceCursor.nextChar();
						final CodeTransform transform = CodeTransform.forIndex(nextChar);
						sourceCodes[sourceLength] = transform.mapChar(transform.keyOffset(nextChar) - (sourceLength * sourceStep ^ sourceKey));
						sourceLength++;
					}
					values.put(new String(sourceCodes, 0, sourceLength), spec.source);
					final short localPathKey = (short) (MersenneTwister.nextInt() ^ 0xFFFFB455);
					final int[] localPathCodes = new int["".length()];
					final CharCursor localPathCursor = new CharCursor("");
					int localPathLength = 0;
					while (localPathCursor.hasNext()) {
						final int nextChar = localPathCursor.nextChar();
						final CodeTransform transform = CodeTransform.forIndex(nextChar);
						final int offset = transform.keyOffset(nextChar);
						final short[] table = ShortLookup.table;
						localPathCodes[localPathLength] = transform.mapChar((table[localPathLength % table.length] ^ localPathKey + localPathKey + localPathLength) + offset);
						localPathLength++;
					}
					values.put(new String(localPathCodes, 0, localPathLength), spec.localPath);
					// The nested dispatch must return a Boolean. A null result makes the unboxing
					// throw NullPointerException, which the outer catch rethrows.
					result = ((Boolean) this.dispatch(294551, values)).booleanValue();
					break;
				}
				case 2: {
					// Deletes from the table with no bind arguments, then empties the map whatever
					// the row count, so lookups stop finding any publication.
					final SQLiteDatabase database = this.writeDb;
					final String[] whereArgs = new String[0];
					final short tableKey = (short) (RandomGenerator.nextInt2() ^ 0x427E);
					final int[] tableCodes = new int["".length()];
					final CharCursor tableCursor = new CharCursor("");
					int tableLength = 0;
					while (tableCursor.hasNext()) {
						final int nextChar = tableCursor.nextChar();
						final CodeTransform transform = CodeTransform.forIndex(nextChar);
						tableCodes[tableLength] = transform.mapChar(transform.keyOffset(nextChar) - (tableKey + tableLength));
						tableLength++;
					}
					database.delete(new String(tableCodes, 0, tableLength), "", whereArgs);
					this.publications.clear();
					break;
				}
				case 3: {
					// Answers from the map alone and never queries the table. The key is derived
					// from the Publication by Utils, and a null key would make
					// ConcurrentHashMap.get throw NullPointerException.
					final String key = (String) Utils.dispatchStatic(102194, (Publication) args[0]);
					result = this.publications.get(key) != null;
					break;
				}
				case 4: {
					// Returns a copy, so later changes to the map do not appear in the returned
					// set, and caller edits do not reach the map.
					result = new HashSet<String>(this.publications.keySet());
					break;
				}
				case 5: {
					final String selectionArg = (String) args[0];
					// Preset default. It is returned unchanged when no row matches, when the
					// column is missing or when the query fails, so callers never get null from
					// this case.
					result = "";
					final String sql = DeleteClippingsListener.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xFFFF95FB), (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFED30));
					Cursor query = null;
					try {
						// The string argument is bound as the query's only selection argument
						// rather than pasted into the SQL text.
						query = this.readDb.rawQuery(sql, new String[] { selectionArg });
						if (query.moveToFirst()) {
							final short columnKey = (short) (SeedGenerator.getSeedInt() ^ 0x2BC4);
							final short columnStep = (short) (SeedGenerator.getSeedInt() ^ 0x1593);
							final int[] columnCodes = new int["".length()];
							final CharCursor columnCursor = new CharCursor("");
							int columnLength = 0;
							while (columnCursor.hasNext()) {
								final int nextChar = columnCursor.nextChar();
								final CodeTransform transform = CodeTransform.forIndex(nextChar);
								final int offset = transform.keyOffset(nextChar);
								final short[] table = ShortLookup.table;
								columnCodes[columnLength] = transform.mapChar(offset - (table[columnLength % table.length] ^ columnLength * columnStep + columnKey));
								columnLength++;
							}
							final String column = new String(columnCodes, 0, columnLength);
							// getColumnIndexOrThrow throws IllegalArgumentException when the
							// column is absent. The catch below logs that and keeps the default.
							result = query.getString(query.getColumnIndexOrThrow(column));
						}
					} catch (Exception ex) {
						BLog.logDebug(logTag, VolleyDeliveryTask.decodeText("", (short) (MersenneTwister.nextInt() ^ 0xFFFFF1FF)), ex.toString());
					} finally {
						if (query != null) {
							query.close();
						}
					}
					break;
				}
				case 6: {
					final String key = (String) args[0];
					// Map lookup only; returns null for an unknown key without touching the table.
					result = this.publications.get(key);
					break;
				}
				case 7: {
					final String key = (String) args[0];
					final Set<String> set = new HashSet<String>();
					set.add(key);
					// Evicts the key from the map before deleting the row. If the key has no row,
					// the delete removes 0 rows and the result is false, yet any map entry for the
					// key is still gone.
					evictPublications(this, set);
					final SQLiteDatabase database = this.writeDb;
					final String[] whereArgs = { key };
					final short tableKey = (short) (RandomSeeds.nextSeed() ^ 0xFFFFAE33);
					final int[] tableCodes = new int["".length()];
					final CharCursor tableCursor = new CharCursor("");
					int tableLength = 0;
					while (tableCursor.hasNext()) {
						final int nextChar = tableCursor.nextChar();
						final CodeTransform transform = CodeTransform.forIndex(nextChar);
						tableCodes[tableLength] = transform.mapChar((tableKey ^ tableLength) + transform.keyOffset(nextChar));
						tableLength++;
					}
					final Object[] logArgs = new Object[2];
					final int deleted = database.delete(new String(tableCodes, 0, tableLength),
							EventsErrorListener3.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFC209), (short) (RandomGenerator2.initSeedInt() ^ 0xFFFF8B9F)), whereArgs);
					final String tag = logTag;
					logArgs[0] = deleted;
					logArgs[1] = key;
					BLog.logVerbose(tag, NavigationServiceInitializer.decodeString("", (short) (HashMixer.seed() ^ 0x7E13), (short) (HashMixer.seed() ^ 0x4044)), logArgs);
					// True only when at least one row was removed. A key matching two rows also
					// gives true, and both row count and key are logged.
					result = deleted > 0;
					break;
				}
				case 12: {
					final ContentValues contentValues = (ContentValues) args[0];
					boolean inserted;
					try {
						final SQLiteDatabase database = this.writeDb;
						// insertOrThrow raises SQLException on failure, for example on a
						// constraint violation. Control then jumps to the catch below before the
						// map is touched, so the map gains an entry only after the row is stored.
						database.insertOrThrow(CommentStrings.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xFFFFB88F)), null, contentValues);
						// The map key is read back from the inserted values, not passed
						// separately.
						final String publicationKey = contentValues.getAsString(SettingsToggleListener.transformText("", (short) (SeedStore.getCachedInt() ^ 0xFFFFE01B)));
						final String asString = contentValues.getAsString(DeleteClippingsListener.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xFFFFC454), (short) (SeedStore.getCachedInt() ^ 0xFFFF96F2)));
						long long1 = -1L;
						try {
							// Parsed as in the constructor: a non-numeric or null id string
							// becomes -1, and the raw text is kept as the second argument.
							long1 = Long.parseLong(asString);
						} catch (Exception ex) {
						}
						final PublicationType type = (PublicationType) PublicationType.dispatchStatic(162304,
								contentValues.getAsString(TermsDialogClickListener.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x35F8), (short) (SeedGenerator.getSeedInt() ^ 0x60B2))));
						final short fourthKey = (short) (SeedGenerator.getSeedInt() ^ 0x46FA);
						final int[] fourthCodes = new int["".length()];
						final CharCursor fourthCursor = new CharCursor("");
						int fourthLength = 0;
						while (fourthCursor.hasNext()) {
							final int nextChar = fourthCursor.nextChar();
							final CodeTransform transform = CodeTransform.forIndex(nextChar);
							fourthCodes[fourthLength] = transform.mapChar(fourthKey + fourthLength + transform.keyOffset(nextChar));
							fourthLength++;
						}
						final String fourthValue = contentValues.getAsString(new String(fourthCodes, 0, fourthLength));
						final short fifthKey = (short) (SeedStore.getCachedInt() ^ 0xFFFFC8D6);
						final int[] fifthCodes = new int["".length()];
						final CharCursor fifthCursor = new CharCursor("");
						int fifthLength = 0;
						while (fifthCursor.hasNext()) {
							final int nextChar = fifthCursor.nextChar();
							final CodeTransform transform = CodeTransform.forIndex(nextChar);
							fifthCodes[fifthLength] = transform.mapChar((fifthKey ^ fifthLength) + transform.keyOffset(nextChar));
							fifthLength++;
						}
						final String fifthValue = contentValues.getAsString(new String(fifthCodes, 0, fifthLength));
						final String sixthValue = contentValues.getAsString(EventsErrorListener3.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFD0D5), (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFBC1E)));
						final short seventhKey = (short) (SeedGenerator.getSeedInt() ^ 0x403B);
						final short seventhStep = (short) (SeedGenerator.getSeedInt() ^ 0x4C32);
						final int[] seventhCodes = new int["".length()];
						final CharCursor seventhCursor = new CharCursor("");
						int seventhLength = 0;
						while (seventhCursor.hasNext()) {
							final int nextChar = seventhCursor.nextChar();
							final CodeTransform transform = CodeTransform.forIndex(nextChar);
							seventhCodes[seventhLength] = transform.mapChar((seventhLength * seventhStep ^ seventhKey) + transform.keyOffset(nextChar));
							seventhLength++;
						}
						final String seventhValue = contentValues.getAsString(new String(seventhCodes, 0, seventhLength));
						final short eighthKey = (short) (RandomGenerator.nextInt2() ^ 0x727F);
						final int[] eighthCodes = new int["".length()];
						final CharCursor eighthCursor = new CharCursor("");
						int eighthLength = 0;
						while (eighthCursor.hasNext()) {
							final int nextChar = eighthCursor.nextChar();
							final CodeTransform transform = CodeTransform.forIndex(nextChar);
							final int offset = transform.keyOffset(nextChar);
							final short[] table = ShortLookup.table;
							eighthCodes[eighthLength] = transform.mapChar(offset - (table[eighthLength % table.length] ^ eighthKey + eighthLength));
							eighthLength++;
						}
						final String eighthValue = contentValues.getAsString(new String(eighthCodes, 0, eighthLength));
						final short ninthKey = (short) (SeedGenerator.getSeedInt() ^ 0x7244);
						final int[] ninthCodes = new int["".length()];
						final CharCursor ninthCursor = new CharCursor("");
						int ninthLength = 0;
						while (ninthCursor.hasNext()) {
							final int nextChar = ninthCursor.nextChar();
							final CodeTransform transform = CodeTransform.forIndex(nextChar);
							ninthCodes[ninthLength] = transform.mapChar(ninthKey + ninthKey + ninthLength + transform.keyOffset(nextChar));
							ninthLength++;
						}
						final String ninthValue = contentValues.getAsString(new String(ninthCodes, 0, ninthLength));
						// Built from the same nine values, in the same order, as a row loaded by
						// the constructor, so an entry added here matches the one a later reload
						// would create. An existing entry with the same key is replaced.
						this.publications.put(publicationKey, new OfflinePublication(long1, asString, type, fourthValue, fifthValue, sixthValue, seventhValue, eighthValue, ninthValue));
						inserted = true;
					} catch (SQLException ex2) {
						final String tag = logTag;
						final short errorKey = (short) (SeedStore.getCachedInt() ^ 0xFFFFC527);
						final int[] errorCodes = new int["".length()];
						final CharCursor errorCursor = new CharCursor("");
						int errorLength = 0;
						while (errorCursor.hasNext()) {
							final int nextChar = errorCursor.nextChar();
							final CodeTransform transform = CodeTransform.forIndex(nextChar);
							errorCodes[errorLength] = transform.mapChar(transform.keyOffset(nextChar) - (errorKey ^ errorLength));
							errorLength++;
						}
						// The rejected ContentValues are logged along with the cause.
						BLog.logDebugWithCause(tag, new String(errorCodes, 0, errorLength), ex2, contentValues);
						inserted = false;
					}
					result = inserted;
					break;
				}
				case 879: {
					final SQLiteDatabase writeDb = this.writeDb;
					// Each handle is null-checked. The writable handle is closed first, then the
					// readable one, then the helper, and finally the map is cleared.
					if (writeDb != null) {
						writeDb.close();
					}
					if (this.readDb != null) {
						this.readDb.close();
					}
					final WorkbookDatabaseHelper helper = this.helper;
					if (helper != null) {
						helper.close();
					}
					// After this the handles are closed, so cases that query or write through them
					// must not run on this instance.
					this.publications.clear();
					break;
				}
				default:
					// Unmatched codes return null without touching the database or the map.
					return null;
			}
			return result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	@SuppressWarnings("unchecked")
	public static Object dispatchStatic(final int code, final Object... args) {
		OfflineDatabase database = null;
		switch (code % (0x83C49A4C ^ MersenneTwister.nextInt())) {
			case 10: {
				final OfflineDatabase offlineDatabase = (OfflineDatabase) args[0];
				// Removes each key from the given instance's map only; the table rows stay. Keys
				// with no entry are ignored.
				for (final String s : (Set<String>) args[1]) {
					offlineDatabase.publications.remove(s);
				}
				break;
			}
			case 11: {
				final Context context = (Context) args[0];
				// Each call builds a new helper and a new instance, so the constructor's pruning
				// and loading run again every time. Nothing here caches the result.
				final WorkbookDatabaseHelper helper = new WorkbookDatabaseHelper(context, logTag);
				database = new OfflineDatabase(helper);
				break;
			}
			default:
				return null;
		}
		return database;
	}
	
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
		throw (T) t;
	}
	
	static {
		// Runs at class initialization, so logTag is set before any constructor or factory call
		// reads it.
		logTag = "";
		final short tagKey = (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFC896);
		final short tagStep = (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFF663);
		final int[] tagCodes = new int["".length()];
		final CharCursor charCursor = new CharCursor("");
		int tagLength = 0;
		while (charCursor.hasNext()) {
			final int nextChar = charCursor.nextChar();
			final CodeTransform forIndex = CodeTransform.forIndex(nextChar);
			final int offset = forIndex.keyOffset(nextChar);
			final short[] table = ShortLookup.table;
			tagCodes[tagLength] = forIndex.mapChar(offset - (table[tagLength % table.length] ^ tagLength * tagStep + tagKey));
			tagLength++;
		}
		logTag = new String(tagCodes, 0, tagLength);
		final short nameKey = (short) (RandomGenerator.nextInt2() ^ 0xCC0);
		final int[] nameCodes = new int["".length()];
		final CharCursor charCursor2 = new CharCursor("");
		int nameLength = 0;
		while (charCursor2.hasNext()) {
			final int nextChar2 = charCursor2.nextChar();
			final CodeTransform forIndex2 = CodeTransform.forIndex(nextChar2);
			nameCodes[nameLength] = forIndex2.mapChar(nameKey + nameLength + forIndex2.keyOffset(nextChar2));
			nameLength++;
		}
		dbName = new String(nameCodes, 0, nameLength);
		// Last static assignment. Both final statics are fixed once the class is initialized.
		defaultValue = AnalystResultListener.decodeText("", (short) (SeedStore.getCachedInt() ^ 0xFFFFC33F));
	}
}
