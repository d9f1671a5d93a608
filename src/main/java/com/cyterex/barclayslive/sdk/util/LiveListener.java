/*
 * Adapts success, error and cancel callbacks into one listener that sends every call through a
 * single switch on a selector number. Each public callback passes its own selector and any payload
 * to dispatchInternal. The remainder of that selector against a divisor mixed from
 * MersenneTwister.nextInt() picks the branch. Its branches either call notifyFinished or do
 * nothing, and the success and error payloads are read into locals but not kept.
 */
package com.cyterex.barclayslive.sdk.util;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.net.base.CancelListener;

import app.live.support.MersenneTwister;

import org.json.JSONObject;

public class LiveListener<O> implements SuccessListener<O>, ErrorListener, CancelListener {
    /**
     * Returns null in every branch, so callers use it only for its side effect.
     */
    private Object dispatchInternal(int n, Object ... objectArray) {
        switch (n % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            case 3331: {
                this.notifyFinished();
                return null;
            }
            case 5879: {
                Object t = objectArray[0];
                JSONObject jSONObject = (JSONObject)objectArray[1];
                this.notifyFinished();
                return null;
            }
            case 766: {
                BarclaysLiveRequestError barclaysLiveRequestError = (BarclaysLiveRequestError)objectArray[0];
                this.notifyFinished();
                return null;
            }
            case 11: {
                return null;
            }
        }
        return null;
    }

    @Override
    public Object dispatch(int n, Object ... objectArray) {
        return this.dispatchInternal(n, objectArray);
    }

    @Override
    public void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        this.dispatchInternal(766, barclaysLiveRequestError);
    }

    @Override
    public void onCancel() {
        this.dispatchInternal(21364, new Object[0]);
    }

    @Override
    public void onSuccess(O t, JSONObject jSONObject) {
        this.dispatchInternal(144132, t, jSONObject);
    }

    public void notifyFinished() {
        this.dispatchInternal(486902, new Object[0]);
    }
}
