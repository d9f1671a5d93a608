/*
 * Builds, once at class load, a lookup from sort type ordinal to a small switch label, leaving any
 * unmapped type at 0.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.search.SortOption;

/**
 * Maps sort types to the indices used when switching over them.
 */

public class SortTypeMapping {
    public static final int[] $SwitchMap$com$barclays$barclayslive$sdk$search$SortOption$SortType = new int[SortOption.SortType.values().length];

    static {
        // If a constant is absent at runtime, NoSuchFieldError is swallowed and its slot stays 0,
        // so class loading still succeeds.
        try {
            $SwitchMap$com$barclays$barclayslive$sdk$search$SortOption$SortType[SortOption.SortType.RELEVANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$sdk$search$SortOption$SortType[SortOption.SortType.DATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
