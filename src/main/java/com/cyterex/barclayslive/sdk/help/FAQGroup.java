/*
 * A help section of FAQ type that keeps its own list of FAQItem entries.
 */
package com.cyterex.barclayslive.sdk.help;

import java.util.ArrayList;
import java.util.List;

public class FAQGroup extends HelpSection {

    public final List<FAQItem> items = new ArrayList<FAQItem>();

    public FAQGroup(String title, List<FAQItem> items) {
        super(title, HelpSection.Type.FAQ, true);
        // Copies the entries, so later changes to the caller's list don't reach this group.
        this.items.addAll(items);
    }

}
