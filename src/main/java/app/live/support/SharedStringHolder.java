package app.live.support;

public class SharedStringHolder {
}
