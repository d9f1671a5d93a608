/*
 * Serializable DispatchEntry callback that receives a single result of type R.
 */
package com.cyterex.barclayslive.app.live;

import com.cyterex.barclayslive.sdk.DispatchEntry;

import java.io.Serializable;

public interface Callback<R> extends Serializable, DispatchEntry {

    void onResult(R result);

}
