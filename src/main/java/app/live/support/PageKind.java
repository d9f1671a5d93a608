package app.live.support;

// Kind of a directory entry of the archive that ArchiveReader reads (the entry's type code):
// the two symbol indices, a name table, or anything else.
public enum PageKind {
    PRIMARY_INDEX(2),
    SECONDARY_INDEX(11),
    NAMES(3),
    OTHER(-1);

    public final int code;

    PageKind(int code) {
        this.code = code;
    }

    public static PageKind fromCode(int code) {
        for (PageKind kind : values()) {
            if (kind.code == code) {
                return kind;
            }
        }
        return OTHER;
    }
}
