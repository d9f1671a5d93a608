package app.live.support;

// A byte pattern to look for; BookmarkSyncListener6.buildPrefixTables builds its prefix table.
public class SearchPattern {
    public final byte[] data;

    public SearchPattern(byte[] data) {
        this.data = data;
    }
}
