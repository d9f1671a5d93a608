package app.live.support;

// The three kinds that SwitchedKindSwitchMap maps to switch cases.
public enum SwitchedKind {
    FIRST_CASE, SECOND_CASE, THIRD_CASE
}
