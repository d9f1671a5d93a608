/*
 * Adds no behavior to EngineBase; its constructor only forwards the Context to the base class.
 */
package com.cyterex.barclayslive.sdk.ce.bookmark;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;

public class BookmarkPreferenceEngine extends EngineBase {
	public BookmarkPreferenceEngine(Context context) {
		super(context);
	}
}
