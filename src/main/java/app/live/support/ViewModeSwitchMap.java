/*
 * Maps each ViewMode ordinal to a switch case number: STANDARD to 1 and ALTERNATE to 2. A switch
 * over this array stays correct even if the enum's constants are reordered.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.AbstractPublicationFragment;

/**
 * Enum-indexed lookup table that maps each
 * {@link AbstractPublicationFragment.ViewMode} ordinal to a switch case.
 */
public class ViewModeSwitchMap {
    public static final int[] $SwitchMap$com$barclays$barclayslive$app$live$fragment$AbstractPublicationFragment$ViewMode = new int[AbstractPublicationFragment.ViewMode.values().length];

    static {
        // Each entry is set in its own try block. A constant missing from the enum at run time
        // then leaves its slot at 0, the default, instead of failing class initialisation.
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$fragment$AbstractPublicationFragment$ViewMode[AbstractPublicationFragment.ViewMode.STANDARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$fragment$AbstractPublicationFragment$ViewMode[AbstractPublicationFragment.ViewMode.ALTERNATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
