/*
 * Holds a version as three longs and converts between that form and a separated string. The string
 * constructor splits on a separator obtained from LiteralDecoder. It parses up to three leading
 * parts, ignoring any further parts, and leaves 0 for any part that is missing or not a valid
 * long. toString joins the three fields with a separator built in place.
 */
package app.live.support;

import java.util.regex.Pattern;

/**
 * A version string that is parsed into a major, minor and build number.
 */
public class VersionTriple {
    public static int minorFieldCount = 2;
    public static int buildFieldCount = 3;
    public static int majorFieldCount = 1;
    public final long major;
    public final long minor;
    public final long build;

    public VersionTriple(long major, long minor, long build) {
        this.major = major;
        this.minor = minor;
        this.build = build;
    }

    /**
     * Parses the version triple from the given version string. Invalid
     * values for major, minor or build are substituted by {@code 0}.
     *
     * @param uuid a {@link String} representing a version number.
     */
    public VersionTriple(String uuid) {
        int mask = RandomGenerator.nextInt2() ^ (0x736c1613 | 0x1baa9fd3) & (~1936463379 | ~464166867);
        String str1 = LiteralDecoder.decode("", (short) (RandomGenerator2.initSeedInt() ^ mask));
        // Pattern.quote makes split match the separator literally; a separator such as "." would
        // otherwise be a regex matching every character.
        final String[] parts = uuid.split(Pattern.quote(str1));
        long major = 0;
        if (parts.length >= 1) {
            try {
                // Long.parseLong throws on an empty part, on non-digit text and on values past the
                // long range, such as "99999999999999999999", and the field then stays 0.
                major = Long.parseLong(parts[0]);
            } catch (NumberFormatException e) {
            }
        }
        long minor = 0;
        // minorCount serves both as the part count needed before parts[1] is read and as the index
        // of the build part.
        int minorCount = (~1583590799 & 0x68f03744 | ~1760573252 & 0x5e63ad8f) ^ 0x36939ac9;
        if (parts.length >= minorCount) {
            try {
                minor = Long.parseLong(parts[1]);
            } catch (NumberFormatException e) {
            }
        }
        long build = 0;
        if (parts.length >= ((0x2c788881 | 0x2c788882) & (~746096769 | ~746096770))) {
            try {
                build = Long.parseLong(parts[minorCount]);
            } catch (NumberFormatException e) {
            }
        }
        // The finals are assigned once, after all parsing, so a failed part never leaves a field
        // unset.
        this.major = major;
        this.minor = minor;
        this.build = build;
    }

	@Override
	public String toString() {
		int mask = ~1642002521 & 0x61dee142 | ~1641996610 & 0x61def859;
		int seed = RandomGenerator.nextInt2();
		short g2 = (short) ((seed | mask) & (~seed | ~mask));
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			int code = cursor.nextChar();
			CodeTransform transform = CodeTransform.forIndex(code);
			codes[count] = transform.mapChar(g2 + g2 + g2 + count + transform.keyOffset(code));
			count++;
		}
		String separator = new String(codes, 0, count);
		// Fields are joined in major, minor, build order with the same separator between each
		// pair.
		return major + separator
				+ minor + separator + build;
	}

}
