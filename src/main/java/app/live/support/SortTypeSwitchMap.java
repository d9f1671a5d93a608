/*
 * Maps each BookMarksFragment.SortType ordinal to a case number, 1 to 4 for NEWEST, OLDEST, TITLE
 * and SOURCE, so a switch can branch on the enum through an int array. Each slot is filled in its
 * own try block, so a constant missing at run time fails only its own slot, which stays 0.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.BookMarksFragment;

/**
 * Switch map from {@link BookMarksFragment.SortType} ordinals to switch cases.
 */
public class SortTypeSwitchMap {
	/**
	 * The array is sized from the enum's constant count when the class loads; ordinals not
	 * assigned below stay 0.
	 */
	public static final int[] $SwitchMap$com$barclays$barclayslive$app$live$fragment$ce$BookMarksFragment$SortType = new int[BookMarksFragment.SortType.values().length];

	static {
		try {
			$SwitchMap$com$barclays$barclayslive$app$live$fragment$ce$BookMarksFragment$SortType[BookMarksFragment.SortType.NEWEST.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$barclays$barclayslive$app$live$fragment$ce$BookMarksFragment$SortType[BookMarksFragment.SortType.OLDEST.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$barclays$barclayslive$app$live$fragment$ce$BookMarksFragment$SortType[BookMarksFragment.SortType.TITLE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$barclays$barclayslive$app$live$fragment$ce$BookMarksFragment$SortType[BookMarksFragment.SortType.SOURCE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
