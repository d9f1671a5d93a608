/*
 * Runnable that moves a fingerprint status view into its success state: it sets the success icon
 * and passes the success string to FingerprintStatusHelper's static dispatcher. The file also
 * holds a static helper that picks a PublicationType from the selected tab and from whether a
 * cover URL contains a decoded marker. Both run through opcode switches whose divisor mixes in
 * MersenneTwister.nextInt().
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.fingerprint.ui.FingerprintStatusHelper;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;
import com.cyterex.barclayslive.sdk.watch.PublicationType;
import com.cyterex.live.R;

import java.util.List;

public class FingerprintSuccessTask implements Runnable {
    public final FingerprintStatusHelper statusHelper;

    public FingerprintSuccessTask(final FingerprintStatusHelper statusHelper) {
        this.statusHelper = statusHelper;
    }

    @Override
    public void run() {
        showSuccess(275227);
    }

    public static Object resolvePublicationType(int opcode, Object ... args) {
        switch (opcode % (0x83c49a4c ^ (MersenneTwister.nextInt()))) {
            case 2: {
                DateFormatTable.DOCUMENTS selectedTab = (DateFormatTable.DOCUMENTS)args[0];
                final CeSubscriptionData.Data.CePublication.PubUrlInfo coverUrl = 
                    (CeSubscriptionData.Data.CePublication.PubUrlInfo)args[1];
                List marketClippings = (List)args[2];
                // coverUrl and its url must be non-null, or this line throws NullPointerException.
                // The marker is decoded by TextCodec with two keys derived from TypeSeed.
                final boolean hasMarker = 
                    coverUrl.url.contains(TextCodec.decode("", 
                                                               (short)(TypeSeed.value() ^
                                                                          0xFFFF8162), 
                                                                                (short)(TypeSeed.value() ^
                                                                                           0xffff91a1)));
                PublicationType publicationType = null;
                // FULL with the marker gives DOCUMENT, FULL without it gives PRIMARY, LIMITED
                // gives DOCUMENT, and any other tab gives OTHER. For example, FULL with a URL
                // lacking the marker falls into the inner switch and yields PRIMARY. A null tab
                // passes this test but then throws in the inner switch.
                if (selectedTab == DateFormatTable.DOCUMENTS.FULL && hasMarker) {
                    publicationType = PublicationType.DOCUMENT;
                } else {
                    switch (selectedTab) {
                        case FULL: {
                            publicationType = PublicationType.PRIMARY;
                            break;
                        }
                        case LIMITED: {
                            publicationType = PublicationType.DOCUMENT;
                            break;
                        }
                        default : {
                            publicationType = PublicationType.OTHER;
                            break;
                        }
                    }
                }
                return publicationType;
            }
            default: {
            }
        }
        return null;
    }

    private Object showSuccess(int opcode, Object ... args) {
        switch (opcode % (0x83c49a4c ^ (MersenneTwister.nextInt()))) {
            case 4732: {
                // The icon is set before the text, and the message is sent through dispatchStatic
                // with opcode 474876 and the helper instance as its first argument.
                statusHelper.statusIcon.setImageResource(R.drawable.ic_fingerprint_success);
                // Set the status message text.
                FingerprintStatusHelper.dispatchStatic(474876, statusHelper, 
                                                       statusHelper.context.getString(R.string.fingerprint_success));
            }
            default: {
            }
        }
        return null;
    }

    public Object dispatch(int opcode, Object ... args) {
        return showSuccess(opcode, args);
    }
}
