package com.cyterex.barclayslive.sdk.auth.twofa;

/**
 * The two-factor token that this device keeps after a verified sign-in, and how it was verified.
 */
public class TwoFAData {

    /** How the second factor was given. */
    public enum LoginType {
        SMS(1, "sms"),
        EMAIL(2, "email"),
        APP(3, "app");

        public final int code;
        public final String label;

        LoginType(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /** 3: the type of a label; 4: the type of a code. */
        public static Object dispatch(int op, Object... args) {
            for (LoginType type : values()) {
                if (op % 6011 == 3 ? type.label.equalsIgnoreCase((String) args[0]) : type.code == (Integer) args[0]) {
                    return type;
                }
            }
            return op % 6011 == 3 ? SMS : null;
        }
    }

    /** The token is the time of the verified sign-in. */
    public final long token;
    public final long timestamp;
    public final int loginTypeCode;

    public TwoFAData(long token, int loginTypeCode) {
        this.token = token;
        this.timestamp = token;
        this.loginTypeCode = loginTypeCode;
    }

    public String getToken() {
        return String.valueOf(token);
    }
}
