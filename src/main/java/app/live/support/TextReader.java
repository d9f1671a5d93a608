package app.live.support;

public class TextReader {
}
