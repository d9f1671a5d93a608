/*
 * Receives the outcome of fingerprint registration and passes it on to an
 * AuthManager.AuthListener. Each callback forwards a fixed id into handleRegistrationResult, which
 * reduces it modulo a runtime-derived value. Case 5 forwards a request error, case 6 hands a
 * key-tool exception to an AuthListener static routine, and case 7 stores the account id, device
 * token, domain value and a zeroed integer in the fingerprint preferences before reporting
 * success. Ids matching no case go to the superclass dispatch. loadBytes separately reaches a
 * static (long, int) method through reflection and returns the byte array it produces.
 */
package app.live.support;

import android.content.SharedPreferences;

import com.cyterex.barclayslive.app.live.manager.AuthManager;
import com.cyterex.barclayslive.sdk.auth.AuthEngine;
import com.cyterex.barclayslive.sdk.auth.callback.BaseAuthResponse;
import com.cyterex.barclayslive.sdk.auth.callback.FingerprintRegistrationCallback;
import com.cyterex.barclayslive.sdk.auth.fingerprint.FingerprintSettings;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyToolsException;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FingerprintRegistrationHandler extends FingerprintRegistrationCallback {
    public final AuthManager manager;
    public final AuthManager.AuthListener listener;
    public final AuthEngine.Domain domain;
    public final String accountId;
    public final String deviceToken;

    public FingerprintRegistrationHandler(AuthManager manager, AuthManager.AuthListener listener, AuthEngine.Domain domain, String accountId, String deviceToken) {
        this.manager = manager;
        this.listener = listener;
        this.domain = domain;
        this.accountId = accountId;
        this.deviceToken = deviceToken;
    }

    private Object handleRegistrationResult(int functionId, Object... args) {
        // The reduced id, not the raw one, is what reaches the superclass when no case matches.
        int id = functionId % (0x83c49a4c ^ KeyProvider.value());
        switch (id) {
            case 5: {
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                this.listener.onError(error);
                return null;
            }
            case 6: {
                KeyToolsException exception = (KeyToolsException) args[0];
                AuthManager.AuthListener.dispatchStatic(402745, this.listener, exception);
                return null;
            }
            case 7: {
                BaseAuthResponse response = (BaseAuthResponse) args[0];
                JSONObject metadata = (JSONObject) args[1];
                // All four preference writes go through one editor chain on the shared
                // FingerprintSettings preferences and are committed together by the single apply()
                // at the end.
                FingerprintSettings settings = this.manager.fingerprintSettings;
                SharedPreferences.Editor editor = settings.preferences.edit();

                short accountKey = (short) (DeltaSource.value() ^ 0xffffc24a);
                int[] accountChars = new int["".length()];
                CharCursor accountCursor = new CharCursor("");
                int accountLength = 0;
                // Each key character is decoded, reduced by the key XORed with its position, and
                // re-encoded; the same loop shape recurs below with different arithmetic for each
                // preference key.
                while (accountCursor.hasMore()) {
                    int c = accountCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    accountChars[accountLength] = codec.encode(codec.decode(c) - (accountKey ^ accountLength));
                    accountLength++;
                }
                SharedPreferences.Editor accountEditor = editor.putString(
                        new String(accountChars, 0, accountLength), this.accountId);

                short tokenKey = (short) (MaskSource.value() ^ 0xffff9aca);
                short tokenOffset = (short) (MaskSource.value() ^ 0xffff9b02);
                int[] tokenChars = new int["".length()];
                CharCursor tokenCursor = new CharCursor("");
                int tokenLength = 0;
                while (tokenCursor.hasMore()) {
                    int c = tokenCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    // Token key characters shift by the key plus their position, minus a second
                    // offset taken from the same runtime source.
                    tokenChars[tokenLength] = codec.encode(tokenKey + tokenLength + codec.decode(c) - tokenOffset);
                    tokenLength++;
                }
                SharedPreferences.Editor tokenEditor = accountEditor
                        .putString(new String(tokenChars, 0, tokenLength), this.deviceToken)
                        .putString(PrefKeyDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffbe6b)),
                                this.domain.getValue());

                short countKey = (short) (StepSource.value() ^ 0x2f5c);
                int[] countChars = new int["".length()];
                CharCursor countCursor = new CharCursor("");
                int countLength = 0;
                while (countCursor.hasMore()) {
                    int c = countCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    // Here each character drops by three times the key plus its position.
                    countChars[countLength] = codec.encode(codec.decode(c) - (countKey + countKey + countKey + countLength));
                    countLength++;
                }
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the stored values are readable by the time the listener hears of
                // success.
                tokenEditor.putInt(new String(countChars, 0, countLength), 0).apply();

                // Success carries a REGISTRATION outcome with the server response and this device
                // token, plus the metadata as received.
                this.listener.onSuccess(new AuthManager.FingerprintOutcomeInfo(
                        AuthManager.FingerprintOperation.REGISTRATION, response, this.deviceToken), metadata);
                return null;
            }
            default:
                // Unmatched ids are handed to FingerprintRegistrationCallback's own dispatch
                // rather than dropped.
                return super.dispatch(id, args);
        }
    }

    // Calls a static (long, int) method located by reflection; a null result is treated as an error.
    public static byte[] loadBytes(long value, int length) throws IOException {
        try {
            short classKey = (short) (OffsetSource.value() ^ 0x2933ea36 ^ StepSource.value());
            int[] classChars = new int["".length()];
            CharCursor classCursor = new CharCursor("");
            int classLength = 0;
            while (classCursor.hasMore()) {
                int c = classCursor.next();
                CharCodec codec = CharCodec.of(c);
                int code = codec.decode(c);
                short[] table = KeyTable.entries;
                // Each class-name character is shifted by a KeyTable entry cycled by position,
                // XORed with a key that also grows with position.
                classChars[classLength] = codec.encode(code - (table[classLength % table.length] ^ (classKey + classLength)));
                classLength++;
            }
            Class<?> target = Class.forName(new String(classChars, 0, classLength));
            Class[] parameterTypes = new Class[2];
            parameterTypes[0] = long.class;
            parameterTypes[1] = int.class;
            Object[] arguments = new Object[2];
            arguments[0] = value;
            arguments[1] = length;
            // getDeclaredMethod needs the exact (long, int) signature, so the primitive classes
            // set above matter; Long.class would not match.
            Method method = target.getDeclaredMethod(ReflectNameDecoder.decode("",
                    (short) ((KeyProvider.value() ^ 0x7c3b22a9) ^ KeyProvider.value())), parameterTypes);
            Object result;
            try {
                method.setAccessible(true);
                // A null receiver works only because the target method is static, and
                // setAccessible lets it run even when it is private.
                result = method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                // Unwrapping the cause lets the caller see the method's own exception instead of
                // the reflective wrapper.
                throw e.getCause();
            }
            byte[] bytes = (byte[]) result;
            // A null result becomes an IOException with no message, matching the declared throws
            // clause.
            if (bytes == null) {
                throw new IOException();
            }
            return bytes;
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves through sneakyThrow, so reflective exceptions
            // such as ClassNotFoundException escape neither declared nor wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object dispatch(int functionId, Object... args) {
        return handleRegistrationResult(functionId, args);
    }

    @Override
    public void onRequestError(BarclaysLiveRequestError error) {
        handleRegistrationResult(42082, error);
    }

    @Override
    public void onKeyError(KeyToolsException exception) {
        handleRegistrationResult(438809, exception);
    }

    @Override
    public void onRegistered(Object response, JSONObject metadata) {
        handleRegistrationResult(54106, response, metadata);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked, so the original throwable propagates as it
        // is and no RuntimeException is ever returned; callers write throw sneakyThrow(...) only
        // to satisfy flow analysis.
        throw (T) thrown;
    }

    /**
     * Passes straight through to loadBytes with the same arguments and the same failure behaviour.
     */
    public static byte[] loadEncodedBytes(long value, int length) throws IOException {
        return loadBytes(value, length);
    }
}
