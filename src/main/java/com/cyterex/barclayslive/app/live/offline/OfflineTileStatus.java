/*
 * Holds download progress as a count downloaded out of a total, with start and expiry dates, and
 * renders them as labelled text. Fields are public and mutable. total has a getter but no setter,
 * and neither constructor sets it, so it stays 0 unless it is assigned directly.
 */
package com.cyterex.barclayslive.app.live.offline;

import app.live.support.SeedGenerator;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.AuthHeaderInterceptor;

import java.util.Date;

public class OfflineTileStatus {

    public OfflineTileStatus() {
    }

    /**
     * Leaves total at 0. Until total is assigned, isComplete is true only while downloaded is 0.
     */
    public OfflineTileStatus(int downloads, Date startDate, Date expiryDate) {
        this.downloaded = downloads;
        this.startDate = startDate;
        this.expiryDate = expiryDate;
    }

    /**
     * Exact equality, so 5 of 5 gives true, while 4 of 5 and 6 of 5 both give false. A new
     * instance (0 of 0) reports complete.
     */
    public boolean isComplete() {
        return downloaded == total;
    }

    public int downloaded;
    public int total;

    public Date getStartDate() {
        return startDate;
    }

    public Date startDate;

    public int getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(int downloads) {
        this.downloaded = downloads;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public int getTotal() {
        return total;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date expiryDate;

    @Override
    public String toString() {
        short offset = (short) (RandomGenerator.seed() ^ 0x106e);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CodeTransform transform = CodeTransform.of(code);
            codes[index] = transform.fromValue(offset + offset + offset + index + transform.toValue(code));
            index++;
        }
        // The text starts with a label, then downloaded, a separator, and total.
        StringBuilder builder = new StringBuilder(new String(codes, 0, index)).append(downloaded)
                .append(AuthHeaderInterceptor.decode("", (short) (RandomSeeds.seed() ^ 0xffffaa68),
                        (short) (RandomSeeds.seed() ^ 0xfffff219))).append(total);

        short first = (short) (SeedGenerator.seed() ^ 0x59b8);
        short second = (short) (SeedGenerator.seed() ^ 0x3e0a);
        int[] startCodes = new int["".length()];
        CharCursor startCursor = new CharCursor("");
        int startIndex = 0;
        while (startCursor.hasNext()) {
            int code = startCursor.next();
            CodeTransform transform = CodeTransform.of(code);
            startCodes[startIndex] = transform.fromValue(transform.toValue(code) - (first + startIndex) - second);
            startIndex++;
        }
        // A null startDate appends the text null rather than throwing, since
        // StringBuilder.append(Object) handles null.
        builder.append(new String(startCodes, 0, startIndex)).append(startDate);

        short mask = (short) (RandomGenerator.seed() ^ 0xa92);
        short factor = (short) (RandomGenerator.seed() ^ 0x66fa);
        int[] expiryCodes = new int["".length()];
        CharCursor expiryCursor = new CharCursor("");
        int expiryIndex = 0;
        while (expiryCursor.hasNext()) {
            int code = expiryCursor.next();
            CodeTransform transform = CodeTransform.of(code);
            expiryCodes[expiryIndex] = transform.fromValue(transform.toValue(code) - (expiryIndex * factor ^ mask));
            expiryIndex++;
        }
        // expiryDate may be null in the same way; the closing brace ends the text.
        return builder.append(new String(expiryCodes, 0, expiryIndex)).append(expiryDate).append('}').toString();
    }
}
