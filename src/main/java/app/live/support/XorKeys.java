package app.live.support;

public class XorKeys {
}
