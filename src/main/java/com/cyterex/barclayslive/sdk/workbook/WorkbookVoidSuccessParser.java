/*
 * Parses a response that carries no data: it accepts only an empty JSON object and treats anything
 * else as a server error.
 */
package com.cyterex.barclayslive.sdk.workbook;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.volley.ServerError;

import app.live.support.KeyProvider;

import org.json.JSONObject;

public class WorkbookVoidSuccessParser implements Parser {
    // A successful void response is an empty JSON object.
    private Object validateEmptyCase(int i, Object... args) {
        switch (i % (0x83c49a4c ^ KeyProvider.nextSeed())) {
            case 676:
                JSONObject json = (JSONObject) args[0];
                // A null object counts as not empty, and so does an object with any key.
                boolean isEmpty = json != null && json.length() == 0;
                if (isEmpty) {
                    return isEmpty;
                }
                // ServerError is wrapped in an unchecked RuntimeException so it can leave the
                // dispatch method.
                throw new RuntimeException(new ServerError());
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... args) {
        return validateEmptyCase(i, args);
    }

    @Override
    public Object parse(JSONObject json) {
        // If the selector's remainder is not 676, the switch returns null and the object is not
        // checked.
        return validateEmptyCase(505600, json);
    }
}
