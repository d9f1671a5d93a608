package app.live.support;

public class ShortMixer {
}
