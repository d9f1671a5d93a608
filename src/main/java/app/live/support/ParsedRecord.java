/*
 * Parses one delimited text record into typed fields, all in the constructor. The raw string is
 * split on a delimiter decoded at runtime, and empty pieces are dropped. Part 0 yields two ids,
 * and part 1 is a string of single-character flags. Part 4 is a sequence number, and
 * runtime-computed indices pick the parts holding the timestamp and title. Everything from part 5
 * onward is joined back into the payload.
 */
package app.live.support;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import support.MaskProvider;
import support.OffsetProvider;

public class ParsedRecord {
    public final long primaryId;
    public final long secondaryId;
    public final boolean isLocked;
    public final boolean isShared;
    public final boolean isHidden;
    public final boolean isStarred;
    public final long timestamp;
    public final String title;
    public final long sequence;
    public final String payload;

    public ParsedRecord(String raw) {
        // Decode the delimiter that separates the record's parts.
        int seed = SeedProvider.value();
        short delimiterKey = (short) (Counter.value() ^ seed ^ 0xd6cc42b3);
        int[] delimiterChars = new int["".length()];
        CodePointReader delimiterReader = new CodePointReader("");
        int delimiterLength = 0;
        while (delimiterReader.hasNext()) {
            int codePoint = delimiterReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            delimiterChars[delimiterLength] = mapper.toCodePoint(mapper.toValue(codePoint) - (delimiterKey * 3 + delimiterLength));
            delimiterLength++;
        }
        String delimiter = new String(delimiterChars, 0, delimiterLength);
        List<String> parts = new ArrayList<>(Arrays.asList(raw.split(delimiter)));
        // Empty pieces are dropped, so two adjacent delimiters do not make a blank field, and
        // every later field shifts down one index.
        parts.removeAll(Collections.singleton(""));
        // Decode the separator between the two ids.
        short separatorKey = (short) (MaskProvider.value() ^ (0x5f9d6985 ^ 0x98ac4714) ^ ShortKeyProvider.value());
        int[] separatorChars = new int["\t".length()];
        CodePointReader separatorReader = new CodePointReader("\t");
        int separatorLength = 0;
        while (separatorReader.hasNext()) {
            int codePoint = separatorReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            separatorChars[separatorLength] = mapper.toCodePoint(mapper.toValue(codePoint) + separatorKey * 3 + separatorLength);
            separatorLength++;
        }
        // Part 0 must split into at least two pieces. Otherwise reading splitTwo[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] splitTwo = parts.get(0).split(new String(separatorChars, 0, separatorLength));
        this.primaryId = new BigInteger(splitTwo[0], KeyProvider.value() ^ 0x83c48d27).longValue();
        // The second id is read as hexadecimal, so "1f" gives 31. longValue keeps only the low 64
        // bits of a larger number.
        this.secondaryId = new BigInteger(splitTwo[1], 16).longValue();
        String flags = parts.get(1);
        this.isLocked = flags.charAt(0) == (MaskProvider.value() ^ 0xc7311cd3);
        // Each flag is one character of part 1 compared with a fixed value. A flag string shorter
        // than an index being read throws StringIndexOutOfBoundsException.
        this.isShared = flags.charAt(1) == 'w';
        int hiddenIndex = MaskProvider.value() ^ (0x59401402 ^ 0x9e7108a1);
        this.isHidden = flags.charAt(hiddenIndex) == 'x';
        int starredIndex = OffsetProvider.value() ^ (0x1b1ba5d ^ 0xe8681ccf);
        // isStarred is true for any character other than 'p', whereas the other flags need an
        // exact match.
        this.isStarred = flags.charAt(starredIndex) != 'p';
        // The index used for the hidden flag also picks the timestamp part, and the starred index
        // picks the title part.
        this.timestamp = new BigInteger(parts.get(hiddenIndex), ShortKeyProvider.value() ^ 0x30193722).longValue();
        this.title = parts.get(starredIndex);
        this.sequence = Long.parseLong(parts.get(4));
        // A record with exactly five parts gets an empty payload.
        String remainder = parts.size() > 5 ? parts.get(5) : "";
        StringBuilder sb = new StringBuilder(remainder);
        // For example, parts "a", "b", "c" at indices 5 to 7 become a, delimiter, b, delimiter, c,
        // putting back the delimiters removed by the split. Empty pieces dropped earlier are not
        // restored.
        if (parts.size() > 6) {
            for (int i = 6; i < parts.size(); i++) {
                sb.append(delimiter).append(parts.get(i));
            }
        }
        this.payload = sb.toString();
    }
}
