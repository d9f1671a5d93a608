package com.cyterex.barclayslive.app.live.offline;

import com.cyterex.barclayslive.sdk.watch.PublicationType;

public final class OfflinePublication {

    public final long publicationId;

    public final String title;

    public PublicationType type;

    public final String coverUrl;

    public final String thumbnailUrl;

    public final String contentUrl;

    public String localPath;

    public final String checksum;

    public final String fileName;


    /**
     * Constructs a new instance of type {@link OfflinePublication}.
     *
     * @param publicationId see {@link OfflinePublication#publicationId}
     * @param title         see {@link OfflinePublication#title}
     * @param type          see {@link OfflinePublication#type}
     * @param coverUrl      see {@link OfflinePublication#coverUrl}
     * @param thumbnailUrl  see {@link OfflinePublication#thumbnailUrl}
     * @param contentUrl    see {@link OfflinePublication#contentUrl}
     * @param localPath     see {@link OfflinePublication#localPath}
     * @param fileName     see {@link OfflinePublication#fileName}
     */
    public OfflinePublication(final long publicationId, final String title, final PublicationType type, final String coverUrl,
                              final String thumbnailUrl, final String contentUrl, final String localPath, final String fileName,
                              final String checksum) {
        this.publicationId = publicationId;
        this.title = title;
        this.type = type;
        this.coverUrl = coverUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.contentUrl = contentUrl;
        this.localPath = localPath;
        this.fileName = fileName;
        this.checksum = checksum;
        this.format = fileName == null ? null : fileName.substring(fileName.lastIndexOf('.') + 1);
    }

    /** The stored file's format: the extension of its name. */
    public final String format;


    public String getFileName() {
        return this.fileName;
    }
}
