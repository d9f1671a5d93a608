/*
 * Holds two shared static values, a scale starting at 0.0 and an empty label, which any code can
 * read or change.
 */
package app.live.support;

public final class Suffixer {
    public static double scale = 0.0d;
    public static String label = "";
}
