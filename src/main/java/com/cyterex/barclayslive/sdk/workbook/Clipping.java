package com.cyterex.barclayslive.sdk.workbook;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationType;

/** A piece of a publication kept in a workbook folder: an excerpt, chart or link, with the user's note. */
public class Clipping implements Serializable {

    /** What a clipping holds. */
    public enum Type {
        DEFAULT, CLIP, EXCERPT, TEXT, NOTE, CHART, IMAGE, MEDIA, LINK, ARTICLE, PUBLICATION, DETAILED, HTML, PDF,
        WATCH, XM, ONLINE_ONLY;

        /** The name under which the server sends and takes the type. */
        public final String value = name().toLowerCase(Locale.US);
    }

    /** Orders of the clippings of a folder. */
    public static final class Comparators {
        public static final Comparator<Clipping> newestFirst = (a, b) -> compareDates(b.date, a.date);
        public static final Comparator<Clipping> oldestFirst = (a, b) -> compareDates(a.date, b.date);
        public static final Comparator<Clipping> BY_DATE = newestFirst;
        public static final Comparator<Clipping> BY_TITLE = (a, b) -> String.valueOf(a.title)
                .compareToIgnoreCase(String.valueOf(b.title));

        private static int compareDates(Date a, Date b) {
            return a == null ? (b == null ? 0 : -1) : b == null ? 1 : a.compareTo(b);
        }
    }

    /** Collects the parsed values of a clipping. */
    public static class Builder {
        public String id;
        public Type type;
        public Date added;
        public Date publishedDate;
        public String heading;
        public String body;
        public int userId;
        public String annotation;
        public String note;
        public String reference;
        public String description;
        public PublicationType linkedTo;
        public String synchStatus;
        public String highlightText;
        public String pageImageURI;
        public PublicationType publicationType;
        public PublicationType linkedFrom;
        public Publication.RenderType renderType;
        public String thumbnailUrl;
        public Publication.BrandingCategory brandingCategory;
        public Publication.BrandingCategory category;
    }

    public String id;
    public Type type;
    public Date date;
    public Date sourceDate;
    public String title;
    public String text;
    public int userId;
    public String annotation;
    public String comment;
    public String reference;
    public String description;
    public PublicationType linkedTo;
    public String synchStatus;
    public String excerpt;
    public String pageImageURI;
    public PublicationType publicationType;
    public PublicationType linkedFrom;
    public Publication.RenderType renderType;
    public String imageUrl;
    public Publication.BrandingCategory brandingCategory = Publication.BrandingCategory.NONE;
    public int publicationId;
    public String folderId;
    public List<Publication.Multimedia> multimedia = new ArrayList<>();
    public boolean selected;
    public String sortKey;
    public String key = "";
    public String name = "";
    public String sector = "";
    public String sourceId = "";
    public String publicationSlug = "";
    public String alternatePublicationSlug = "";
    public PublicationType alternatePublicationType;
    public Date saveDate;
    public Date savedDate;
    public String payload;
    public String detail;
    public String source;
    public String current;

    public Clipping(Builder builder) {
        id = builder.id;
        type = builder.type;
        date = builder.added;
        sourceDate = builder.publishedDate;
        title = builder.heading;
        text = builder.body;
        userId = builder.userId;
        annotation = builder.annotation;
        comment = builder.note;
        reference = builder.reference;
        description = builder.description;
        linkedTo = builder.linkedTo;
        synchStatus = builder.synchStatus;
        excerpt = builder.highlightText;
        pageImageURI = builder.pageImageURI;
        publicationType = builder.publicationType;
        linkedFrom = builder.linkedFrom;
        renderType = builder.renderType;
        imageUrl = builder.thumbnailUrl;
        Publication.BrandingCategory branding = builder.brandingCategory != null ? builder.brandingCategory
                : builder.category;
        if (branding != null) {
            brandingCategory = branding;
        }
    }

    public String getId() {
        return id;
    }

    public Date getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public Type getType() {
        return type;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** A new clipping made in the viewer, before the server has given it an id. */
    public Clipping(String id, Type type, Date added, Date publishedDate, String heading, String reference,
                    int publicationId, String folderId, String highlightText, String thumbnailUrl, String note,
                    PublicationType publicationType, String annotation) {
        this.id = id;
        this.type = type;
        this.date = added != null ? added : new Date();
        this.sourceDate = publishedDate;
        this.title = heading;
        this.reference = reference;
        this.publicationId = publicationId;
        this.folderId = folderId;
        this.excerpt = highlightText;
        this.imageUrl = thumbnailUrl;
        this.comment = note;
        this.publicationType = publicationType;
        this.annotation = annotation;
    }
}
