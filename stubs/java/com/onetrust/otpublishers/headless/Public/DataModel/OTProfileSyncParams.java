// Stand-in for OneTrust's headless consent SDK (not served): the profile (user identifier) that consent belongs to.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTProfileSyncParams {
    public final String identifier;
    public String syncProfile;

    OTProfileSyncParams(String identifier) {
        this.identifier = identifier;
    }

    public static class OTProfileSyncParamsBuilder {
        private String identifier;
        private String syncProfile;

        public static OTProfileSyncParamsBuilder newInstance() {
            return new OTProfileSyncParamsBuilder();
        }

        public OTProfileSyncParamsBuilder setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public OTProfileSyncParamsBuilder setSyncProfile(String syncProfile) {
            this.syncProfile = syncProfile;
            return this;
        }

        public OTProfileSyncParams build() {
            OTProfileSyncParams params = new OTProfileSyncParams(identifier);
            params.syncProfile = syncProfile;
            return params;
        }
    }
}
