// Stand-in for OneTrust's headless consent SDK (not served): the profile (user identifier) that consent belongs to.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTProfileSyncParams {
    public final String identifier;

    OTProfileSyncParams(String identifier) {
        this.identifier = identifier;
    }

    public static class OTProfileSyncParamsBuilder {
        private String identifier;

        public static OTProfileSyncParamsBuilder newInstance() {
            return new OTProfileSyncParamsBuilder();
        }

        public OTProfileSyncParamsBuilder setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public OTProfileSyncParams build() {
            return new OTProfileSyncParams(identifier);
        }
    }
}
