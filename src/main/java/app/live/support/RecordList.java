/*
 * Parses count consecutive StreamHeader records from a byte array into list. It reads them in
 * order from one EndianInputStream set to the given byte order and signedness, so each header
 * starts where the previous one ended. A count of zero or less leaves the list empty.
 */
package app.live.support;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecordList {

	public final List<StreamHeader> list;

	public RecordList(final byte[] data, final int count, final boolean littleEndian, final boolean unsigned) throws IOException {
		super();
		list = new ArrayList<>();
		final EndianInputStream stream = new EndianInputStream(data, littleEndian, unsigned);
		for (int j = 0; j < count; j++) {
			final StreamHeader header = new StreamHeader(stream);
			list.add(header);
		}

	}

}
