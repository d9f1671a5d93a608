package com.cyterex.barclayslive.app.live.activity;

public interface HasPubId {

    long getPubId();
}
