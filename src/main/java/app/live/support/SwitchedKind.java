package app.live.support;

public class SwitchedKind {
}
