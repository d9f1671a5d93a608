/*
 * Holds one parsed subscription answer as a tree of public, serializable objects: a Data part with
 * pagination, the user, a list of CePublication entries and a Subscription, and a Status with a
 * code and a message. Most nested types read their own fields through a private readField(op,
 * args). It switches on op modulo a divisor built by XOR-ing a fixed constant with
 * KeyProvider.nextInt(), so the field a getter returns is settled at run time by that remainder,
 * not by the getter's name. Each getter passes a fixed op and casts the result, and dispatch hands
 * a caller's op and args straight to readField. PubSeriesInfo is the only type whose readField
 * also writes, storing args[0] into frequency or language.
 */
package com.cyterex.barclayslive.sdk.ce.watch;

import app.live.support.KeyProvider;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the answer tree. Every field of every type here is a reference type with no initialiser,
 * so anything the filler does not set reads as null, Integer and Boolean included, and callers
 * must check before unboxing. Every nested type is static, so none holds a hidden reference to an
 * enclosing instance, and each can be built and serialized alone. No type declares
 * serialVersionUID, so Java serialization derives one from each class's shape; adding, removing or
 * renaming members then stops streams written earlier from being read back.
 */
public class CeSubscriptionData implements Serializable {

    /**
     * Payload part. No case of this class's readField returns it, so it is read as a plain field
     * and may be null when the answer carries no payload.
     */
    public Data data;
    /**
     * Result part of the answer. It is the only field this class's readField can return, under
     * remainder 1, which getStatus depends on.
     */
    public Status status;

    // Selects a field by the remainder of op against a runtime key.
    private java.lang.Object readField(int op, java.lang.Object... args) {
        // The divisor is recomputed on every call from the constant and a fresh
        // KeyProvider.nextInt(), so the field picked depends on that value at call time; if it
        // changes between calls, one getter can return different fields. Java's remainder keeps
        // the sign of op: op -5 against any divisor larger than 5 in size leaves -5 and matches no
        // case. A divisor of zero occurs only when nextInt returns the constant's own bits, and
        // then % throws ArithmeticException before any case is tried.
        switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 1:
                return status;
        }
        // Remainder 0, every negative remainder and every value other than 1 end here. A null
        // result therefore means either an unset field or an unmatched op, and the caller cannot
        // tell which.
        return null;
    }

    /**
     * Public route into readField for callers that choose the op themselves. It adds no checks, so
     * the same remainder rules and null results apply. args is handed on untouched; only
     * PubSeriesInfo's readField ever reads it.
     */
    public java.lang.Object dispatch(int op, java.lang.Object... args) {
        return readField(op, args);
    }
    /**
     * Gives status only when 420771 modulo the run-time divisor is exactly 1; any other remainder
     * yields null even when status is set. The cast cannot throw, because the only non-null value
     * this readField returns is a Status.
     */
    public Status getStatus() {
        return (Status) readField(420771);
    }

    /**
     * Payload of the answer: pagination in pageInfo, the caller in userInfo, entries in
     * publications and, declared after the nested types, the subscription a subscribe answer
     * names. Its readField reaches userInfo alone, so pageInfo, publications and subscription are
     * read as plain fields.
     */
    public static class Data implements Serializable {
        public PageInfo pageInfo;
        public UserInfo userInfo;
        /**
         * Order and duplicates are whatever the filler supplies; nothing here sorts or
         * deduplicates, and an empty list is distinct from a null one.
         */
        public List<CePublication> publications;

        private java.lang.Object readField(int op, java.lang.Object... args) {
            // Same remainder scheme as the root class, with one case: remainder 1 returns
            // userInfo, and every other remainder, 0 included, returns null.
            switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                case 1:
                    return userInfo;
            }
            return null;
        }

        /**
         * Because this readField has only case 1, any op a caller passes here returns null unless
         * its remainder against the run-time divisor is exactly 1.
         */
        public java.lang.Object dispatch(int op, java.lang.Object... args) {
            return readField(op, args);
        }
        public UserInfo getUserInfo() {
            // Returns userInfo only when 36067 leaves remainder 1. The UserInfo cast cannot throw,
            // since no other type can come back from this readField.
            return (UserInfo) readField(36067);
        }

        /**
         * Identifies the subscriber by a name plus a list of string values; readField maps
         * remainder 1 to name and remainder 2 to values.
         */
        public static class UserInfo implements Serializable {
            public String name;
            public List<String> values;

            private java.lang.Object readField(int op, java.lang.Object... args) {
                // Two cases of different types share one switch, so each getter's cast holds only
                // when its op lands on its own case or on none. A String getter whose remainder is
                // 2 receives the List, and the String cast throws ClassCastException.
                switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                    case 1:
                        return name;
                    case 2:
                        return values;
                }
                return null;
            }

            /**
             * The result here is a String, a List or null, so a caller of dispatch must test the
             * type before casting.
             */
            public java.lang.Object dispatch(int op, java.lang.Object... args) {
                return readField(op, args);
            }
            public String getName() {
                // Passes 498914, the same op SubAssetClass.getSubAssetId passes. Each class
                // resolves an op through its own case table, so equal ops in different classes
                // need not select related fields.
                return (String) readField(498914);
            }
            public List<String> getValues() {
                // The List<String> cast is unchecked: after erasure only the List type is tested,
                // so element types are not verified here. A String result from remainder 1 makes
                // the cast throw ClassCastException.
                return (List<String>) readField(462849);
            }
        }

        /**
         * Pagination metadata. readField covers token, pageSize, pageNumber and totalPages under
         * remainders 1 to 4, while pageTitle is read as a plain field.
         */
        public static class PageInfo implements Serializable {
            public String token;
            /**
             * Boxed Integer, so an absent value stays null; unboxing it into an int without a
             * check throws NullPointerException. The same holds for pageSize and totalPages.
             */
            public Integer pageNumber;
            public Integer pageSize;
            public Integer totalPages;
            public String pageTitle;

            private java.lang.Object readField(int op, java.lang.Object... args) {
                // Remainder 1 yields the String token and remainders 2 to 4 yield Integers.
                // getToken's String cast and the three Integer casts each rely on the remainder
                // landing in their own group or matching nothing.
                switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                    case 1:
                        return token;
                    case 2:
                        return pageSize;
                    case 3:
                        return pageNumber;
                    case 4:
                        return totalPages;
                }
                return null;
            }

            public java.lang.Object dispatch(int op, java.lang.Object... args) {
                return readField(op, args);
            }
            public String getToken() {
                // Passes 132243. The result is token for remainder 1, one of the Integer fields
                // for remainders 2 to 4, which the String cast rejects, and null for anything
                // else.
                return (String) readField(132243);
            }
            public Integer getPageNumber() {
                // Passes 312575. Any remainder from 2 to 4 returns an Integer, so the cast
                // succeeds there even when the value is pageSize or totalPages rather than
                // pageNumber; only the caller's use can reveal the swap.
                return (Integer) readField(312575);
            }
            public Integer getPageSize() {
                // Like the other Integer getters here, 6013 can select any of the three Integer
                // fields without the cast noticing; only remainder 1, which yields the String
                // token, makes it throw.
                return (Integer) readField(6013);
            }
            public Integer getTotalPages() {
                return (Integer) readField(583071);
            }
        }

        /**
         * One publication entry. Its readField reaches only the four lists distributions, series,
         * pubTypes and relatedPubs, under remainders 1 to 4. basicInfo, docviewInfo, pubUrlInfo
         * and the other lists are plain fields.
         */
        public static class CePublication implements Serializable {
            public BasicInfo basicInfo;
            public DocviewInfo docviewInfo;
            public List<PubTypeInfo> pubTypes;
            /**
             * Inside CePublication the simple name Titles resolves to the member class
             * CePublication.Titles. Multimedia.Titles, with a different field set, is in scope
             * only inside Multimedia, and the two types are not interchangeable.
             */
            public List<Titles> titles;
            public List<PubSeriesInfo> series;
            public List<Summaries> summaries;
            public List<Multimedia> multimedia;
            public List<Distribution> distributions;
            public List<Tag> tags;
            public List<RelatedPub> relatedPubs;
            public List<Document> documents;
            public PubUrlInfo pubUrlInfo;

            private java.lang.Object readField(int op, java.lang.Object... args) {
                // All four cases return a List and every getter below casts to a List type, so the
                // erasure-level check passes whichever list is chosen. For example, getPubTypes
                // receiving distributions returns without error, and the mismatch surfaces only
                // later, as ClassCastException when an element is used as a PubTypeInfo.
                switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                    case 1:
                        return distributions;
                    case 2:
                        return series;
                    case 3:
                        return pubTypes;
                    case 4:
                        return relatedPubs;
                }
                return null;
            }

            /**
             * Callers using dispatch get one of the four lists or null, with no element type
             * attached; they must know from the op which list they asked for.
             */
            public java.lang.Object dispatch(int op, java.lang.Object... args) {
                return readField(op, args);
            }
            public List<Distribution> getDistributions() {
                // Passes 426782. A remainder that picks another list is not detected here; see the
                // switch above for how such a mismatch shows up.
                return (List<Distribution>) readField(426782);
            }
            public List<PubTypeInfo> getPubTypes() {
                return (List<PubTypeInfo>) readField(30058);
            }
            public List<PubSeriesInfo> getSeries() {
                return (List<PubSeriesInfo>) readField(330607);
            }
            public List<RelatedPub> getRelatedPubs() {
                return (List<RelatedPub>) readField(204378);
            }

            /**
             * Link set for a publication plus a rating string. readField returns one of five
             * String fields, url, webUrl, imageUrl, pdfUrl and shareUrl, under remainders 1 to 5;
             * the others are plain fields.
             */
            public static class PubUrlInfo implements Serializable {
                public String imageUrl;
                public String thumbnailUrl;
                public String url;
                public String downloadUrl;
                public String pdfUrl;
                public String webUrl;
                public String mobileUrl;
                public String shareUrl;
                public String htmlUrl;
                public String rating;

                private java.lang.Object readField(int op, java.lang.Object... args) {
                    // Every case yields a String, so the String casts in this class's getters
                    // never throw; an op landing on the wrong case only swaps one link for
                    // another, or gives null.
                    switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                        case 1:
                            return url;
                        case 2:
                            return webUrl;
                        case 3:
                            return imageUrl;
                        case 4:
                            return pdfUrl;
                        case 5:
                            return shareUrl;
                    }
                    return null;
                }

                public java.lang.Object dispatch(int op, java.lang.Object... args) {
                    return readField(op, args);
                }
                public String getShareUrl() {
                    // Returns shareUrl only when 12027 leaves remainder 5; remainders 1 to 4
                    // return another link, which the caller cannot distinguish from a real
                    // shareUrl.
                    return (String) readField(12027);
                }
                public String getWebUrl() {
                    return (String) readField(342629);
                }
                public String getPdfUrl() {
                    // Passes 60114, the same op PubTypeInfo.getSortOrder uses; there the result is
                    // resolved through PubTypeInfo's own table and must be an Integer.
                    return (String) readField(60114);
                }
                public String getUrl() {
                    // The one getter here whose result follows without knowing the divisor. 1 % d
                    // is 1 for any divisor d of size greater than 1, so this returns url. If the
                    // divisor is 1 or -1, the remainder is 0 and the result is null.
                    return (String) readField(1);
                }
                public String getImageUrl() {
                    return (String) readField(258476);
                }
            }

            /**
             * Identifies the in-app document view. readField exposes docviewId alone, under
             * remainder 1, while docviewUrl and path are plain fields.
             */
            public static class DocviewInfo implements Serializable {
                public String docviewId;
                public String docviewUrl;
                public String path;

                private java.lang.Object readField(int op, java.lang.Object... args) {
                    switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                        case 1:
                            return docviewId;
                    }
                    return null;
                }

                public java.lang.Object dispatch(int op, java.lang.Object... args) {
                    return readField(op, args);
                }
                public String getDocviewId() {
                    // With a single String case the cast cannot throw; any remainder other than 1
                    // gives null even when docviewId is set.
                    return (String) readField(108199);
                }
            }

            /**
             * Descriptive record of a publication: ids, titles, dates kept as strings, counts and
             * flags. readField covers 19 of its fields under remainders 1 to 19, mixing String,
             * Integer and Boolean results. The rest, such as description, keywords or titleText,
             * are plain fields.
             */
            public static class BasicInfo implements Serializable {
                public Integer pageCount;
                public String pubId;
                public String pubCode;
                /**
                 * Dates in this class are plain strings; nothing here parses or validates their
                 * format, so comparing or sorting them requires the caller to parse them first.
                 */
                public String publishDate;
                public Integer priority;
                /**
                 * Boxed Boolean: null means the flag was not supplied, and using it directly in an
                 * if statement throws NullPointerException on unboxing. The same holds for every
                 * Boolean flag below.
                 */
                public Boolean isNew;
                public String languageCode;
                public Integer version;
                public String description;
                public Boolean isRead;
                public Boolean isPremium;
                public String subTitle;
                public Integer categoryId;
                public String sourceName;
                public String title;
                public Integer viewCount;
                public String updateDate;
                public String pubType;
                public String keywords;
                public Boolean isRestricted;
                public Boolean isFeatured;
                public Boolean isBookmarked;
                public String code;
                public String createdDate;
                public Boolean isFree;
                public String lastUpdated;
                public Integer versionNumber;
                public String subCategory;
                public Boolean isPublished;
                public Boolean isArchived;
                public Integer typeId;
                public String category;
                public String issueNumber;
                public String publisher;
                public Integer languageId;
                public Integer sequence;
                public String edition;
                public String subtitleText;
                public Boolean isActive;
                public String titleText;

                private java.lang.Object readField(int op, java.lang.Object... args) {
                    // With three result types in one table, each getter's cast depends on landing
                    // on a case of its own type. A String getter whose remainder is 3 gets
                    // isRestricted and throws ClassCastException. A Boolean getter landing on 7,
                    // 8, 10, 18 or 19 silently gets a different flag.
                    switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                        case 1:
                            return pubId;
                        case 2:
                            return title;
                        case 3:
                            return isRestricted;
                        case 4:
                            return subTitle;
                        case 5:
                            return version;
                        case 6:
                            return publishDate;
                        case 7:
                            return isRead;
                        case 8:
                            return isBookmarked;
                        case 9:
                            return pageCount;
                        case 10:
                            return isFeatured;
                        case 11:
                            return updateDate;
                        case 12:
                            return priority;
                        case 13:
                            return categoryId;
                        case 14:
                            return viewCount;
                        case 15:
                            return languageCode;
                        case 16:
                            return pubType;
                        case 17:
                            return sourceName;
                        case 18:
                            return isNew;
                        case 19:
                            return isPremium;
                    }
                    return null;
                }

                public java.lang.Object dispatch(int op, java.lang.Object... args) {
                    // Results from this dispatch may be a String, an Integer, a Boolean or null,
                    // depending on which of the 19 cases the remainder hits.
                    return readField(op, args);
                }
                public Boolean getIsPremium() {
                    // The result may be null both for an unset flag and for an unmatched op; treat
                    // null as unknown rather than false before unboxing.
                    return (Boolean) readField(216415);
                }
                public String getUpdateDate() {
                    return (String) readField(168319);
                }
                public Integer getPageCount() {
                    return (Integer) readField(270504);
                }
                public Integer getVersion() {
                    return (Integer) readField(390720);
                }
                public String getPubId() {
                    // Passes 114210 and returns pubId only on remainder 1. Any other String case,
                    // such as title or pubType, would pass the cast unnoticed.
                    return (String) readField(114210);
                }
                public Boolean getIsRead() {
                    return (Boolean) readField(342634);
                }
                public Integer getPriority() {
                    return (Integer) readField(318595);
                }
                public String getSubTitle() {
                    return (String) readField(150279);
                }
                public Boolean getIsNew() {
                    return (Boolean) readField(24062);
                }
                public String getPubType() {
                    return (String) readField(204390);
                }
                public Integer getViewCount() {
                    // An Integer getter landing on version, pageCount, priority or categoryId
                    // still passes its cast, so the count returned may belong to another field.
                    return (Integer) readField(72146);
                }
                public Boolean getIsRestricted() {
                    return (Boolean) readField(414762);
                }
                public Integer getCategoryId() {
                    return (Integer) readField(486904);
                }
                public String getLanguageCode() {
                    return (String) readField(504939);
                }
                public String getTitle() {
                    return (String) readField(492904);
                }
                public Boolean getIsBookmarked() {
                    return (Boolean) readField(372690);
                }
                public String getPublishDate() {
                    return (String) readField(252468);
                }
                public String getSourceName() {
                    return (String) readField(42094);
                }
                public Boolean getIsFeatured() {
                    return (Boolean) readField(390725);
                }
            }

            /**
             * A name-value label on a publication, with an optional Detail. readField gives
             * tagValue for remainder 1 and isVisible for remainder 2; tagName, detail and type are
             * plain fields.
             */
            public static class Tag implements Serializable {
                public String tagName;
                public String tagValue;
                public Boolean isVisible;
                public Detail detail;
                public String type;

                private java.lang.Object readField(int op, java.lang.Object... args) {
                    switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                        // A String and a Boolean case share this table, so getIsVisible landing on
                        // remainder 1 receives tagValue, and its Boolean cast throws
                        // ClassCastException.
                        case 1:
                            return tagValue;
                        case 2:
                            return isVisible;
                    }
                    return null;
                }

                public java.lang.Object dispatch(int op, java.lang.Object... args) {
                    return readField(op, args);
                }
                public Boolean getIsVisible() {
                    return (Boolean) readField(354651);
                }
                public String getTagValue() {
                    // Passes 366672, the same op Mappings.getSectorIds uses; each class resolves
                    // it through its own case table.
                    return (String) readField(366672);
                }

                /**
                 * Descriptive metadata behind a tag: codes, names, labels and classifications,
                 * plus a nested Mappings block and an Entity. readField returns 17 of its fields
                 * under remainders 1 to 17, mixing String, Integer, Mappings and Entity results.
                 * ticker, region, country, sector, currency, exchange and the label variants are
                 * plain fields.
                 */
                public static class Detail implements Serializable {

                    public String shortName;
                    public String type;

                    public String alias;
                    public String label;

                    public String subType;

                    public String parentCode;

                    public String category;
                    public String description;

                    public String symbol;

                    public String source;
                    public String code;
                    public String externalId;
                    public String displayName;
                    public String name;

                    public Integer weight;
                    public Integer rank;
                    public Mappings mappings;
                    public Entity entity;
                    public String shortLabel;
                    public String longLabel;
                    public Integer id;
                    public String ticker;
                    public String region;
                    public String country;
                    public String sector;
                    public String currency;
                    public String exchange;

                    private java.lang.Object readField(int op, java.lang.Object... args) {
                        // Four result types share this table. Remainders 4 and 8 return the nested
                        // Entity and Mappings rather than scalars, which the String and Integer
                        // getters' casts reject. Remainders 5 and 13 hold the only Integer cases.
                        switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                            case 1:
                                return code;
                            case 2:
                                return name;
                            case 3:
                                return displayName;
                            case 4:
                                return entity;
                            case 5:
                                return weight;
                            case 6:
                                return shortName;
                            case 7:
                                return description;
                            case 8:
                                return mappings;
                            case 9:
                                return category;
                            case 10:
                                return type;
                            case 11:
                                return subType;
                            case 12:
                                return source;
                            case 13:
                                return rank;
                            case 14:
                                return parentCode;
                            case 15:
                                return label;
                            case 16:
                                return externalId;
                            case 17:
                                return symbol;
                        }
                        return null;
                    }

                    public java.lang.Object dispatch(int op, java.lang.Object... args) {
                        return readField(op, args);
                    }
                    public Mappings getMappings() {
                        // Returns the nested Mappings only for remainder 8 and null otherwise, so
                        // callers must check for null before reading its lists.
                        return (Mappings) readField(234437);
                    }
                    public String getType() {
                        return (String) readField(174329);
                    }
                    public String getCategory() {
                        return (String) readField(78152);
                    }
                    public Integer getWeight() {
                        // Passes 342632. Only remainders 5 and 13 give an Integer, weight or rank,
                        // so the cast cannot tell those two apart.
                        return (Integer) readField(342632);
                    }
                    public String getLabel() {
                        return (String) readField(528983);
                    }
                    public String getName() {
                        // Passes 330607, the same op CePublication.getSeries uses; there the same
                        // remainder is read against CePublication's table of lists.
                        return (String) readField(330607);
                    }
                    public String getSubType() {
                        return (String) readField(390726);
                    }
                    public String getSymbol() {
                        return (String) readField(54116);
                    }
                    public String getDescription() {
                        return (String) readField(78150);
                    }
                    public String getParentCode() {
                        return (String) readField(414773);
                    }
                    public String getCode() {
                        // Passes 522958, also used by Entity.getEntityId and by the ProductGroup
                        // under RefProducts; each resolves it through its own table.
                        return (String) readField(522958);
                    }
                    public Entity getEntity() {
                        return (Entity) readField(396730);
                    }
                    public Integer getRank() {
                        return (Integer) readField(372695);
                    }

                    public String getSource() {
                        return (String) readField(366683);
                    }
                    public String getExternalId() {
                        return (String) readField(24060);
                    }

                    public String getDisplayName() {
                        // Passes 102190, also used by RefSubProducts.getProduct and
                        // Frequency.getFrequencyDesc, whose results are a Product and a String;
                        // equal ops carry no shared meaning across classes.
                        return (String) readField(102190);
                    }

                    public String getShortName() {
                        return (String) readField(408754);
                    }

                    /**
                     * Cross-reference lists that tie a tag's detail to codes, tickers, currencies,
                     * regions, products and coverages. readField reaches 20 of its fields under
                     * remainders 1 to 20. aliases, keywords, symbols, source, category,
                     * currencyIds and assetClassIds are plain fields.
                     */
                    public static class Mappings implements Serializable {
                        public List<String> countryCodes;

                        public String code;
                        public String status;
                        public String description;

                        public List<String> tickers;
                        public List<String> currencyCodes;
                        public Integer mappingId;

                        /**
                         * The element type is java.lang.Object, since no nested type named Object
                         * exists here. Elements come back untyped and need instanceof checks
                         * before use.
                         */
                        public List<Object> attributes;
                        public List<Coverages> coverages;
                        public List<CoverageRegions> coverageRegions;

                        public List<RefProducts> refProducts;

                        public List<Integer> subProductIds;
                        public List<RefSubProducts> refSubProducts;
                        public List<Integer> industryIds;

                        public List<Integer> sectorIds;
                        public List<Integer> countryIds;
                        public List<Integer> productIds;

                        public List<Integer> regionIds;

                        public String type;

                        public String name;
                        public List<Integer> assetClassIds;
                        public String source;
                        public List<String> aliases;
                        public List<String> keywords;
                        public List<String> symbols;
                        public String category;
                        public List<Integer> currencyIds;

                        private java.lang.Object readField(int op, java.lang.Object... args) {
                            // Fourteen cases hold Lists and six hold a String or Integer. Because
                            // List casts are unchecked, any List getter accepts any of the
                            // fourteen lists. For example, getSectorIds receiving countryCodes
                            // returns normally, and assigning an element to an Integer later
                            // throws ClassCastException.
                            switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                case 1:
                                    return sectorIds;
                                case 2:
                                    return productIds;
                                case 3:
                                    return subProductIds;
                                case 4:
                                    return code;
                                case 5:
                                    return name;
                                case 6:
                                    return mappingId;
                                case 7:
                                    return attributes;
                                case 8:
                                    return type;
                                case 9:
                                    return coverageRegions;
                                case 10:
                                    return coverages;
                                case 11:
                                    return countryCodes;
                                case 12:
                                    return currencyCodes;
                                case 13:
                                    return tickers;
                                case 14:
                                    return description;
                                case 15:
                                    return regionIds;
                                case 16:
                                    return refProducts;
                                case 17:
                                    return refSubProducts;
                                case 18:
                                    return status;
                                case 19:
                                    return countryIds;
                                case 20:
                                    return industryIds;
                            }
                            return null;
                        }

                        /**
                         * Returns a List, a String, an Integer or null. A caller of dispatch has
                         * no type information and must check both the container and its elements.
                         */
                        public java.lang.Object dispatch(int op, java.lang.Object... args) {
                            return readField(op, args);
                        }

                        public List<String> getCurrencyCodes() {
                            return (List<String>) readField(102199);
                        }

                        public Integer getMappingId() {
                            // Passes 540996 and expects an Integer. mappingId is the only Integer
                            // case here, so any other non-null result makes the cast throw.
                            return (Integer) readField(540996);
                        }
                        public List<RefProducts> getRefProducts() {
                            return (List<RefProducts>) readField(228434);
                        }
                        public String getDescription() {
                            return (String) readField(102201);
                        }
                        public List<Object> getAttributes() {
                            return (List<Object>) readField(222414);
                        }
                        public String getCode() {
                            return (String) readField(6015);
                        }
                        public List<Integer> getSectorIds() {
                            // Passes 366672. The List<Integer> cast checks only that a List came
                            // back; which of the fourteen lists it is depends on the remainder.
                            return (List<Integer>) readField(366672);
                        }
                        public List<Coverages> getCoverages() {
                            return (List<Coverages>) readField(426791);
                        }
                        public String getType() {
                            return (String) readField(210393);
                        }
                        public List<String> getTickers() {
                            return (List<String>) readField(318596);
                        }
                        public List<Integer> getCountryIds() {
                            return (List<Integer>) readField(258492);
                        }
                        public List<Integer> getIndustryIds() {
                            return (List<Integer>) readField(258493);
                        }
                        public List<Integer> getSubProductIds() {
                            return (List<Integer>) readField(354652);
                        }
                        public String getName() {
                            return (String) readField(270500);
                        }
                        public List<RefSubProducts> getRefSubProducts() {
                            return (List<RefSubProducts>) readField(396743);
                        }
                        public List<CoverageRegions> getCoverageRegions() {
                            return (List<CoverageRegions>) readField(348647);
                        }
                        public String getStatus() {
                            return (String) readField(102205);
                        }
                        public List<Integer> getRegionIds() {
                            return (List<Integer>) readField(258488);
                        }
                        public List<Integer> getProductIds() {
                            return (List<Integer>) readField(540992);
                        }
                        public List<String> getCountryCodes() {
                            return (List<String>) readField(78154);
                        }

                        /**
                         * Reference sub-product with its parent Product chain. readField returns
                         * id, code, product and name under remainders 1 to 4, so the nested
                         * Product is reachable through remainder 3.
                         */
                        public static class RefSubProducts implements Serializable {
                            public Integer refSubProductId;
                            public String refSubProductName;
                            public Product product;
                            public String refSubProductCode;

                            private java.lang.Object readField(int op, java.lang.Object... args) {
                                switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                    case 1:
                                        return refSubProductId;
                                    case 2:
                                        return refSubProductCode;
                                    case 3:
                                        return product;
                                    case 4:
                                        return refSubProductName;
                                }
                                return null;
                            }

                            public java.lang.Object dispatch(int op, java.lang.Object... args) {
                                return readField(op, args);
                            }
                            public String getRefSubProductCode() {
                                return (String) readField(372684);
                            }
                            public Integer getRefSubProductId() {
                                return (Integer) readField(42078);
                            }
                            public Product getProduct() {
                                // Returns the nested Product only for remainder 3. The Product
                                // cast rejects the Integer and String cases, so those remainders
                                // throw rather than return a wrong value.
                                return (Product) readField(102190);
                            }
                            public String getRefSubProductName() {
                                return (String) readField(528972);
                            }

                            /**
                             * Product above a RefSubProducts entry, linking upward through
                             * ProductSubGroup to ProductGroup. It is a distinct type from the
                             * other classes named Product in this model, so values cannot be moved
                             * between them without copying fields.
                             */
                            public static class Product implements Serializable {
                                public Integer productId;
                                public String productName;
                                public String productCode;
                                public ProductSubGroup productSubGroup;

                                private java.lang.Object readField(int op, java.lang.Object... args) {
                                    // Cases 1 to 4 give id, code, sub-group and name. The String
                                    // cases 2 and 4 are interchangeable under the String casts of
                                    // getProductCode and getProductName.
                                    switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                        case 1:
                                            return productId;
                                        case 2:
                                            return productCode;
                                        case 3:
                                            return productSubGroup;
                                        case 4:
                                            return productName;
                                    }
                                    return null;
                                }

                                public java.lang.Object dispatch(int op, java.lang.Object... args) {
                                    return readField(op, args);
                                }
                                public String getProductName() {
                                    return (String) readField(228422);
                                }
                                public ProductSubGroup getProductSubGroup() {
                                    return (ProductSubGroup) readField(36069);
                                }
                                public Integer getProductId() {
                                    // Passes 252463, the same op
                                    // ProductSubGroup.getProductSubGroupId uses one level down;
                                    // each resolves it through its own table.
                                    return (Integer) readField(252463);
                                }
                                public String getProductCode() {
                                    return (String) readField(468860);
                                }

                                /**
                                 * Middle level of the chain under RefSubProducts.Product. Its
                                 * productGroup is the nested ProductGroup declared inside it, not
                                 * the ProductGroup under RefProducts.
                                 */
                                public static class ProductSubGroup implements Serializable {
                                    public Integer productSubGroupId;
                                    public ProductGroup productGroup;
                                    public String productSubGroupName;
                                    public String productSubGroupCode;

                                    private java.lang.Object readField(int op, java.lang.Object... args) {
                                        // Same four-slot layout as Product: id, code, parent
                                        // group, name. Only remainder 3 yields the nested
                                        // ProductGroup.
                                        switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                            case 1:
                                                return productSubGroupId;
                                            case 2:
                                                return productSubGroupCode;
                                            case 3:
                                                return productGroup;
                                            case 4:
                                                return productSubGroupName;
                                        }
                                        return null;
                                    }

                                    public java.lang.Object dispatch(int op, java.lang.Object... args) {
                                        return readField(op, args);
                                    }
                                    public Integer getProductSubGroupId() {
                                        return (Integer) readField(252463);
                                    }
                                    public String getProductSubGroupCode() {
                                        return (String) readField(132244);
                                    }
                                    public String getProductSubGroupName() {
                                        return (String) readField(162301);
                                    }
                                    public ProductGroup getProductGroup() {
                                        return (ProductGroup) readField(336619);
                                    }

                                    /**
                                     * Top of the product chain under RefSubProducts. readField
                                     * maps remainders 1 to 3 to id, name and code; the two String
                                     * cases can stand in for each other under the String casts.
                                     */
                                    public static class ProductGroup implements Serializable {
                                        public Integer productGroupId;
                                        public String productGroupName;
                                        public String productGroupCode;

                                        private java.lang.Object readField(int op, java.lang.Object... args) {
                                            switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                                case 1:
                                                    return productGroupId;
                                                case 2:
                                                    return productGroupName;
                                                case 3:
                                                    return productGroupCode;
                                            }
                                            return null;
                                        }

                                        public java.lang.Object dispatch(int op, java.lang.Object... args) {
                                            return readField(op, args);
                                        }
                                        public Integer getProductGroupId() {
                                            return (Integer) readField(294540);
                                        }
                                        public String getProductGroupName() {
                                            return (String) readField(300552);
                                        }
                                        public String getProductGroupCode() {
                                            return (String) readField(420773);
                                        }
                                    }
                                }
                            }
                        }

                        /**
                         * Coverage descriptor in a Mappings entry. readField covers code,
                         * description, id and name under remainders 1 to 4, while scope and label
                         * are plain fields.
                         */
                        public static class Coverages implements Serializable {
                            public String coverageName;
                            public Integer coverageId;
                            public String coverageCode;
                            public String coverageDescription;
                            public String scope;
                            public String label;

                            private java.lang.Object readField(int op, java.lang.Object... args) {
                                // Three String cases and one Integer case. getCoverageId succeeds
                                // only on remainder 3, and the String getters can receive each
                                // other's values unnoticed.
                                switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                    case 1:
                                        return coverageCode;
                                    case 2:
                                        return coverageDescription;
                                    case 3:
                                        return coverageId;
                                    case 4:
                                        return coverageName;
                                }
                                return null;
                            }

                            public java.lang.Object dispatch(int op, java.lang.Object... args) {
                                return readField(op, args);
                            }
                            public Integer getCoverageId() {
                                return (Integer) readField(12025);
                            }
                            public String getCoverageName() {
                                return (String) readField(192356);
                            }
                            public String getCoverageDescription() {
                                return (String) readField(444816);
                            }
                            public String getCoverageCode() {
                                return (String) readField(240441);
                            }
                        }

                        /**
                         * Reference product entry. Its productSubGroup is
                         * RefProducts.ProductSubGroup, declared below, not the same-named class
                         * under RefSubProducts.Product, though both carry id, code, name and a
                         * parent group.
                         */
                        public static class RefProducts implements Serializable {
                            public Integer refProductId;
                            public String refProductCode;
                            public String refProductName;
                            public ProductSubGroup productSubGroup;

                            private java.lang.Object readField(int op, java.lang.Object... args) {
                                // Remainders 1 to 4 give id, code, sub-group and name. Only
                                // remainder 3 returns an object, and the ProductSubGroup cast
                                // rejects the others.
                                switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                    case 1:
                                        return refProductId;
                                    case 2:
                                        return refProductCode;
                                    case 3:
                                        return productSubGroup;
                                    case 4:
                                        return refProductName;
                                }
                                return null;
                            }

                            public java.lang.Object dispatch(int op, java.lang.Object... args) {
                                return readField(op, args);
                            }
                            public Integer getRefProductId() {
                                return (Integer) readField(204375);
                            }
                            public String getRefProductName() {
                                return (String) readField(84158);
                            }
                            public String getRefProductCode() {
                                return (String) readField(414761);
                            }
                            public ProductSubGroup getProductSubGroup() {
                                return (ProductSubGroup) readField(348641);
                            }

                            /**
                             * Sub-group under RefProducts, with its own nested ProductGroup. Its
                             * field order differs from the RefSubProducts version, but its case
                             * table maps the same roles to the same remainders.
                             */
                            public static class ProductSubGroup implements Serializable {
                                public Integer productSubGroupId;
                                public String productSubGroupName;
                                public String productSubGroupCode;
                                public ProductGroup productGroup;

                                private java.lang.Object readField(int op, java.lang.Object... args) {
                                    switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                        case 1:
                                            return productSubGroupId;
                                        case 2:
                                            return productSubGroupCode;
                                        case 3:
                                            return productGroup;
                                        case 4:
                                            return productSubGroupName;
                                    }
                                    return null;
                                }

                                public java.lang.Object dispatch(int op, java.lang.Object... args) {
                                    return readField(op, args);
                                }
                                public Integer getProductSubGroupId() {
                                    return (Integer) readField(534980);
                                }
                                public String getProductSubGroupName() {
                                    return (String) readField(216400);
                                }
                                public ProductGroup getProductGroup() {
                                    return (ProductGroup) readField(204377);
                                }
                                public String getProductSubGroupCode() {
                                    return (String) readField(252464);
                                }

                                /**
                                 * Top group under RefProducts. readField maps remainder 1 to the
                                 * Integer id and 2 and 3 to the String name and code.
                                 */
                                public static class ProductGroup implements Serializable {
                                    public String productGroupName;
                                    public Integer productGroupId;
                                    public String productGroupCode;

                                    private java.lang.Object readField(int op, java.lang.Object... args) {
                                        switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                            case 1:
                                                return productGroupId;
                                            case 2:
                                                return productGroupName;
                                            case 3:
                                                return productGroupCode;
                                        }
                                        return null;
                                    }

                                    public java.lang.Object dispatch(int op, java.lang.Object... args) {
                                        return readField(op, args);
                                    }
                                    public String getProductGroupName() {
                                        return (String) readField(216398);
                                    }
                                    public Integer getProductGroupId() {
                                        // Passes 522958, which also appears in Detail.getCode and
                                        // Entity.getEntityId; only this class's table decides that
                                        // an Integer is required here.
                                        return (Integer) readField(522958);
                                    }
                                    public String getProductGroupCode() {
                                        return (String) readField(204377);
                                    }
                                }
                            }
                        }

                        /**
                         * A coverage region with its RegionSet. readField covers id, name and
                         * regionSet under remainders 1 to 3, and code is a plain field.
                         */
                        public static class CoverageRegions implements Serializable {
                            public String coverageRegionName;
                            public Integer coverageRegionId;
                            public RegionSet regionSet;
                            public String code;

                            private java.lang.Object readField(int op, java.lang.Object... args) {
                                switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                    case 1:
                                        return coverageRegionId;
                                    case 2:
                                        return coverageRegionName;
                                    case 3:
                                        return regionSet;
                                }
                                return null;
                            }

                            public java.lang.Object dispatch(int op, java.lang.Object... args) {
                                return readField(op, args);
                            }
                            public String getCoverageRegionName() {
                                return (String) readField(312574);
                            }
                            public RegionSet getRegionSet() {
                                // Returns the RegionSet only for remainder 3. The Integer and
                                // String cases are rejected by the cast and throw instead of
                                // returning.
                                return (RegionSet) readField(396729);
                            }
                            public Integer getCoverageRegionId() {
                                return (Integer) readField(240441);
                            }

                            /**
                             * Region triple of id, code and name, reached from
                             * CoverageRegions.regionSet. readField maps them to remainders 1 to 3.
                             */
                            public static class RegionSet implements Serializable {
                                public Integer regionId;
                                public String regionName;
                                public String regionCode;

                                private java.lang.Object readField(int op, java.lang.Object... args) {
                                    switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                        case 1:
                                            return regionId;
                                        case 2:
                                            return regionCode;
                                        case 3:
                                            return regionName;
                                    }
                                    return null;
                                }
                                public String getRegionCode() {
                                    // Passes 204376, the same op Group.getGroupCode uses under
                                    // PubTypeInfo; the tables differ, so the remainder lands on
                                    // unrelated fields.
                                    return (String) readField(204376);
                                }

                                public java.lang.Object dispatch(int op, java.lang.Object... args) {
                                    return readField(op, args);
                                }
                                public String getRegionName() {
                                    return (String) readField(486894);
                                }
                                public Integer getRegionId() {
                                    return (Integer) readField(444815);
                                }
                            }
                        }
                    }

                    /**
                     * Identity block behind a tag detail: a numeric id and a list of localized
                     * names. readField gives entityId for remainder 1 and names for remainder 2.
                     */
                    public static class Entity implements Serializable {
                        public List<Name> names;
                        public Integer entityId;

                        private java.lang.Object readField(int op, java.lang.Object... args) {
                            // An Integer and a List share the table. getNames' unchecked List cast
                            // rejects the Integer, and getEntityId's cast rejects the List.
                            switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                case 1:
                                    return entityId;
                                case 2:
                                    return names;
                            }
                            return null;
                        }

                        public java.lang.Object dispatch(int op, java.lang.Object... args) {
                            return readField(op, args);
                        }
                        public List<Name> getNames() {
                            return (List<Name>) readField(186343);
                        }
                        public Integer getEntityId() {
                            return (Integer) readField(522958);
                        }

                        /**
                         * One localized name of an entity. readField covers value, id and locale
                         * under remainders 1 to 3, and text is a plain field.
                         */
                        public static class Name implements Serializable {
                            public Integer nameId;
                            public String nameValue;
                            public String nameLocale;
                            public String text;

                            private java.lang.Object readField(int op, java.lang.Object... args) {
                                switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                    case 1:
                                        return nameValue;
                                    case 2:
                                        return nameId;
                                    case 3:
                                        return nameLocale;
                                }
                                return null;
                            }

                            public java.lang.Object dispatch(int op, java.lang.Object... args) {
                                return readField(op, args);
                            }
                            public Integer getNameId() {
                                // Passes 414761, the same op used by
                                // RefProducts.getRefProductCode, the ProductGroup getter under
                                // PubTypeInfo.ProductInfo and AssetClassSubGroup.getSubGroupCode;
                                // each class reads it against its own table.
                                return (Integer) readField(414761);
                            }
                            public String getNameValue() {
                                return (String) readField(12023);
                            }
                            public String getNameLocale() {
                                return (String) readField(84157);
                            }
                        }
                    }
                }
            }

            /**
             * Downloadable document attached to a publication. Unlike most types here it has no
             * readField or getters, so every field, titles and permissions included, is read
             * directly and the remainder scheme does not apply.
             */
            public static class Document implements Serializable {
                public Integer documentVersion;
                public String documentId;
                public String documentName;
                public String documentUrl;
                public String documentType;
                public Boolean isDocumentVisible;
                public String fileName;
                public String mimeType;
                public String languageCode;
                public Boolean isDocumentFree;
                /**
                 * The element type resolves to the nested Document.Title, not to either class
                 * named Titles.
                 */
                public List<Title> titles;
                public Integer documentPageCount;
                public Boolean isDocumentActive;
                public Boolean isDownloadable;
                public Boolean isVisible;
                public Boolean isFree;
                public String ref;
                public String issueNumber;
                public String author;
                public String summary;
                public String mediaType;
                public String fileType;
                public String format;
                public String category;
                public List<String> permissions;
                public String thumbnailUrl;
                public String publishedOn;

                /**
                 * Document.Title also has no readField, so all six fields are plain; it is
                 * separate from both Titles classes even where field names overlap.
                 */
                public static class Title implements Serializable {
                    public String titleValue;
                    public String titleCode;
                    public String titleLocale;
                    public String language;
                    public String type;
                    public String text;
                }
            }

            /**
             * Link to a related publication. readField covers name, id and url under remainders 1
             * to 3; issueNumber, title and type are plain fields.
             */
            public static class RelatedPub implements Serializable {
                public String relatedId;
                public String relatedUrl;
                public String relatedName;
                public String issueNumber;
                public String title;
                public String type;

                private java.lang.Object readField(int op, java.lang.Object... args) {
                    // All three cases are Strings, so a getter landing on the wrong case returns
                    // another field's text instead of throwing.
                    switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                        case 1:
                            return relatedName;
                        case 2:
                            return relatedId;
                        case 3:
                            return relatedUrl;
                    }
                    return null;
                }

                public java.lang.Object dispatch(int op, java.lang.Object... args) {
                    return readField(op, args);
                }
                public String getRelatedId() {
                    // Passes 252464, also used by the RefProducts sub-group's
                    // getProductSubGroupCode; each class resolves it separately.
                    return (String) readField(252464);
                }
                public String getRelatedName() {
                    return (String) readField(102188);
                }
                public String getRelatedUrl() {
                    return (String) readField(72135);
                }
            }

            /**
             * Classification of a publication's type, with nested Language, ProductInfo and
             * GroupInfo. readField covers 11 fields under remainders 1 to 11. status,
             * displayOrder, priority, id, code and version are plain fields.
             */
            public static class PubTypeInfo implements Serializable {
                public String typeName;
                public Integer subCategoryId;
                public Integer templateId;
                public Integer level;
                public Integer pubTypeId;
                public Integer categoryId;
                public Integer parentTypeId;
                public Integer sortOrder;
                public Language language;
                public ProductInfo productInfo;
                public GroupInfo groupInfo;
                /**
                 * An Integer here, while the field named status is a Boolean in PubSeriesInfo and
                 * a String in Mappings; code that handles several of these types must not assume
                 * one type for the name.
                 */
                public Integer status;
                public Integer displayOrder;
                public Integer priority;
                public Integer id;
                public String code;
                public Integer version;

                private java.lang.Object readField(int op, java.lang.Object... args) {
                    // Seven Integer cases, one String and three nested objects. The Integer
                    // getters accept any of the seven Integer fields, so a wrong remainder can
                    // silently return, say, level in place of sortOrder.
                    switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                        case 1:
                            return pubTypeId;
                        case 2:
                            return parentTypeId;
                        case 3:
                            return groupInfo;
                        case 4:
                            return sortOrder;
                        case 5:
                            return categoryId;
                        case 6:
                            return subCategoryId;
                        case 7:
                            return level;
                        case 8:
                            return language;
                        case 9:
                            return typeName;
                        case 10:
                            return productInfo;
                        case 11:
                            return templateId;
                    }
                    return null;
                }
                public Integer getTemplateId() {
                    // Member order does not matter in Java, so getters declared before dispatch
                    // work the same as those after it.
                    return (Integer) readField(102198);
                }

                public java.lang.Object dispatch(int op, java.lang.Object... args) {
                    return readField(op, args);
                }
                public Integer getCategoryId() {
                    return (Integer) readField(360665);
                }
                public String getTypeName() {
                    return (String) readField(492911);
                }
                public Integer getSubCategoryId() {
                    return (Integer) readField(432798);
                }
                public GroupInfo getGroupInfo() {
                    return (GroupInfo) readField(174322);
                }
                public Integer getLevel() {
                    return (Integer) readField(330612);
                }
                public Language getLanguage() {
                    return (Language) readField(192360);
                }
                public Integer getPubTypeId() {
                    return (Integer) readField(318584);
                }
                public Integer getSortOrder() {
                    return (Integer) readField(60114);
                }
                public Integer getParentTypeId() {
                    return (Integer) readField(510937);
                }
                public ProductInfo getProductInfo() {
                    return (ProductInfo) readField(577066);
                }

                /**
                 * Language attached to a publication type. readField maps name, code and locale to
                 * remainders 1 to 3, and value is a plain field. It is a different type from
                 * PubSeriesInfo.Language despite identical fields.
                 */
                public static class Language implements Serializable {
                    public String languageLocale;
                    public String languageCode;
                    public String languageName;
                    public String value;

                    private java.lang.Object readField(int op, java.lang.Object... args) {
                        switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                            case 1:
                                return languageName;
                            case 2:
                                return languageCode;
                            case 3:
                                return languageLocale;
                        }
                        return null;
                    }

                    public java.lang.Object dispatch(int op, java.lang.Object... args) {
                        return readField(op, args);
                    }
                    public String getLanguageCode() {
                        return (String) readField(571047);
                    }
                    public String getLanguageName() {
                        return (String) readField(222408);
                    }
                    public String getLanguageLocale() {
                        return (String) readField(444817);
                    }
                }

                /**
                 * Links a publication type to a Group and a Department. Its groupId is a separate
                 * field from Group.groupId, and nothing here keeps the two equal.
                 */
                public static class GroupInfo implements Serializable {
                    public Integer groupId;
                    public Group group;
                    public Department department;

                    private java.lang.Object readField(int op, java.lang.Object... args) {
                        // One Integer and two nested objects. getGroup and getDepartment each
                        // accept only their own type and throw on the other, while getGroupId
                        // throws on either object.
                        switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                            case 1:
                                return department;
                            case 2:
                                return group;
                            case 3:
                                return groupId;
                        }
                        return null;
                    }

                    public java.lang.Object dispatch(int op, java.lang.Object... args) {
                        return readField(op, args);
                    }
                    public Group getGroup() {
                        return (Group) readField(426783);
                    }
                    public Integer getGroupId() {
                        return (Integer) readField(252465);
                    }
                    public Department getDepartment() {
                        return (Department) readField(90166);
                    }

                    /**
                     * Department pair of id and code, mapped to remainders 1 and 2.
                     */
                    public static class Department implements Serializable {
                        public Integer departmentId;
                        public String departmentCode;

                        private java.lang.Object readField(int op, java.lang.Object... args) {
                            switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                case 1:
                                    return departmentId;
                                case 2:
                                    return departmentCode;
                            }
                            return null;
                        }

                        public java.lang.Object dispatch(int op, java.lang.Object... args) {
                            return readField(op, args);
                        }
                        public Integer getDepartmentId() {
                            return (Integer) readField(210386);
                        }
                        public String getDepartmentCode() {
                            return (String) readField(553014);
                        }
                    }

                    public static class Group implements Serializable {
                        public Integer groupId;
                        public String groupCode;

                        /**
                         * Group pair of id and code under remainders 1 and 2; this groupId is
                         * distinct from GroupInfo.groupId.
                         */
                        private java.lang.Object readField(int op, java.lang.Object... args) {
                            switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                case 1:
                                    return groupId;
                                case 2:
                                    return groupCode;
                            }
                            return null;
                        }
                        public String getGroupCode() {
                            return (String) readField(204376);
                        }

                        public java.lang.Object dispatch(int op, java.lang.Object... args) {
                            return readField(op, args);
                        }
                        public Integer getGroupIdValue() {
                            // Named getGroupIdValue rather than getGroupId. It still goes through
                            // readField with 84155, so it returns groupId only for remainder 1.
                            return (Integer) readField(84155);
                        }
                    }
                }

                /**
                 * Product placement of a publication type at four levels: product, group,
                 * sub-group and sub-product. Each level is a small nested class of its own,
                 * distinct from the like-named classes elsewhere.
                 */
                public static class ProductInfo implements Serializable {
                    public Product product;
                    public ProductSubGroup productSubGroup;
                    public SubProduct subProduct;
                    public ProductGroup productGroup;

                    private java.lang.Object readField(int op, java.lang.Object... args) {
                        // Each case returns a different nested type, so every getter here accepts
                        // exactly one remainder and throws ClassCastException on the other three.
                        switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                            case 1:
                                return product;
                            case 2:
                                return productGroup;
                            case 3:
                                return productSubGroup;
                            case 4:
                                return subProduct;
                        }
                        return null;
                    }

                    public java.lang.Object dispatch(int op, java.lang.Object... args) {
                        return readField(op, args);
                    }
                    public ProductSubGroup getProductSubGroup() {
                        return (ProductSubGroup) readField(528971);
                    }
                    public Product getProduct() {
                        return (Product) readField(571046);
                    }
                    public SubProduct getSubProduct() {
                        return (SubProduct) readField(120224);
                    }
                    public ProductGroup getProductGroup() {
                        return (ProductGroup) readField(414761);
                    }

                    /**
                     * Sub-product id and code under remainders 1 and 2; only
                     * PubTypeInfo.ProductInfo has this level.
                     */
                    public static class SubProduct implements Serializable {
                        public Integer subProductId;
                        public String subProductCode;

                        private java.lang.Object readField(int op, java.lang.Object... args) {
                            switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                case 1:
                                    return subProductId;
                                case 2:
                                    return subProductCode;
                            }
                            return null;
                        }
                        public String getSubProductCode() {
                            return (String) readField(234431);
                        }

                        public java.lang.Object dispatch(int op, java.lang.Object... args) {
                            return readField(op, args);
                        }
                        public Integer getSubProductId() {
                            // Passes 294540, the same op ProductGroup.getProductGroupId uses under
                            // RefSubProducts; the classes resolve it independently.
                            return (Integer) readField(294540);
                        }
                    }

                    /**
                     * Product id and code pair for a publication type, with no name field, unlike
                     * the Product classes under RefSubProducts and PubSeriesInfo.
                     */
                    public static class Product implements Serializable {
                        public Integer productId;
                        public String productCode;

                        private java.lang.Object readField(int op, java.lang.Object... args) {
                            switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                case 1:
                                    return productId;
                                case 2:
                                    return productCode;
                            }
                            return null;
                        }
                        public String getProductCode() {
                            return (String) readField(450827);
                        }

                        public java.lang.Object dispatch(int op, java.lang.Object... args) {
                            return readField(op, args);
                        }
                        public Integer getProductId() {
                            return (Integer) readField(138254);
                        }
                    }

                    /**
                     * Group id and code pair under remainders 1 and 2, used only as
                     * PubTypeInfo.ProductInfo.productGroup.
                     */
                    public static class ProductGroup implements Serializable {
                        public Integer productGroupId;
                        public String productGroupCode;

                        private java.lang.Object readField(int op, java.lang.Object... args) {
                            switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                case 1:
                                    return productGroupId;
                                case 2:
                                    return productGroupCode;
                            }
                            return null;
                        }
                        public String getProductGroupCode() {
                            return (String) readField(474871);
                        }

                        public java.lang.Object dispatch(int op, java.lang.Object... args) {
                            return readField(op, args);
                        }
                        public Integer getProductGroupId() {
                            return (Integer) readField(336617);
                        }
                    }

                    /**
                     * Sub-group id and code pair. It has no parent link, unlike the
                     * ProductSubGroup classes under Mappings.
                     */
                    public static class ProductSubGroup implements Serializable {
                        public Integer productSubGroupId;
                        public String productSubGroupCode;

                        private java.lang.Object readField(int op, java.lang.Object... args) {
                            switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                case 1:
                                    return productSubGroupId;
                                case 2:
                                    return productSubGroupCode;
                            }
                            return null;
                        }
                        public String getProductSubGroupCode() {
                            return (String) readField(78145);
                        }

                        public java.lang.Object dispatch(int op, java.lang.Object... args) {
                            return readField(op, args);
                        }
                        public Integer getProductSubGroupId() {
                            return (Integer) readField(54100);
                        }
                    }
                }
            }

            /**
             * Series a publication belongs to: asset class, frequency, product, language and
             * ordering data. Its readField is the only one here that can write: remainders 11 and
             * 12 store args[0] into frequency and language, for use by the two setters. isActive,
             * status, label and id are plain fields.
             */
            public static class PubSeriesInfo implements Serializable {
                public AssetClassInfo assetClassInfo;
                public Frequency frequency;
                public Integer seriesOrder;
                public Boolean isSeriesActive;
                public Boolean isSeriesVisible;
                public String seriesName;
                public String seriesCode;
                public String seriesKey;
                public ProductInfo productInfo;
                public Language language;
                public Boolean isActive;
                /**
                 * A Boolean here, alongside isActive, isSeriesActive and isSeriesVisible; none of
                 * these flags is derived from another in this class.
                 */
                public Boolean status;
                public String label;
                public Integer id;

                private java.lang.Object readField(int op, java.lang.Object... args) {
                    // Kept in a local so the write cases can leave the switch with value still
                    // null; the method returns null after a write as well as after a miss.
                    java.lang.Object value = null;
                    switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                        case 1:
                            value = isSeriesActive;
                            break;
                        case 2:
                            value = assetClassInfo;
                            break;
                        case 3:
                            value = isSeriesVisible;
                            break;
                        case 4:
                            value = seriesCode;
                            break;
                        case 5:
                            value = frequency;
                            break;
                        case 6:
                            value = seriesOrder;
                            break;
                        case 7:
                            value = language;
                            break;
                        case 8:
                            value = seriesKey;
                            break;
                        case 9:
                            value = productInfo;
                            break;
                        case 10:
                            value = seriesName;
                            break;
                        case 11:
                            // Needs at least one argument whose type is Frequency or null. With an
                            // empty args, as every getter here passes, args[0] throws
                            // ArrayIndexOutOfBoundsException, and a non-Frequency argument throws
                            // ClassCastException. The reference is stored as given, so the
                            // caller's object is shared with this instance.
                            frequency = (Frequency) args[0];
                            break;
                        case 12:
                            // Same precondition as case 11, with Language. A setFrequency call
                            // whose op landed here would pass a Frequency and fail this cast.
                            language = (Language) args[0];
                            break;
                    }
                    return value;
                }

                public java.lang.Object dispatch(int op, java.lang.Object... args) {
                    // Through dispatch a caller can reach the write cases directly, so it must
                    // pass a matching argument whenever its op may land on remainder 11 or 12.
                    return readField(op, args);
                }
                public Frequency getFrequency() {
                    return (Frequency) readField(306566);
                }
                public Boolean getIsSeriesVisible() {
                    return (Boolean) readField(360663);
                }
                public String getSeriesKey() {
                    return (String) readField(360668);
                }
                public void setLanguage(Language language) {
                    // Writes language only if 510947 leaves remainder 12. Remainder 11 tries to
                    // store the Language as a Frequency and throws. A read remainder just returns
                    // a value that is dropped, so the field can stay unchanged without any signal.
                    this.readField(510947, language);
                }
                public AssetClassInfo getAssetClassInfo() {
                    return (AssetClassInfo) readField(571047);
                }
                public ProductInfo getProductInfo() {
                    return (ProductInfo) readField(30064);
                }
                public Integer getSeriesOrder() {
                    return (Integer) readField(426787);
                }
                public void setFrequency(Frequency frequency) {
                    // Counterpart for frequency with op 276517, which needs remainder 11. It
                    // returns nothing, so reading the public frequency field is the only way to
                    // confirm the write.
                    this.readField(276517, frequency);
                }
                public String getSeriesName() {
                    return (String) readField(288538);
                }
                public Language getLanguage() {
                    // A getter whose op lands on remainder 11 or 12 takes the write path with an
                    // empty args and throws ArrayIndexOutOfBoundsException instead of returning.
                    return (Language) readField(456843);
                }
                public String getSeriesCode() {
                    return (String) readField(162301);
                }
                public Boolean getIsSeriesActive() {
                    return (Boolean) readField(186342);
                }

                /**
                 * Language of a series, the type setLanguage takes. Although its fields match
                 * PubTypeInfo.Language, the two types cannot be assigned to each other.
                 */
                public static class Language implements Serializable {
                    public String languageCode;
                    public String languageName;
                    public String languageLocale;
                    public String value;

                    private java.lang.Object readField(int op, java.lang.Object... args) {
                        switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                            case 1:
                                return languageName;
                            case 2:
                                return languageCode;
                            case 3:
                                return languageLocale;
                        }
                        return null;
                    }
                    public String getLanguageCode() {
                        return (String) readField(240442);
                    }

                    public java.lang.Object dispatch(int op, java.lang.Object... args) {
                        return readField(op, args);
                    }
                    public String getLanguageLocale() {
                        return (String) readField(480883);
                    }
                    public String getLanguageName() {
                        return (String) readField(96177);
                    }
                }

                /**
                 * Product placement of a series at three levels, without the sub-product that
                 * PubTypeInfo.ProductInfo carries. Each level is a class nested here.
                 */
                public static class ProductInfo implements Serializable {
                    public ProductGroup productGroup;
                    public Product product;
                    public ProductSubGroup productSubGroup;

                    private java.lang.Object readField(int op, java.lang.Object... args) {
                        // Each case returns a different nested type, so each getter here has
                        // exactly one remainder that succeeds, and the other two throw
                        // ClassCastException.
                        switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                            case 1:
                                return product;
                            case 2:
                                return productGroup;
                            case 3:
                                return productSubGroup;
                        }
                        return null;
                    }

                    public java.lang.Object dispatch(int op, java.lang.Object... args) {
                        return readField(op, args);
                    }
                    public ProductGroup getProductGroup() {
                        return (ProductGroup) readField(492904);
                    }
                    public Product getProduct() {
                        return (Product) readField(547002);
                    }
                    public ProductSubGroup getProductSubGroup() {
                        return (ProductSubGroup) readField(42080);
                    }

                    /**
                     * Product under a series. readField maps id, code and name to remainders 1 to
                     * 3.
                     */
                    public static class Product implements Serializable {
                        public Integer productId;
                        public String productName;
                        public String productCode;

                        private java.lang.Object readField(int op, java.lang.Object... args) {
                            switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                case 1:
                                    return productId;
                                case 2:
                                    return productCode;
                                case 3:
                                    return productName;
                            }
                            return null;
                        }

                        public java.lang.Object dispatch(int op, java.lang.Object... args) {
                            return readField(op, args);
                        }
                        public String getProductName() {
                            // Passes 96179, which ProductGroup.getProductGroupName next to it also
                            // passes; the two classes still resolve it separately.
                            return (String) readField(96179);
                        }
                        public Integer getProductId() {
                            return (Integer) readField(234430);
                        }
                        public String getProductCode() {
                            return (String) readField(264486);
                        }
                    }

                    /**
                     * Group under a series with id, code and name under remainders 1 to 3. Its
                     * field order differs from Product's, but its case layout is the same.
                     */
                    public static class ProductGroup implements Serializable {
                        public Integer productGroupId;
                        public String productGroupCode;
                        public String productGroupName;

                        private java.lang.Object readField(int op, java.lang.Object... args) {
                            switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                case 1:
                                    return productGroupId;
                                case 2:
                                    return productGroupCode;
                                case 3:
                                    return productGroupName;
                            }
                            return null;
                        }

                        public java.lang.Object dispatch(int op, java.lang.Object... args) {
                            return readField(op, args);
                        }
                        public Integer getProductGroupId() {
                            return (Integer) readField(144265);
                        }
                        public String getProductGroupName() {
                            return (String) readField(96179);
                        }
                        public String getProductGroupCode() {
                            return (String) readField(276508);
                        }
                    }

                    /**
                     * Sub-group under a series with id, code and name under remainders 1 to 3.
                     */
                    public static class ProductSubGroup implements Serializable {
                        public Integer productSubGroupId;
                        public String productSubGroupName;
                        public String productSubGroupCode;

                        private java.lang.Object readField(int op, java.lang.Object... args) {
                            switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                case 1:
                                    return productSubGroupId;
                                case 2:
                                    return productSubGroupCode;
                                case 3:
                                    return productSubGroupName;
                            }
                            return null;
                        }
                        public String getProductSubGroupCode() {
                            return (String) readField(420772);
                        }
                        public String getProductSubGroupName() {
                            return (String) readField(534982);
                        }

                        public java.lang.Object dispatch(int op, java.lang.Object... args) {
                            return readField(op, args);
                        }
                        public Integer getProductSubGroupId() {
                            // Traceable without the divisor: 1 % d is 1 for any divisor of size
                            // greater than 1, giving productSubGroupId. A divisor of 1 or -1 gives
                            // remainder 0 and null.
                            return (Integer) readField(1);
                        }
                    }
                }

                /**
                 * Publishing frequency of a series. readField maps name, code and description to
                 * remainders 1 to 3, and value is a plain field.
                 */
                public static class Frequency implements Serializable {
                    public String frequencyCode;
                    public String frequencyName;
                    public String frequencyDesc;
                    public String value;

                    private java.lang.Object readField(int op, java.lang.Object... args) {
                        // All cases are Strings, so these getters never throw a
                        // ClassCastException; a wrong remainder returns another frequency text.
                        switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                            case 1:
                                return frequencyName;
                            case 2:
                                return frequencyCode;
                            case 3:
                                return frequencyDesc;
                        }
                        return null;
                    }
                    public String getFrequencyCode() {
                        return (String) readField(246453);
                    }
                    public String getFrequencyDesc() {
                        return (String) readField(102190);
                    }

                    public java.lang.Object dispatch(int op, java.lang.Object... args) {
                        return readField(op, args);
                    }
                    public String getFrequencyName() {
                        return (String) readField(559024);
                    }
                }

                /**
                 * Asset class placement of a series at four levels: class, group, sub-group and
                 * sub-class, each a small nested class with id, name and code.
                 */
                public static class AssetClassInfo implements Serializable {
                    public AssetClassGroup assetClassGroup;
                    public AssetClass assetClass;
                    public SubAssetClass subAssetClass;
                    public AssetClassSubGroup assetClassSubGroup;

                    private java.lang.Object readField(int op, java.lang.Object... args) {
                        // Each case is a different nested type, so every getter here succeeds on
                        // one remainder only and throws ClassCastException on the other three.
                        switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                            case 1:
                                return assetClass;
                            case 2:
                                return assetClassGroup;
                            case 3:
                                return assetClassSubGroup;
                            case 4:
                                return subAssetClass;
                        }
                        return null;
                    }
                    public AssetClass getAssetClass() {
                        return (AssetClass) readField(258474);
                    }
                    public AssetClassSubGroup getAssetClassSubGroup() {
                        return (AssetClassSubGroup) readField(42080);
                    }
                    public SubAssetClass getSubAssetClass() {
                        return (SubAssetClass) readField(306565);
                    }

                    public java.lang.Object dispatch(int op, java.lang.Object... args) {
                        return readField(op, args);
                    }
                    public AssetClassGroup getAssetClassGroup() {
                        return (AssetClassGroup) readField(120222);
                    }

                    public static class AssetClass implements Serializable {
                        public Integer assetClassId;
                        public String assetClassName;
                        public String assetClassCode;

                        /**
                         * Asset class id, code and name under remainders 1 to 3; the two String
                         * getters can receive each other's value unnoticed.
                         */
                        private java.lang.Object readField(int op, java.lang.Object... args) {
                            switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                case 1:
                                    return assetClassId;
                                case 2:
                                    return assetClassCode;
                                case 3:
                                    return assetClassName;
                            }
                            return null;
                        }
                        public String getAssetClassCode() {
                            return (String) readField(30057);
                        }
                        public Integer getAssetClassId() {
                            return (Integer) readField(318584);
                        }
                        public String getAssetClassName() {
                            return (String) readField(78146);
                        }

                        public java.lang.Object dispatch(int op, java.lang.Object... args) {
                            return readField(op, args);
                        }
                    }

                    public static class AssetClassGroup implements Serializable {
                        public Integer groupId;
                        public String groupName;
                        public String groupCode;

                        /**
                         * Group id, code and name under remainders 1 to 3, the same layout as
                         * AssetClass.
                         */
                        private java.lang.Object readField(int op, java.lang.Object... args) {
                            switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                case 1:
                                    return groupId;
                                case 2:
                                    return groupCode;
                                case 3:
                                    return groupName;
                            }
                            return null;
                        }

                        public java.lang.Object dispatch(int op, java.lang.Object... args) {
                            return readField(op, args);
                        }
                        public String getGroupCode() {
                            return (String) readField(18035);
                        }
                        public Integer getGroupId() {
                            return (Integer) readField(234430);
                        }
                        public String getGroupName() {
                            return (String) readField(258476);
                        }
                    }

                    public static class AssetClassSubGroup implements Serializable {
                        public Integer subGroupId;
                        public String subGroupName;
                        public String subGroupCode;

                        /**
                         * Sub-group id, code and name under remainders 1 to 3.
                         */
                        private java.lang.Object readField(int op, java.lang.Object... args) {
                            switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                case 1:
                                    return subGroupId;
                                case 2:
                                    return subGroupCode;
                                case 3:
                                    return subGroupName;
                            }
                            return null;
                        }
                        public String getSubGroupCode() {
                            return (String) readField(414761);
                        }
                        public Integer getSubGroupId() {
                            return (Integer) readField(396727);
                        }

                        public java.lang.Object dispatch(int op, java.lang.Object... args) {
                            return readField(op, args);
                        }
                        public String getSubGroupName() {
                            return (String) readField(276509);
                        }
                    }

                    public static class SubAssetClass implements Serializable {
                        public Integer subAssetId;
                        public String subAssetName;
                        public String subAssetCode;

                        /**
                         * Sub-class id, code and name under remainders 1 to 3.
                         */
                        private java.lang.Object readField(int op, java.lang.Object... args) {
                            switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                                case 1:
                                    return subAssetId;
                                case 2:
                                    return subAssetCode;
                                case 3:
                                    return subAssetName;
                            }
                            return null;
                        }
                        public String getSubAssetCode() {
                            return (String) readField(565036);
                        }
                        public Integer getSubAssetId() {
                            return (Integer) readField(498914);
                        }

                        public java.lang.Object dispatch(int op, java.lang.Object... args) {
                            return readField(op, args);
                        }
                        public String getSubAssetName() {
                            return (String) readField(468861);
                        }
                    }
                }
            }

            /**
             * Short summary text of a publication. readField exposes summaryText alone, under
             * remainder 1, while summaryLocale and summaryType are plain fields.
             */
            public static class Summaries implements Serializable {
                public String summaryLocale;
                public String summaryType;
                public String summaryText;

                /**
                 * Single String case, so getSummaryText never throws; any remainder other than 1
                 * gives null.
                 */
                private java.lang.Object readField(int op, java.lang.Object... args) {
                    switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                        case 1:
                            return summaryText;
                    }
                    return null;
                }

                public java.lang.Object dispatch(int op, java.lang.Object... args) {
                    return readField(op, args);
                }
                public String getSummaryText() {
                    return (String) readField(336617);
                }
            }

            /**
             * Media item attached to a publication. readField gives multimediaUrl for remainder 1
             * and multimediaTitles for remainder 2; name, type and id are plain fields. Inside
             * this class Titles means Multimedia.Titles.
             */
            public static class Multimedia implements Serializable {
                public String multimediaUrl;
                public String multimediaName;
                public String multimediaType;
                public String multimediaId;
                public List<Titles> multimediaTitles;

                public static class Titles implements Serializable {
                    public String titleId;
                    public String titleLocale;
                    public String titleText;
                    public String titleType;

                    /**
                     * Three String cases, text, id and locale under remainders 1 to 3; titleType
                     * is a plain field.
                     */
                    private java.lang.Object readField(int op, java.lang.Object... args) {
                        switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                            case 1:
                                return titleText;
                            case 2:
                                return titleId;
                            case 3:
                                return titleLocale;
                        }
                        return null;
                    }

                    public java.lang.Object dispatch(int op, java.lang.Object... args) {
                        return readField(op, args);
                    }
                    public String getTitleText() {
                        return (String) readField(462848);
                    }
                    public String getTitleId() {
                        return (String) readField(24046);
                    }
                    public String getTitleLocale() {
                        // Traceable without the divisor: 3 % d is 3 when the divisor's size
                        // exceeds 3, giving titleLocale. For a divisor of size 2, the remainder is
                        // 1 and titleText comes back. For size 3 or 1, the remainder is 0 and the
                        // result is null.
                        return (String) readField(3);
                    }
                }

                /**
                 * Declared after the nested Titles, which Java allows; the nested class's own
                 * readField is separate and private to it.
                 */
                private java.lang.Object readField(int op, java.lang.Object... args) {
                    switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                        case 1:
                            return multimediaUrl;
                        case 2:
                            return multimediaTitles;
                    }
                    return null;
                }
                public String getMultimediaUrl() {
                    return (String) readField(571046);
                }

                public java.lang.Object dispatch(int op, java.lang.Object... args) {
                    return readField(op, args);
                }
                public List<Titles> getMultimediaTitles() {
                    return (List<Titles>) readField(288530);
                }
            }

            /**
             * Distribution channel of a publication. readField maps id, type and name to
             * remainders 1 to 3.
             */
            public static class Distribution implements Serializable {
                public String distributionType;
                public Integer distributionId;
                public String distributionName;

                /**
                 * One Integer and two String cases. getDistributionId throws on remainders 2 and
                 * 3, while the String getters can swap type and name unnoticed.
                 */
                private java.lang.Object readField(int op, java.lang.Object... args) {
                    switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                        case 1:
                            return distributionId;
                        case 2:
                            return distributionType;
                        case 3:
                            return distributionName;
                    }
                    return null;
                }

                public java.lang.Object dispatch(int op, java.lang.Object... args) {
                    return readField(op, args);
                }
                public String getDistributionType() {
                    return (String) readField(589080);
                }
                public String getDistributionName() {
                    return (String) readField(288531);
                }
                public Integer getDistributionId() {
                    return (Integer) readField(450826);
                }
            }

            /**
             * Title of a publication, the element type of CePublication.titles. readField exposes
             * titleText alone, under remainder 1, and locale and type are plain fields.
             */
            public static class Titles implements Serializable {
                public String titleText;
                public String titleLocale;
                public String titleType;

                private java.lang.Object readField(int op, java.lang.Object... args) {
                    switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                        case 1:
                            return titleText;
                    }
                    return null;
                }

                public java.lang.Object dispatch(int op, java.lang.Object... args) {
                    return readField(op, args);
                }
                public String getTitleText() {
                    return (String) readField(330606);
                }
            }
        }

        /** The subscription that a subscribe answer names. */
        public Subscription subscription;

        /**
         * Holds the id of the subscription a subscribe answer names. It has no readField, so id is
         * read directly and is null when the answer carries none.
         */
        public static class Subscription implements Serializable {
            public String id;
        }
    }

    /**
     * Outcome of the request as a numeric code and a message. readField exposes statusCode alone,
     * under remainder 1, and statusMessage is a plain field.
     */
    public static class Status implements Serializable {
        public Integer statusCode;
        public String statusMessage;

        private java.lang.Object readField(int op, java.lang.Object... args) {
            // Single Integer case; every other remainder, 0 and negatives included, gives null.
            switch(op % (0x83c49a4c ^ KeyProvider.nextInt())) {
                case 1:
                    return statusCode;
            }
            return null;
        }

        public java.lang.Object dispatch(int op, java.lang.Object... args) {
            return readField(op, args);
        }
        public Integer getStatusCode() {
            // Returns statusCode only when 414760 leaves remainder 1. The result may be null even
            // when a code was received, so check before unboxing or comparing with ==.
            return (Integer) readField(414760);
        }
    }
}
