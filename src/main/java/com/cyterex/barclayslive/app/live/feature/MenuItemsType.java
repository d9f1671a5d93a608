package com.cyterex.barclayslive.app.live.feature;

/**
 * The menu features that the tenant's menu access entries name: the key is the menu identifier
 * that MenuAccessManager checks, the value the same identifier as a group name.
 */
public enum MenuItemsType {
    RESEARCH("research"),
    MULTIMEDIA("multimedia"),
    FAV_PICK("favpick"),
    HELP("help"),
    WORKBOOK("workbook"),
    SEARCH("search"),
    GATED_GROUP("gated");

    public final String key;
    public final String value;

    MenuItemsType(String key) {
        this.key = key;
        this.value = key;
    }

    public String getValue() {
        return value;
    }
}
