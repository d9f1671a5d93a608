/*
 * Handles a failed permission-URL request from ConfigureActivity$$ExternalSyntheticLambda8. It
 * logs the request error and ends setup by calling the callback's onError with a RuntimeException
 * whose message is the error's toString. onError and threadModel route into dispatch, which acts
 * only in case 766.
 */
package com.cyterex.barclayslive.app;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.MersenneTwister;
import app.live.support.ShortLookup;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.SeedStore;

public final class ConfigureActivity$$ExternalSyntheticLambda4 implements ErrorListener {
    public final ConfigureActivity activity;
    public final ConfigureActivity.StartActivityCallback callback;

    public Object dispatch(int code, Object... args) {
        // A code that does not reduce to 766 under the seed-based modulus returns null and neither
        // logs nor calls back.
        switch (code % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 766: {
                BarclaysLiveRequestError barclaysLiveRequestError = (BarclaysLiveRequestError) args[0];
                ConfigureActivity configureActivity = this.activity;
                ConfigureActivity.StartActivityCallback startActivityCallback = this.callback;
                String tag = configureActivity.logTag;
                short key = (short) (SeedStore.seed() ^ 0xffffe5fd);
                short step = (short) (SeedStore.seed() ^ 0xffff9bd0);
                // The log message is built one code point at a time: each code is reduced by
                // ShortLookup.table[index % table.length] ^ (index * step + key). The modulo wraps
                // the index around the table, so any message length can read it.
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CodeTransform transform = CodeTransform.forChar(ch);
                    int charCode = transform.codeOf(ch);
                    short[] table = ShortLookup.table;
                    codes[index] = transform.charFor(charCode - (table[index % table.length] ^ index * step + key));
                    index++;
                }
                // Unlike the other error listeners, this one passes the error directly as the
                // varargs argument instead of in a prebuilt array.
                BLog.logDebug(tag, new String(codes, 0, index), barclaysLiveRequestError);
                // The request error is wrapped in a RuntimeException built from its text, so the
                // callback receives only the message and not the original error object.
                startActivityCallback.onError(new RuntimeException(barclaysLiveRequestError.toString()));
                return null;
            }
            default:
                return null;
        }
    }

    public ConfigureActivity$$ExternalSyntheticLambda4(ConfigureActivity configureActivity, ConfigureActivity.StartActivityCallback startActivityCallback) {
        this.activity = configureActivity;
        this.callback = startActivityCallback;
    }

    @Override
    public final void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        dispatch(499679, barclaysLiveRequestError);
    }

    @Override
    public Object threadModel(int code, Object... args) {
        return dispatch(code, args);
    }
}
