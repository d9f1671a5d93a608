package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.ResearchMenuManager;

// Holder of the one ResearchMenuManager that ResearchMenuServiceInitializer creates.
public class TextAccess {
    public static volatile ResearchMenuManager researchMenuManager;
}
