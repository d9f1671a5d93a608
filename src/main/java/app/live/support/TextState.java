package app.live.support;

public class TextState {
}
