/*
 * Builds a table indexed by DOCUMENTS ordinal that maps PUBLICATIONS to 1, BOOKMARKS to 2 and
 * DOWNLOADS to 3, and leaves every other constant at 0, so switches can branch on fixed numbers
 * instead of ordinals.
 */
package app.live.support;

/** Maps {@link DocumentCatalog.DOCUMENTS} constants to switch indexes. */
public class SwitchMapHolder {
	/**
	 * Sized from values() when the class initialises, so every ordinal has a slot.
	 */
	public static final int[] $SwitchMap$app$live$support$DocumentCatalog$DOCUMENTS = new int[DocumentCatalog.DOCUMENTS.values().length];

	static {
		// Each entry sits in its own try, so a missing constant (NoSuchFieldError) leaves only its
		// own slot at 0.
		try {
			$SwitchMap$app$live$support$DocumentCatalog$DOCUMENTS[DocumentCatalog.DOCUMENTS.PUBLICATIONS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$live$support$DocumentCatalog$DOCUMENTS[DocumentCatalog.DOCUMENTS.BOOKMARKS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$live$support$DocumentCatalog$DOCUMENTS[DocumentCatalog.DOCUMENTS.DOWNLOADS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
	}
}
