/*
 * Adds no behavior to EngineBase; its constructor only forwards the Context to the base class.
 */
package com.cyterex.barclayslive.sdk.ce.multimedia;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;

public class CeMultimediaEngine extends EngineBase {
	public CeMultimediaEngine(Context context) {
		super(context);
	} 
}
