package app.live.support;

/**
 * Answers the fingerprint challenge: signs it and sends the sign-in (see ChallengeHandler).
 */
public class FingerprintChallengeHandler extends ChallengeHandler {

    public FingerprintChallengeHandler(FingerprintAuthListener2 owner) {
        super(owner);
    }
}
