package com.cyterex.barclayslive.sdk.net;

import app.live.support.MersenneTwister;

/**
 * The back-end environments that the app can connect to. Every environment's base address is read
 * from the system property {@code live.server.url}, which defaults to the stand-in server on this
 * machine (stubs/server), so that no run calls any other host.
 */
public enum Environment {
    ENV_1, ENV_2, ENV_3, ENV_4, ENV_5, ENV_6, PROD;

    /** The setting that holds the base address of the back end. */
    public static final String SERVER_URL_PROPERTY = "live.server.url";

    public static final Environment DEV = ENV_1, SIT = ENV_2, UAT = ENV_3, QA = ENV_4, STAGING = ENV_5,
            PRE_PROD = ENV_6;
    public static final Environment DEFAULT = PROD;
    public static final Environment current = DEFAULT;

    public final String baseUrl;
    public final String url;
    public final String helpUrl;
    public final String externalUrl;
    public final String id;
    public final String key;
    public final String userAgent;

    Environment() {
        String base = System.getProperty(SERVER_URL_PROPERTY, "http://localhost:8080");
        baseUrl = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        url = baseUrl + "/";
        helpUrl = baseUrl + "/pages/help.html";
        externalUrl = baseUrl + "/pages/index.html";
        id = name().toLowerCase();
        key = name();
        userAgent = "live-android/" + name();
    }

    /** Returns the URL unchanged when it is absolute, else joined to this environment's base address. */
    public String resolveUrl(String path) {
        if (path == null || path.contains("://")) {
            return path;
        }
        return baseUrl + (path.startsWith("/") ? path : "/" + path);
    }

    public String withUrl(String path) {
        return resolveUrl(path);
    }

    /** The address of a publication's HTML page. */
    public String getPublicationUrl(String publicationId) {
        return resolveUrl("/publication/html/" + publicationId);
    }

    public String getName() {
        return name();
    }

    public String getLabel() {
        return name();
    }

    public String getValue() {
        return name();
    }

    public String getIdentifier() {
        return id;
    }

    // 7: the environment of a stored name (IllegalArgumentException when there is none)
    public static Object dispatch(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 7:
                return valueOf((String) args[0]);
            default:
                return null;
        }
    }
}
