package app.live.support;

public class TextLengths {
}
