package app.live.support;

import com.cyterex.barclayslive.app.live.parser.UriType;

public class UriTypeSwitchMap {
    public static final int[] $SwitchMap$com$barclays$barclayslive$app$live$parser$UriType = new int[UriType.values().length];

    static {
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$parser$UriType[UriType.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$parser$UriType[UriType.LIVE_LAYOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$parser$UriType[UriType.LIVE_PAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$parser$UriType[UriType.LIVE_ARTICLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$parser$UriType[UriType.SPOTLIGHT_LIST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
