package app.live.support;

/**
 * The type of the static value that NavigationToggleListener.getStaticInstance reads by reflection
 * from a class whose name is kept hidden; it has no members that the code calls.
 */
public class StaticInstance {
}
