/*
 * Maps each SwitchedKind ordinal to a case number from 1 to 3 for switch statements; ordinals left
 * unset stay 0. Each entry catches NoSuchFieldError, so a constant missing at run time leaves its
 * slot 0 and does not break class loading.
 */
package app.live.support;

public class SwitchedKindSwitchMap {
    public static final int[] $SwitchMap$fk$SwitchedKind = new int[SwitchedKind.values().length];

    static {
        try {
            $SwitchMap$fk$SwitchedKind[SwitchedKind.FIRST_CASE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fk$SwitchedKind[SwitchedKind.SECOND_CASE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fk$SwitchedKind[SwitchedKind.THIRD_CASE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
