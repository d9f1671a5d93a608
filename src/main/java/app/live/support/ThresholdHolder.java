package app.live.support;

public class ThresholdHolder {
}
