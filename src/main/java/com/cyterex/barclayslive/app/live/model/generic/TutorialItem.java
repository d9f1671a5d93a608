/*
 * Serializable record of one tutorial entry: title, description, icon and link URLs, and ordered
 * step and note strings.
 */
package com.cyterex.barclayslive.app.live.model.generic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// tutorial information for one item
public class TutorialItem implements Serializable {
    public String title;
    public String description;
    public String iconUrl;
    public String linkUrl;
    public List<String> steps;
    public List<String> notes;

    public TutorialItem(String title, String description, String iconUrl, String linkUrl, List<String> steps, List<String> notes) {
        this.title = title;
        this.description = description;
        this.iconUrl = iconUrl;
        this.linkUrl = linkUrl;

        // Steps and notes are copied into new ArrayLists, decoupling them from the caller's lists;
        // null for either throws NullPointerException.
        this.steps = new ArrayList<String>(steps);
        this.notes = new ArrayList<String>(notes);
    }
}
