package app.live.support;

public class GlobalCounter {
    public static int counter = 0;
}
