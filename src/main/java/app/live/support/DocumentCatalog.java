package app.live.support;

/** The lists of documents that the app keeps: publications, bookmarks and downloads. */
public class DocumentCatalog {

    public enum DOCUMENTS {
        PUBLICATIONS, BOOKMARKS, DOWNLOADS
    }
}
