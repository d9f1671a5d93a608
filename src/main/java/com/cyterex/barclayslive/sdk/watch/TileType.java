package com.cyterex.barclayslive.sdk.watch;

/** The kind of a home tile, with whether its content, its subscription and its link can be changed or shared. */
public enum TileType {
    ANALYST(false, true, true),
    CHART(true, false, false),
    CHART_BATCH(true, false, false),
    COMPANY(false, true, true),
    TRENDING(false, false, true),
    RECOMMEND(false, false, true),
    FEATURED(false, false, true),
    PRODUCT(false, true, true),
    MAGAZINE(false, false, true),
    EQ_TICKER(true, false, false),
    MULTIPART(false, false, true),
    FIXED_TILE(false, false, false),
    UNKNOWN(false, false, false);

    private final boolean editable;
    private final boolean subscriptionEditable;
    private final boolean shareable;

    TileType(boolean editable, boolean subscriptionEditable, boolean shareable) {
        this.editable = editable;
        this.subscriptionEditable = subscriptionEditable;
        this.shareable = shareable;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isSubscriptionEditable() {
        return subscriptionEditable;
    }

    public boolean isShareable() {
        return shareable;
    }

    /** Whether the tile lists publications that can be kept offline (charts and tickers are live data). */
    public boolean isOfflineable() {
        return this != CHART && this != CHART_BATCH && this != EQ_TICKER && this != UNKNOWN;
    }

    /** Whether the tile's content is a list of publications, so that a tile without any is dropped. */
    public boolean isPublicationTile() {
        return isOfflineable();
    }
}
