// Stand-in for OneTrust's headless consent SDK (not served): the parameters of startSDK.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
    public final OTProfileSyncParams profileSyncParams;
    public final String countryCode;

    OTSdkParams(OTProfileSyncParams profileSyncParams, String countryCode) {
        this.profileSyncParams = profileSyncParams;
        this.countryCode = countryCode;
    }

    public static class SdkParamsBuilder {
        private OTProfileSyncParams profileSyncParams;
        private String countryCode;

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public SdkParamsBuilder setProfileSyncParams(OTProfileSyncParams profileSyncParams) {
            this.profileSyncParams = profileSyncParams;
            return this;
        }

        public SdkParamsBuilder setOTCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public OTSdkParams build() {
            return new OTSdkParams(profileSyncParams, countryCode);
        }
    }
}
