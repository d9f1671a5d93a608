/*
 * Maps PublicationType ordinals to case numbers, 1 for REPORT and 2 for MEDIA, so a switch can
 * branch on an int; other ordinals stay 0.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.watch.PublicationType;

public class PublicationTypeSwitchMap {
    public static final int[] $SwitchMap$com$barclays$barclayslive$sdk$watch$PublicationType = new int[PublicationType.values().length];

    static {
        try {
            // NoSuchFieldError is swallowed, so a missing enum constant just leaves its slot at 0.
            $SwitchMap$com$barclays$barclayslive$sdk$watch$PublicationType[PublicationType.REPORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$sdk$watch$PublicationType[PublicationType.MEDIA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
