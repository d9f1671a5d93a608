/*
 * Immutable holder for a created folder's id and name, whose toString joins three decoded text
 * pieces around those two values.
 */
package com.cyterex.barclayslive.app.live.workbook;

import support.CharDecoder;
import app.live.support.KeyMask;
import app.live.support.KeySeed;
import support.StringUnmasker;
import app.live.support.TextDecoder;

/**
 * Pojo contains data for a created Folder
 */

public class FolderCreatedData {
    public final String folderId;
    public final String folderName;

    public FolderCreatedData(String folderId, String folderName) {
        this.folderId = folderId;
        this.folderName = folderName;
    }

    @Override
    public String toString() {
        // Each piece's key is the current KeySeed or KeyMask value XORed with a fixed constant, so
        // the printed text changes if those stored values change.
        return new StringBuilder(TextDecoder.decode("", (short) (KeySeed.get() ^ 0xffff9071)))
                .append(folderId)
                .append(StringUnmasker.decode("", (short) (KeyMask.get() ^ 0xffffbc84)))
                .append(folderName)
                .append(CharDecoder.decode("", (short) (KeyMask.get() ^ 0xffffb713)))
                .toString();
    }
}
