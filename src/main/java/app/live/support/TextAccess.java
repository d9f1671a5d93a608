package app.live.support;

public class TextAccess {
}
