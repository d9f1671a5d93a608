package app.live.support;

import java.io.IOException;

public class FileHeader {
    public final int format;
    public final int version;
    public final long createdTime;
    public final long modifiedTime;
    public final long accessedTime;
    public final long size;
    public final int entryCount;
    public final int flags;
    public final long offset;
    public final long length;

    /**
     * Reads the fields from a binary file reader.
     */
    public FileHeader(BinaryFileReader reader) throws IOException {
        this.format = reader.readInt32();
        this.version = reader.readInt32();
        this.createdTime = reader.readNumber();
        this.modifiedTime = reader.readNumber();
        this.accessedTime = reader.readNumber();
        this.size = reader.readNumber();
        this.entryCount = reader.readInt32();
        this.flags = reader.readInt32();
        this.offset = reader.readNumber();
        this.length = reader.readNumber();
    }
}
