package com.cyterex.barclayslive.sdk.research;

import java.util.ArrayList;
import java.util.List;

/** The sections of a research page; its callers read them as results and as items. */
public class ResearchData {

    public final List<ResearchSection> results;
    public final List<ResearchSection> items;

    public ResearchData(List<ResearchSection> sections) {
        this.results = new ArrayList<ResearchSection>();
        if (sections != null) {
            this.results.addAll(sections);
        }
        this.items = this.results;
    }

    public List<ResearchSection> getResults() {
        return results;
    }

    public List<ResearchSection> getItems() {
        return items;
    }
}
