package com.cyterex.barclayslive.sdk.auth.callback;

import com.cyterex.barclayslive.sdk.Parser;

import org.json.JSONObject;

/**
 * The server's challenge for a fingerprint sign-in, to be signed with the device's key.
 */
public class ChallengeResponse {

    public static final ChallengeResponseParser PARSER = new ChallengeResponseParser();

    public final String challenge;

    public ChallengeResponse(String challenge) {
        this.challenge = challenge;
    }

    public String getChallenge() {
        return challenge;
    }

    /** Reads the challenge of the answer. */
    public static final class ChallengeResponseParser implements Parser<ChallengeResponse> {
        @Override
        public ChallengeResponse parse(JSONObject json) {
            return new ChallengeResponse(json.optString("challenge"));
        }
    }
}
