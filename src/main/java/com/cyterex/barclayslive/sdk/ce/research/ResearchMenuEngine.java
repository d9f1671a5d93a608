package com.cyterex.barclayslive.sdk.ce.research;

import com.cyterex.barclayslive.sdk.EngineBase;

/**
 * Declares no members, so it inherits everything from EngineBase unchanged.
 */
public class ResearchMenuEngine extends EngineBase {
}
