package app.live.support;

import java.util.List;

/**
 * The kinds that the publication parser matches the server's values against: document access,
 * title, summary, date format and tag type. A kind's code is its name, matched case aside.
 */
public class DateFormatTable {

    /** A code of a document's category or format. */
    public static class Code {
        public final String code;

        Code(String code) {
            this.code = code;
        }
    }

    /** Tells whether a document's permissions grant a kind of access. */
    public static class Matcher {
        public final String permission;

        Matcher(String permission) {
            this.permission = permission;
        }

        // 2: true when the list of permissions holds this one
        public Object dispatch(int op, Object... args) {
            switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 2:
                    List<?> permissions = (List<?>) args[0];
                    if (permissions != null) {
                        for (Object granted : permissions) {
                            if (permission.equalsIgnoreCase(String.valueOf(granted))) {
                                return true;
                            }
                        }
                    }
                    return false;
                default:
                    return null;
            }
        }
    }

    /** The access that a publication's documents give, and the document that each opens. */
    public enum DOCUMENTS {
        FULL, LIMITED, NONE, ARTICLE, REPORT, MULTIMEDIA;

        public final Code category = new Code(name());
        public final Code format = new Code(ContentFormat.Pdf.value);
        public final Matcher matcher = new Matcher(name());
    }

    /** The kinds of a publication's titles. */
    public enum TITLE {
        MAIN, SUB, SLUG;

        public String typeName() {
            return name();
        }
    }

    /** The kinds of a publication's summaries. */
    public enum SUMMARIES {
        DEFAULT;

        public String typeName() {
            return name();
        }
    }

    /** The date formats of the server's dates. */
    public enum DATE {
        DEFAULT("yyyy-MM-dd'T'HH:mm:ss");

        private final String pattern;

        DATE(String pattern) {
            this.pattern = pattern;
        }

        public String pattern() {
            return pattern;
        }
    }

    /** The kinds of a publication's tags. */
    public enum TAG_TYPE {
        BRANDING;

        public String getTagName() {
            return name();
        }
    }
}
