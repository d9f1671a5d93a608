package app.live.support;

public class TextConstants {
}
