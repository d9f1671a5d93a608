package app.live.support;

/**
 * @Desc Holds a raw resource identifier
 */
public class LayoutIds {
    public static int resourceId = 2130903052;
}
