/*
 * Extends HelpSection with a title, the TUTORIAL type and a true flag, and keeps its own final
 * list of TutorialItem entries.
 */
package com.cyterex.barclayslive.app.live.model.generic;

import com.cyterex.barclayslive.sdk.help.HelpSection;

import java.util.ArrayList;
import java.util.List;

// tutorial information for one group
public class TutorialGroup extends HelpSection {
    public final List<TutorialItem> items = new ArrayList<TutorialItem>();

    public TutorialGroup(String title, List<TutorialItem> items) {
        super(title, Type.TUTORIAL, true);
        // Entries are copied into the owned list, so later edits to the caller's list do not reach
        // it; a null list throws NullPointerException.
        this.items.addAll(items);
    }
}
