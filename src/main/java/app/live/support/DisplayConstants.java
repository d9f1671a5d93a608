package app.live.support;

public class DisplayConstants {
    public static int primaryValue = 255;
    public static int secondaryValue = 2;
}
