package com.cyterex.barclayslive.app.live.feature;

/** The features that the FeatureManager checks by name: the default one and offline reading. */
public enum FeatureType {
    DEFAULT("default"),
    OFFLINE("offline");

    public final String id;
    public final String featureName;

    FeatureType(String id) {
        this.id = id;
        this.featureName = id;
    }

    public String getKey() {
        return id;
    }
}
