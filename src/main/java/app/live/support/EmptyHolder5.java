package app.live.support;

public class EmptyHolder5 {
    public static double value = 0.0d;
    // Just a static container, nothing else
    public static void init () {}
}
