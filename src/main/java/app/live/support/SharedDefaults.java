package app.live.support;

public class SharedDefaults {
    public static String label = "";
    public static double amount =  0d;
}
