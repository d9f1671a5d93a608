/*
 * One callback type that is both a String success listener and an error listener.
 */
package com.cyterex.barclayslive.sdk.tou;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;

public interface TouAcceptListener extends SuccessListener<String>, ErrorListener {
	
}
