package app.live.support;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import support.ParseStrings;

/**
 * Reads an archive file, providing both index and byte-level access to the entries within.
 */
public class ArchiveReader implements AutoCloseable {
    public final String path;
    public final BinaryFileReader reader;
    public final ArchiveHeader header;
    public final List<FileHeader> entries = new ArrayList<>();
    public ByteStringReader nameTable;
    public RecordList primaryIndex, secondaryIndex;
    public ByteStringReader primaryNames, secondaryNames;

    public ArchiveReader(String path) throws IOException {
        this.path = path;
        this.reader = new BinaryFileReader(new File(path));

        // Read the main content header
        this.header = new ArchiveHeader(reader);

        // Load the entry directory; the header gives the number of entries
        reader.seek(header.headerLong3);
        int l = 0;
        while (l < header.headerShort7) {
            entries.add(new FileHeader(reader));
            l++;
        }

        // Now go load the name table
        FileHeader nameEntry = entries.get(header.headerShort8);
        nameTable = new ByteStringReader(readEntryData(nameEntry));

        // Look through the entries for the indices and their name tables and load them.
        for (FileHeader entry : entries) {

            PageKind controlType = PageKind.fromCode(entry.version);
            switch (controlType) {
                case PRIMARY_INDEX: {
                    byte[] data = readEntryData(entry);
                    int size = (int) (entry.size / entry.length);
                    primaryIndex = new RecordList(data, size, reader.isLongMode(), reader.isTransformEnabled());
                    break;
                }
                case SECONDARY_INDEX: {
                    byte[] data = readEntryData(entry);
                    int size = (int) (entry.size / entry.length);
                    secondaryIndex = new RecordList(data, size, reader.isLongMode(), reader.isTransformEnabled());
                    break;
                }
                case NAMES: {
                    // Name tables are recognised by their entry names
                    String entryName = nameTable.readString(entry.format);

                    int key = MersenneTwister.nextInt() ^ (0x45f2ff7b ^ 0x39c9f09d);
                    int cached = SeedStore.getCachedInt();
                    if (entryName.equals(SearchResultsListener.decodeString("",
                            (short) ((cached | key) & (~cached | ~key))))) {
                        byte[] data = readEntryData(entry);
                        primaryNames = new ByteStringReader(data);
                    }

                    int shiftMask = (~720564396 & 0x363f7420 | ~910128160 & 0x2af2f0ac) ^ 0xe33240ea;
                    int mixed = (0x5f394398 | 0x4c092784) & (~1597588376 | ~1275668356);
                    int offsetMask = (mixed | 0xeccfea51) & (~mixed | ~-321918383);
                    int seed = MersenneTwister.nextInt();
                    short shift = (short) (~shiftMask & seed | ~seed & shiftMask);
                    int seed2 = MersenneTwister.nextInt();
                    short offset = (short) ((seed2 | offsetMask) & (~seed2 | ~offsetMask));
                    int[] chars = new int["".length()];
                    CharStream stream = new CharStream("");
                    int length = 0;
                    while (stream.hasNext()) {
                        int c = stream.next();
                        CharCodec codec = CharCodec.of(c);
                        int code = codec.decode(c);
                        chars[length] = codec.encode(shift + length + code - offset);
                        length++;
                    }
                    if (entryName.equals(new String(chars, 0, length))) {
                        byte[] data = readEntryData(entry);
                        secondaryNames = new ByteStringReader(data);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Searches an index for the record whose name matches the given key.
     *
     * @param key   The name of the entry to look up
     * @param index The index to search
     * @param names The name table to look up entry names in
     * @return The matching record, or null if there is none
     */
    private StreamHeader searchIndex(String key, RecordList index, ByteStringReader names) throws IOException {
        if (index == null || names == null) {
            return null;
        }

        for (StreamHeader entry : index.list) {
            String candidate = names.readString(entry.count);


            if (candidate != null && candidate.equals(key)) {
                return entry;
            }
        }

        return null;
    }

    /**
     * Given an entry name, find the entry record using the indices.
     *
     * @param key The name of the entry to locate
     * @return The index record of the given entry, or null if it isn't indexed
     */
    private StreamHeader findEntryRecord(String key) throws IOException {
        StreamHeader potential = searchIndex(key, primaryIndex, primaryNames);
        if (potential != null) {
            return potential;
        } else {
            return searchIndex(key, secondaryIndex, secondaryNames);
        }
    }

    /**
     * Given an entry name, return the value stored in its index record.
     *
     * @param key The name of the entry to locate
     * @return The stored value, or 0 if the entry isn't indexed
     */
    public long getEntryOffset(String key) throws IOException {
        StreamHeader entry = findEntryRecord(key);
        if (entry == null) {
            return 0;
        }

        return entry.length;
    }

    /**
     * Finds the directory entry with the given name.
     *
     * @param name The name of the entry to find
     * @return The entry, or null if none matches
     */
    public FileHeader getEntry(String name) throws IOException {
        for (FileHeader entry : entries) {
            String entryName = nameTable.readString(entry.format);
            if (entryName == null || !entryName.equals(name)) {
                continue;
            }

            return entry;
        }
        return null;
    }

    /**
     * Read the raw data of a given entry in the archive.
     *
     * @param entry The entry within the archive
     * @throws IOException if the entry can't be read in full
     */
    public byte[] readEntryData(FileHeader entry) throws IOException {
        byte[] entryData = new byte[(int) entry.size];
        reader.seek(entry.accessedTime);
        if (reader.read(entryData) != entry.size) {
            int seed = HashMixer.seed();
            int mask = ~1914488949 & 0x4ad216fe | ~1255282430 & 0x721cc875;
            int mixed = (seed | mask) & (~seed | ~mask);
            int cached = SeedStore.getCachedInt();
            throw new IOException(ParseStrings.decodeString("", (short) (~mixed & cached | ~cached & mixed)));
        }

        return entryData;
    }

    public boolean isAtEnd() {
        return reader.isTransformEnabled();
    }

    @Override
    public void close() {
        try {
            reader.close();
        } catch (IOException e) {
            // Ignore this because in some cases we call it to recover in case of another error.
        }
    }

    /* Getters */
    public int getMode() {
        int mode;
        if (reader.isLongMode()) {
            mode = ~1727190020 & 0x66f2d40c | ~1727190028 & 0x66f2d404;
        } else {
            int seed = RandomLong.nextInt();
            mode = ~-1757846004 & seed | ~seed & 0x9739660c;
        }
        return mode;
    }

    public boolean isLittleEndian() {
        return reader.isLongMode();
    }
}
