package app.live.support;

/**
 * Holds mutable static integers: one theme resource id and four small flag values.
 */
public class FlagValues {
    public static int themeResource = 2131886865;

    public static int flagTwo = 2;
    public static int flagThree = 3;
    public static int flagEight = 8;
    public static int flagSixteen = 16;
}
