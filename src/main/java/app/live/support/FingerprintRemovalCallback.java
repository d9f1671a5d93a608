/*
 * Handles the outcome of removing a registered fingerprint for one alias. The three callbacks
 * forward to handleCallback with an operation code, which is reduced modulo a generator-derived
 * divisor; results that match no case go to the superclass dispatch. A request error goes straight
 * to the auth listener, and a key error is passed through AuthManager.AuthListener.invoke. On
 * success the listener is told first, with an UNREGISTER outcome carrying the response and alias.
 * Then the key under the alias is deleted and four preference entries are removed.
 */
package app.live.support;

import android.content.SharedPreferences;

import com.cyterex.barclayslive.app.live.manager.AuthManager;
import com.cyterex.barclayslive.sdk.auth.callback.BaseAuthResponse;
import com.cyterex.barclayslive.sdk.auth.callback.FingerprintUnregistrationCallback;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyToolsException;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyUtils;
import com.cyterex.barclayslive.sdk.auth.fingerprint.impl.FingerprintService;
import com.cyterex.barclayslive.sdk.auth.service.FingerprintAuthServiceProvider;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

import org.json.JSONObject;
import support.KeyCodec;

public class FingerprintRemovalCallback extends FingerprintUnregistrationCallback {

    public final AuthManager.AuthListener authListener;
    public final AuthManager authManager;
    /**
     * Keystore alias of the fingerprint key; it is reported in the success outcome and is the key
     * deleted afterwards.
     */
    public final String alias;

    public FingerprintRemovalCallback(AuthManager authManager, AuthManager.AuthListener authListener, String alias) {
        this.authManager = authManager;
        this.authListener = authListener;
        this.alias = alias;
    }

    @Override
    public void onRequestError(BarclaysLiveRequestError networkError) {
        handleCallback(168313, networkError);
    }

    @Override
    public void onResponse(Object response, JSONObject responseHeaders) {
        handleCallback(318590, response, responseHeaders);
    }

    @Override
    public void onKeyError(KeyToolsException exception) {
        handleCallback(204380, exception);
    }

    private Object handleCallback(int operationCode, Object ... params) {
        // The divisor is 0x83c49a4c XOR the next MersenneTwister value, so the case reached
        // depends on that generator as well as on the code.
        int operation = operationCode % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (operation) {
            case 5:
                BarclaysLiveRequestError error = (BarclaysLiveRequestError)params[0];
                this.authListener.onError(error);
                break;
            case 6:
                KeyToolsException exception = (KeyToolsException)params[0];
                AuthManager.AuthListener.invoke(402745, authListener, exception);
                break;
            case 7:
                Object response = params[0];
                JSONObject responseHeaders = (JSONObject)params[1];
                // The listener hears of success before the local cleanup runs, so it is notified
                // even if key deletion fails. A response that is not a BaseAuthResponse makes this
                // cast throw ClassCastException.
                this.authListener.onSuccess(new AuthManager.FingerprintOutcomeInfo(AuthManager.FingerprintOperation.UNREGISTER, (BaseAuthResponse)response, this.alias), responseHeaders);

                FingerprintAuthServiceProvider fsp = this.authManager.authServiceProvider;

                // Delete the key stored under the alias
                String keyAlias = this.alias;
                // Deletion goes through KeyUtils with the alias. A KeyToolsException is only
                // logged at debug level with the alias appended, so the preferences below are
                // cleared either way.
                try {
                    FingerprintService service = fsp.fingerprintService;
                    KeyUtils.deleteKey(keyAlias);
                } catch (final KeyToolsException e) {
                    BLog.logDebugWithCause(FingerprintAuthServiceProvider.sdkTag, new StringBuilder(LabelCodec.decode("", (short) (HashMixer.seed() ^ 0x3a30))).append(keyAlias).toString(), e);
                }
                // Clear the stored fingerprint preferences
                SharedPreferences.Editor editor = this.authManager.preferenceStore.preferences.edit()
                        .remove(KeyCodec.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffffca99), (short) (RandomSeeds.nextSeed() ^ 0xffff8694)))
                        .remove(FingerprintRemovalCallback.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffffa37c), (short) (RandomSeeds.nextSeed() ^ 0xffffaf8f)))
                        .remove(FingerprintRemovalCallback.decodeWithTable("", (short) (HashMixer.seed() ^ 0x5343)))
                        .remove(FingerprintRemovalCallback.decodeDoubled("", (short) (MersenneTwister.nextInt() ^ 0xffffc79c)));
                // All four keys are removed in one edit; apply writes them asynchronously and
                // reports no failure.
                editor.apply();
                break;
                default:
        // Codes that match no case are handed to the superclass with the already reduced operation
        // value, not the original code.
        return super.dispatch(operation, params);
        }
        return null;
    }

    /**
     * Adds (index * offset2) XOR offset1 to each code; for example, offset1 5 and offset2 2 at
     * index 3 give 6^5 = 3.
     */
    private static String decodeString(String text, short offset1, short offset2) {
        int firstOffset = offset1;
        int secondOffset = offset2;
        int[] chars = new int[text.length()];
        CharQueue remaining = new CharQueue(text);
        int index = 0;
        while (remaining.hasNext()) {
            final int element = remaining.next();
            final CharTransformer transformer = CharTransformer.of(element);
            chars[index] = transformer.charFor((index * secondOffset ^ firstOffset) + transformer.codeOf(element));
            index++;
        }
        return new String(chars, 0, index);
    }

    /**
     * Subtracts a per-position value from each code: the KeyTable entry at index modulo the table
     * length, XOR (key + index), because + binds tighter than ^. For example, key 1 at index 2
     * with a table entry of 7 gives 7^3 = 4.
     */
    private static String decodeWithTable(String text, short key) {
        int[] chars = new int[text.length()];
        CharQueue remaining = new CharQueue(text);
        int index = 0;
        while (remaining.hasNext()) {
            final int element = remaining.next();
            final CharTransformer transformer = CharTransformer.of(element);
            int code = transformer.codeOf(element);
            short[] table = KeyTable.values;
            chars[index] = transformer.charFor(code - (table[index % table.length] ^ key + index));
            index++;
        }
        return new String(chars, 0, index);
    }

    /**
     * Adds twice the key plus the position to each code; for example, key 3 at index 1 shifts by
     * 7.
     */
    private static String decodeDoubled(String text, short key) {
        int[] chars = new int[text.length()];
        CharQueue remaining = new CharQueue(text);
        int index = 0;
        while (remaining.hasNext()) {
            final int element = remaining.next();
            final CharTransformer transformer = CharTransformer.of(element);
            chars[index] = transformer.charFor(key + key + index + transformer.codeOf(element));
            index++;
        }
        return new String(chars, 0, index);
    }

    @Override
    public Object dispatch(int operationCode, Object ... params) {
        // Public dispatcher over the same handling cases, so code holding an operation code can
        // reach them without the callback methods.
        return handleCallback(operationCode, params);
    }
}
