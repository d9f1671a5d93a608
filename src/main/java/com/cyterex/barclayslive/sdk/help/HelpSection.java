package com.cyterex.barclayslive.sdk.help;

import com.cyterex.barclayslive.sdk.ExpandableNamedGroup;

import java.util.List;

/** A section of the help menu: a named group of a given type, holding its items. */
public class HelpSection<T> extends ExpandableNamedGroup<T> {

    public final Type type;

    public HelpSection(String title, Type type, boolean collapsible) {
        super(title, collapsible);
        this.type = type;
    }

    public HelpSection(String title, Type type, List<? extends T> items) {
        super(title, items);
        this.type = type;
    }

    /** What a section opens when it is chosen. */
    public enum Type {
        DEFAULT, HEADER, PAGE, FAQ, TUTORIAL, CONTACT, CONTACT_US, BROCHURE, ABOUT, DEBUG_TOOLS
    }
}
