package app.live.support;

import java.io.IOException;

/**
 * Reader whose entry offsets are shifted by the base offset of the given record.
 * <p>
 * An entry without offset keeps the value 0.
 */
public class EntryOffsetReader extends ArchiveReader {
  public final long dataOffset;

  public EntryOffsetReader(final ParsedRecord dataRecord) throws IOException {
    super(dataRecord.payload);
    this.dataOffset = dataRecord.primaryId;
  }

  public long computeOffset(String offset) throws IOException {
    final long offsetInBundle= getEntryOffset(offset);
    return (offsetInBundle == 0) ? 0 : (offsetInBundle + dataOffset);
  }

}
