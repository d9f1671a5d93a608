/*
 * Turns a JSON object into a SupportedVendor whose names list copies one string array from that
 * object. parse forwards to dispatchInternal with a fixed selector. The branch that builds the
 * result reads the array under a key computed at run time, and any other remainder yields null.
 */
package com.cyterex.barclayslive.sdk.vendor;

import com.cyterex.barclayslive.sdk.Parser;

import app.live.support.ByteKey;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportedVendorParser implements Parser {

    @Override
    public Object parse(JSONObject jsonObject) {
        return this.dispatchInternal(102863, jsonObject);
    }

    private Object dispatchInternal(int n, Object ... objectArray) {
        // The remainder of n against a divisor mixed from MersenneTwister.nextInt() picks the
        // branch, so the branch depends on that call's result as well as on n.
        switch (n % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            case 676: {
                JSONObject jsonObject = (JSONObject)objectArray[0];
                SupportedVendor supportedVendor = new SupportedVendor();
                List<String> vendorList = new ArrayList<String>();

                String vendorsKey = ByteKey.decodeText("",(short)(HashMixer.seed() ^ 0x6291));
                try {
                    JSONArray vendorArray = jsonObject.getJSONArray(vendorsKey);
                    // Elements are added in array order and duplicates are kept; an empty array
                    // gives an empty list.
                    for (int i = 0; i < vendorArray.length(); ++i) {
                        String vendorName = vendorArray.getString(i);
                        vendorList.add(vendorName);
                    }
                    supportedVendor.names = vendorList;
                    return supportedVendor;
                } catch (JSONException e) {
                    // A missing key or a non-array value surfaces as an unchecked exception
                    // instead of a null result.
                    throw new RuntimeException(e);
                }
            }
        }
        return null;
    }

    @Override
    public Object dispatch(int n, Object ... objectArray) {
        return this.dispatchInternal(n, objectArray);
    }
}
