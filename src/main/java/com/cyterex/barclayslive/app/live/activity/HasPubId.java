package com.cyterex.barclayslive.app.live.activity;

public interface HasPubId {

    long getPubId();

    /** The key of the publication; none by default. */
    default String getPublicationKey() {
        return null;
    }
}
