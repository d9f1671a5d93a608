/*
 * Maps each UriType constant's ordinal to a fixed case number from 1 to 12, giving a switch over
 * UriType a dense lookup. The array is filled once in the static initializer, and any constant not
 * listed keeps the value 0.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.parser.UriType;

public class UriTypeOrdinalMap
{
  /**
   * Sized from values() so that every ordinal has a slot, even for constants not assigned below.
   */
  public static final int[] $SwitchMap$com$barclays$barclayslive$app$live$parser$UriType = new int[UriType.values().length];

  static
  {
    // Each assignment has its own try so that a NoSuchFieldError for one named constant skips only
    // that entry and the rest still get their numbers.
    try {
      $SwitchMap$com$barclays$barclayslive$app$live$parser$UriType[UriType.PUBLICATION.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$barclays$barclayslive$app$live$parser$UriType[UriType.PDF.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$barclays$barclayslive$app$live$parser$UriType[UriType.PAGE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$barclays$barclayslive$app$live$parser$UriType[UriType.SEARCH.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$barclays$barclayslive$app$live$parser$UriType[UriType.ANALYST.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$barclays$barclayslive$app$live$parser$UriType[UriType.WORKBOOK.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$barclays$barclayslive$app$live$parser$UriType[UriType.FOLDER.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$barclays$barclayslive$app$live$parser$UriType[UriType.BOOKMARKS.ordinal()] = 8;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$barclays$barclayslive$app$live$parser$UriType[UriType.RESEARCH_MENU.ordinal()] = 9;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$barclays$barclayslive$app$live$parser$UriType[UriType.SETTINGS.ordinal()] = 10;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$barclays$barclayslive$app$live$parser$UriType[UriType.LOGIN.ordinal()] = 11;
    } catch (NoSuchFieldError e) {
    }
    try {
      // EXTERNAL gets 12, the highest number; a switch reading this array sees 0 for any constant
      // outside these twelve.
      $SwitchMap$com$barclays$barclayslive$app$live$parser$UriType[UriType.EXTERNAL.ordinal()] = 12;
    } catch (NoSuchFieldError e) {
    }
  }
}
