package com.cyterex.barclayslive.sdk.watch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.live.support.MersenneTwister;

/** A research publication as the server lists it: its id, titles, type, addresses and media. */
public class Publication implements Serializable {

    /** How the publication's HTML was laid out. */
    public enum RenderType {
        DEFAULT, STANDARD, PHONE, TABLET, COMPOSER;

        // 3: the render type of a name, DEFAULT when none matches
        public static Object dispatch(int op, Object... args) {
            switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 3:
                    for (RenderType type : values()) {
                        if (type.name().equalsIgnoreCase((String) args[0])) {
                            return type;
                        }
                    }
                    return DEFAULT;
                default:
                    return null;
            }
        }

        public static Object call(int op, Object... args) {
            return dispatch(op, args);
        }
    }

    /** The research brand that a publication is shown under. */
    public enum BrandingCategory {
        NONE(""), DEFAULT(""), CORE(""), FOCUS(""), SIGNATURE("");

        public final String displayName;

        BrandingCategory(String displayName) {
            this.displayName = displayName;
        }

        // 3: the category of a name, NONE when none matches
        public static Object dispatch(int op, Object... args) {
            switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 3:
                    for (BrandingCategory category : values()) {
                        if (category.name().equalsIgnoreCase((String) args[0])) {
                            return category;
                        }
                    }
                    return NONE;
                default:
                    return null;
            }
        }

        public static Object call(int op, Object... args) {
            return dispatch(op, args);
        }

        public static Object fromValue(int op, Object... args) {
            return dispatch(op, args);
        }
    }

    /** One media item of a publication: its address and kind. */
    public static class Multimedia implements Serializable {
        public String url;
        public PublicationType type;

        public Multimedia(String url, PublicationType type) {
            this.url = url;
            this.type = type;
        }
    }

    /** Collects the parsed values of a publication. */
    public static class Builder {
        public long id;
        public String channel = "";
        public String url = "";
        public String mediaUrl = "";
        public String description = "";
        public String dateText = "";
        public String title = "";
        public String author = "";
        public PublicationType type;
        public int order;
        public String section = "";
        public String label = "";
        public String note = "";
        public boolean read;
        public String webUrl = "";
        public PublicationType contentType;
        public String content = "";
        public PublicationType displayType;
        public RenderType renderType;
        public String sourceName = "";
        public BrandingCategory brandingCategory;
        public long docviewId = -1;
        public String subTitle = "";
        public String summary = "";
        public PublicationType publicationType;
        public int rank;
        public String rating = "";
        public String caption = "";
        public boolean restricted;
        public String slug = "";
        public PublicationType parentType;
        public String externalUrl = "";
        public boolean saved;
        public List<?> documents;
        public long epoch;
        public String cssId = "";
        public String navKey = "";
        public String cue = "";
        public String publishDate = "";
        public String identifier = "";
        public String date = "";
        public int displayOrder;
        public String fontBackgroundColor = "";
        public String keywords = "";
        public String fontColor = "";
        public boolean canShowExpressEditionImage;
        public String addEndTime = "";
        public PublicationType publicationCategory;
        public String publicationUadId = "";
        public PublicationType brandingType;
        public PublicationType ndi;
        public Date modifiedDate;

        public Publication build() {
            // Parsers name the same values differently: take whichever one was set.
            Publication publication = new Publication(id, channel, title, description.isEmpty() ? summary : description,
                    url, mediaUrl, dateText.isEmpty() ? date : dateText, author, type != null ? type : publicationType,
                    order != 0 ? order : displayOrder, section, label, note, read, webUrl, content, contentType,
                    displayType);
            publication.renderType = renderType;
            publication.sourceName = sourceName;
            publication.brandingCategory = brandingCategory;
            publication.subtitle = subTitle;
            publication.docviewId = String.valueOf(docviewId);
            publication.externalUrl = externalUrl;
            publication.identifier = identifier;
            publication.publishDate = publishDate;
            publication.parentType = parentType;
            publication.slug = slug;
            publication.saved = saved;
            publication.documents = documents;
            return publication;
        }
    }

    public long id;
    public String channel;
    public String title;
    public String summary;
    public String url;
    public String mediaUrl;
    public String dateText;
    public String author;
    public PublicationType type;
    public int order;
    public String section;
    public String label;
    public String note;
    public boolean read;
    public String webUrl;
    public String content;
    public PublicationType contentType;
    public PublicationType displayType;
    public RenderType renderType;
    public String sourceName;
    public BrandingCategory brandingCategory;
    public PublicationType mediaType;
    public Date date;
    public Date publishedDate;
    public String tag;
    public PublicationType overrideType;
    public String overrideText;
    public List<Multimedia> multimedia = new ArrayList<>();
    public String subtitle = "";
    public String subCategory = "";
    public String category = "";
    public String thumbnailUrl = "";
    public String coverUrl = "";
    public String localPath = "";
    public String publishedDateText = "";
    public String publishDate = "";
    public String dateLabel = "";
    public String contentId = "";
    public String caPubId = "";
    public String docviewId = "";
    public String documentId = "";
    public String identifier = "";
    public String referenceId = "";
    public String reference = "";
    public String key = "";
    public String code = "";
    public String uniqueKey = "";
    public String sector = "";
    public String sectorName = "";
    public String sortKey;
    public String source = "";
    public String basePath = "";
    public String path = "";
    public String pathSegment = "";
    public String revision = "";
    public String groupKey = "";
    public String externalUrl = "";
    public String slug = "";
    public boolean saved;
    public List<?> documents;
    public PublicationType parentType;
    public PublicationType multimediaType;
    public String multimediaUrl;
    public String shareLink = "";
    public PublicationType shareLinkType;
    public String offlineContentUrl = "";
    public PublicationType offlinePublicationType;
    public String rawDescriptor = "";
    public String documentType = "";
    public boolean loadedFromOffline;

    public Publication(long id, String channel, String title, String description, String url, String mediaUrl,
                       String dateText, String author, PublicationType type, int order, String section, String label,
                       String note, boolean read, String webUrl, String content, PublicationType contentType,
                       PublicationType displayType) {
        this.id = id;
        this.channel = channel;
        this.title = title;
        this.summary = description;
        this.url = url;
        this.mediaUrl = mediaUrl;
        this.dateText = dateText;
        this.author = author;
        this.type = type;
        this.order = order;
        this.section = section;
        this.label = label;
        this.note = note;
        this.read = read;
        this.webUrl = webUrl;
        this.content = content;
        this.contentType = contentType;
        this.displayType = displayType;
    }

    public String getId() {
        return String.valueOf(id);
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    public PublicationType getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSectorDisplay() {
        return sector;
    }

    public String getSectorLabel() {
        return sectorName;
    }

    public String getSectorPlainText() {
        return plainText(sector);
    }

    public String getTitlePlainText() {
        return plainText(title);
    }

    public String getSummaryPlainText() {
        return plainText(summary);
    }

    private static String plainText(String html) {
        return html == null ? null : android.text.Html.fromHtml(html).toString();
    }

    public String getSortKey() {
        return sortKey;
    }

    public String getSortLabel() {
        return label;
    }

    /** What the viewer shows as the publication's heading: its title, else its label. */
    public String getDescriptor() {
        return title != null && !title.isEmpty() ? title : label;
    }

    /** The content's file format, from the end of its address. */
    public String getFormat() {
        String address = url == null ? "" : url;
        int query = address.indexOf('?');
        address = query < 0 ? address : address.substring(0, query);
        int dot = address.lastIndexOf('.');
        return dot < 0 || dot < address.lastIndexOf('/') ? "" : address.substring(dot);
    }

    /** The name that the publication's downloaded file is kept under. */
    public String getStorageKey() {
        return revision == null || revision.isEmpty() ? String.valueOf(id) : id + "_" + revision;
    }

    /** Whether the publication has a file that can be kept offline. */
    public boolean isDownloadable() {
        return type == PublicationType.PDF || type == PublicationType.HTML || type == PublicationType.DOWNLOADABLE;
    }

    @Override
    public String toString() {
        return id + " " + title + " " + type + " " + url;
    }

    public List<Multimedia> getMultimedia() {
        return multimedia;
    }

    public void setMediaType(PublicationType mediaType) {
        this.mediaType = mediaType;
    }
}
