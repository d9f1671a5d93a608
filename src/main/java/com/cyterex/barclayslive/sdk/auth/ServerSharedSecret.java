/*
 * Holds server-issued values used to build an authentication message, plus session and account
 * flags. Its setters turn non-empty strings into byte arrays, Base64 for iv, wrapKey and password
 * and hex for aesKey, and throw IllegalArgumentException for an empty string; invoke exposes the
 * getters and setters behind numeric codes.
 */
package com.cyterex.barclayslive.sdk.auth;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import app.live.support.NavigationServiceInitializer;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SearchResultsListener;
import app.live.support.ShortLookup;

import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

public class ServerSharedSecret {
    public byte[] aesKey;
    public byte[] iv;
    public byte[] wrapKey;
    public byte[] password;
    public String userId;
    public String deviceId;
    public boolean expired;
    public boolean locked;
    /**
     * Starts empty, so hasSessionToken is false until this public field is assigned.
     */
    public String sessionToken = "";

    // Entry point that selects an operation by its numeric code.
    public Object invoke(int code, Object... args) {
        Object o = null;
        // Cases 1 to 5 return a getter's value, cases 6 to 9 call a setter with args[0] cast to
        // String and return null, and any other remainder returns null.
        switch (code % (0x83c49a4c ^ RandomGenerator2.seed())) {
            case 1:
                o = this.getSessionToken();
                break;
            case 2:
                o = this.getDeviceId();
                break;
            case 3:
                o = this.hasSessionToken();
                break;
            case 4:
                o = this.isLocked();
                break;
            case 5:
                o = this.isExpired();
                break;
            case 6:
                this.setIv((String) args[0]);
                break;
            case 7:
                this.setChallenge((String) args[0]);
                break;
            case 8:
                this.setPassword((String) args[0]);
                break;
            case 9:
                this.setAesKey((String) args[0]);
                break;
            default:
                return null;
        }
        return o;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public String getSessionToken() {
        return this.sessionToken;
    }

    public boolean hasSessionToken() {
        return !this.sessionToken.isEmpty();
    }

    public boolean isExpired() {
        return this.expired;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * A null value throws NullPointerException at length(); only the empty string gets the
     * explicit IllegalArgumentException.
     */
    public void setIv(String value) {
        if (value.length() == 0) {
            String message = NavigationServiceInitializer.decodeString("",
                    (short) (RandomSeeds.nextSeed() ^ 0xffffba65), (short) (RandomSeeds.nextSeed() ^ 0xffff9e0b));
            throw new IllegalArgumentException(message);
        }
        // Replaces any previous iv; buildAuthMessage passes it as the modulus argument.
        this.iv = Base64.decode(value);
    }

    public void setChallenge(String challenge) {
        if (challenge.length() != 0) {
            // The challenge is stored in wrapKey, which buildAuthMessage passes as the shared key.
            this.wrapKey = Base64.decode(challenge);
        } else {
            // Message characters are mapped using a key from RandomGenerator and ShortLookup.table
            // entries cycled by index.
            short key = (short) (RandomGenerator.nextInt2() ^ 0x12b1);
            int[] codes = new int["".length()];
            int i = 0;
            for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); i++) {
                int c = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(c);
                int offset = transform.keyOffset(c);
                short[] table = ShortLookup.table;
                codes[i] = transform.mapChar(offset - (table[i % table.length] ^ (i + key)));
            }
            throw new IllegalArgumentException(new String(codes, 0, i));
        }
    }

    public void setPassword(String value) {
        if (value.length() != 0) {
            // These decoded bytes are later masked and then zeroed by encryptAuthMessage.
            this.password = Base64.decode(value);
        } else {
            short key = (short) (MersenneTwister.nextInt() ^ 0xffffc4f2);
            int[] codes = new int["".length()];
            int i = 0;
            for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); i++) {
                int c = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(c);
                codes[i] = transform.mapChar(key + key + i + transform.keyOffset(c));
            }
            throw new IllegalArgumentException(new String(codes, 0, i));
        }
    }

    public void setAesKey(String value) {
        if (value.length() == 0) {
            String message = SearchResultsListener.decodeString("",
                    (short) (RandomLong.nextInt() ^ 0xffff93b2));
            throw new IllegalArgumentException(message);
        }
        // Unlike the other setters this expects hexadecimal, two characters per byte, so a
        // 32-character string gives 16 bytes.
        this.aesKey = Hex.decode(value);
    }
}
