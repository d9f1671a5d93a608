package app.live.support;

public class DoubleHolder {
    public static double value = 0.0;
}
