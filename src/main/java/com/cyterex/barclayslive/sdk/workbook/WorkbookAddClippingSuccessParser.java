/*
 * Checks a JSON reply to an add-clipping request. parse and dispatch both go through checkSuccess,
 * which returns Boolean true when the object has a non-empty value under a key decoded at run
 * time, and throws otherwise.
 */
package com.cyterex.barclayslive.sdk.workbook;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.volley.ServerError;

import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.SearchResultsListener;
import app.live.support.TextCodec;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkbookAddClippingSuccessParser implements Parser {

    @Override
    public Object dispatch(int i, Object... objects) {
        return checkSuccess(i, objects);
    }

    @Override
    public Object parse(JSONObject jsonObject) {
        return checkSuccess(517622, new Object[]{jsonObject});
    }

    // Succeeds only when the response carries a non-empty value under the decoded key.
    private Object checkSuccess(int flag, Object[] args) {
        Object result = null;
        // The divisor uses MersenneTwister.nextInt() on every call, so whether a flag reaches case
        // 676 depends on that generator's state at the time. A flag that lands on no case returns
        // null without reading the input.
        switch(flag % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 676:
                JSONObject input = (JSONObject)args[0];
                String key = SearchResultsListener.decodeString("", (short)(MersenneTwister.nextInt() ^ 0xffffb4f5));
                boolean success = false;

                try {
                    // A null input, a missing key and an empty string all leave success false.
                    success = input != null && input.has(key) && !input.getString(key).isEmpty();
                } catch (JSONException e) {
                    throw new RuntimeException(TextCodec.decode("", (short)(HashMixer.seed() ^ 0x2f7a), (short)(HashMixer.seed() ^ 0x23d3)), e);
                }

                if (!success) {
                    // Failure is reported by throwing a RuntimeException that wraps a ServerError,
                    // not by returning false, so callers see a server failure.
                    throw new RuntimeException(new ServerError());
                } else {
                    result = success;
                }
        }

        return result;
    }
}
