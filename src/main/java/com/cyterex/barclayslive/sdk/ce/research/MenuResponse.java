package com.cyterex.barclayslive.sdk.ce.research;

/** The research menu as the server gives it: its menu data. */
public class MenuResponse {

    public MenuData menuData;
}
