package app.live.support;

public class StringCursor {
}
