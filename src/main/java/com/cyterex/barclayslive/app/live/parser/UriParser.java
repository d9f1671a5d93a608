package com.cyterex.barclayslive.app.live.parser;

import android.net.Uri;

/**
 * Parses a link (an app path, with the environment's base URL taken off, or an outside address) into the
 * {@link ParsedUri} of its kind.
 */
public final class UriParser {
    private UriParser() {
    }

    public static ParsedUri parse(String link) throws UriParserException {
        if (link == null || link.trim().isEmpty()) {
            throw new UriParserException("empty link");
        }
        Uri uri = Uri.parse(link.trim());
        String scheme = uri.getScheme();
        if ("file".equalsIgnoreCase(scheme)) {
            return new ParsedUri(UriType.LOCAL_PATH, uri);
        }
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return new ParsedUri(UriType.EXTERNAL_PAGE, uri);
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (matches(path, ResearchPublicationUri.PATH_PREFIX, null)) {
            return new ResearchPublicationUri(uri);
        }
        if (matches(path, PublicationUri.PATH_PREFIX, PublicationUri.PATH_SUFFIX)) {
            return new PublicationUri(uri);
        }
        if (matches(path, LaunchPageUri.PATH_PREFIX, LaunchPageUri.PATH_SUFFIX)) {
            return new LaunchPageUri(uri);
        }
        if (matches(path, CompanySelectedUri.PATH_PREFIX, CompanySelectedUri.PATH_SUFFIX)) {
            return new CompanySelectedUri(uri);
        }
        if (matches(path, LegalUri.PATH_PREFIX, LegalUri.PATH_SUFFIX)) {
            return new LegalUri(uri);
        }
        return new ParsedUri(UriType.RESEARCH, uri);
    }

    private static boolean matches(String path, String prefix, String suffix) {
        return !prefix.isEmpty() && path.startsWith(prefix) && (suffix == null || path.endsWith(suffix));
    }
}
