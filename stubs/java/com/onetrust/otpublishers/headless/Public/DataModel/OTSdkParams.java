// Stand-in for OneTrust's headless consent SDK (not served): the parameters of startSDK.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
    public final OTProfileSyncParams profileSyncParams;
    public final String countryCode;
    public String createProfile;

    OTSdkParams(OTProfileSyncParams profileSyncParams, String countryCode) {
        this.profileSyncParams = profileSyncParams;
        this.countryCode = countryCode;
    }

    public static class SdkParamsBuilder {
        private OTProfileSyncParams profileSyncParams;
        private String countryCode;
        private String createProfile;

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

        public SdkParamsBuilder shouldCreateProfile(String createProfile) {
            this.createProfile = createProfile;
            return this;
        }

        public OTSdkParams build() {
            OTSdkParams params = new OTSdkParams(profileSyncParams, countryCode);
            params.createProfile = createProfile;
            return params;
        }
    }
}
