/*
 * Reads a text file line by line, collects a trimmed column from lines that match a built prefix
 * into a set, and exposes that set as an Enumeration of strings. Both constructors call loadFile;
 * the no-argument one passes a path built from SeedStore values. loadFile replaces the entries set
 * and rebuilds the iterator, so calling it again restarts enumeration over the new file's results.
 */
package app.live.support;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;

public class FilteredFileEnumeration implements Enumeration<String> {
    /**
     * Duplicates collapse, and iteration follows HashSet order rather than the order of lines in
     * the file.
     */
    public HashSet<String> entries;
    public Iterator<String> iterator;

    public FilteredFileEnumeration() {
        // The default file path is built from two values taken from SeedStore.getCachedInt().
        short offset = (short) (SeedStore.getCachedInt() ^ 0xfffffc62);
        short step = (short) ~SeedStore.getCachedInt();
        int[] pathCodes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.nextChar();
            CodeTransform t = CodeTransform.forIndex(c);
            int base = t.keyOffset(c);
            short[] masks = MaskTable.masks;
            short mask = masks[i % masks.length];
            pathCodes[i] = t.mapChar(base - (mask ^ i * step + offset));
            i++;
        }
        this.loadFile(new String(pathCodes, 0, i));
    }

    public FilteredFileEnumeration(String path) {
        this.loadFile(path);
    }

    // Collects the eighth column, without its first character, of every line whose
    // eighth column starts with the decoded prefix.
    public void loadFile(String path) {
        this.entries = new HashSet<>();

        // try-with-resources closes both readers even when reading fails partway.
        try (FileReader reader = new FileReader(new File(path));
             BufferedReader buf = new BufferedReader(reader)) {
            String line;
            while ((line = buf.readLine()) != null) {
                // The delimiter is rebuilt for every line. String.split treats it as a regular
                // expression.
                short delimKey = (short) (MersenneTwister.nextInt() ^ 0xfffff117);
                int[] delimCodes = new int["".length()];
                CharCursor delimCursor = new CharCursor("");
                int i = 0;
                while (delimCursor.hasNext()) {
                    int c = delimCursor.nextChar();
                    CodeTransform t = CodeTransform.forIndex(c);
                    int base = t.keyOffset(c);
                    delimCodes[i] = t.mapChar(delimKey + i + base);
                    i++;
                }
                String delim = new String(delimCodes, 0, i);

                String[] splited = line.split(delim);
                // Lines with fewer than eight fields are skipped. split also drops trailing empty
                // fields, so a line whose eighth field is its last and is empty counts as short
                // too.
                if (splited.length < 8) {
                    continue;
                }
                String column = splited[7];

                short prefixKey = (short) (RandomLong.nextInt() ^ 0xffffcf52);
                int[] prefixCodes = new int["".length()];
                CharCursor prefixCursor = new CharCursor("");
                int j = 0;
                while (prefixCursor.hasNext()) {
                    int c = prefixCursor.nextChar();
                    CodeTransform t = CodeTransform.forIndex(c);
                    int base = t.keyOffset(c);
                    int key = j ^ prefixKey;
                    prefixCodes[j] = t.mapChar(key + base);
                    j++;
                }
                String prefix = new String(prefixCodes, 0, j);

                // substring(1) removes exactly one character whatever the prefix length. With a
                // one-character prefix p, a field pxyz adds xyz.
                if (column.startsWith(prefix)) {
                    this.entries.add(splited[7].substring(1));
                }
            }
        } catch (Throwable e) {
            // An unreadable file leaves the collected set as it is
        }

        // The iterator is created after reading, so entries collected before a failure are still
        // enumerated. A missing file yields an empty enumeration.
        this.iterator = this.entries.iterator();
    }

    @Override
    public boolean hasMoreElements() {
        return this.iterator.hasNext();
    }

    @Override
    public String nextElement() {
        // Throws NoSuchElementException once hasMoreElements returns false, as Iterator.next does.
        return this.iterator.next();
    }
}
