/*
 * Engine that wraps a String success listener in a TouResponseListener bound to itself. Every
 * dispatch key is first reduced modulo 0x83c49a4c XOR a MersenneTwister value. When the remainder
 * does not select the local case, that remainder goes on to the base engine's dispatch.
 */
package com.cyterex.barclayslive.sdk.tou;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.volley.Response;

import app.live.support.MersenneTwister;
import app.live.support.TouResponseListener;

public class TouEngine extends EngineBase {

    public TouEngine(Context context) {
        super(context);
    }
    
    private Object dispatchTouCall(int key, Object... args) {
        final int __key = key % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (__key) {
            case 2:
                final SuccessListener<String> tAcceptListener = (SuccessListener<String>) args[0];
                return new TouResponseListener(this, tAcceptListener);
        }
        // The reduced key reaches super.dispatch, not the caller's key, so base cases must be
        // written in terms of the remainder.
        return super.dispatch(__key, args);
    }

    private Response.Listener<String> createResponseListener(final SuccessListener<String> tAcceptListener) {
        return (Response.Listener<String>) dispatchTouCall(0x2EF8, tAcceptListener);
    }

    @Override
    public Object dispatch(int key, java.lang.Object... args) {
        return dispatchTouCall(key, args);
    }
}
