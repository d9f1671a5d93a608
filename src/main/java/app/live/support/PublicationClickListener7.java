/*
 * Handles a publication tap in a subscription list by calling PublicationManager.dispatchStatic
 * with the context, publication and string from the click plus two fixed flags. A static helper
 * stores a login type in SecureTwoFAStorage, stamped with the current time in whole seconds. Both
 * routes pick their branch from the remainder of an id against a value computed at run time.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.fragment.ce.CeMultimediaFragment;
import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.app.live.ui.ce.subscription.CePublicationSubListAdapter;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyToolsException;
import com.cyterex.barclayslive.sdk.auth.twofa.SecureTwoFAStorage;
import com.cyterex.barclayslive.sdk.watch.Publication;

import java.util.concurrent.TimeUnit;

public class PublicationClickListener7 implements CePublicationSubListAdapter.OnPublicationClickListener {
    public final CeMultimediaFragment fragment;

    public PublicationClickListener7(CeMultimediaFragment fragment) {
        this.fragment = fragment;
    }

    public static Object dispatchStatic(int i, Object... objArr) throws KeyToolsException {
        // A KeyToolsException from saveLoginType is not caught here and goes to the caller.
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2: {
                SecureTwoFAStorage secureTwoFAStorage = (SecureTwoFAStorage) objArr[0];
                // Milliseconds are truncated to whole seconds, so 1,500 ms becomes 1; that value
                // is the timestamp passed to saveLoginType.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                short seedInt = (short) (SeedGenerator.getSeedInt() ^ 0x5311);
                int[] array = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int i2 = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Each code point is lowered by twice the seed plus its position before it is
                    // turned back into a character; the resulting string is the login type that
                    // gets stored.
                    array[i2] = codec.fromValue(codec.toValue(codePoint) - (seedInt + seedInt + i2));
                    i2++;
                }
                secureTwoFAStorage.saveLoginType(seconds, new String(array, 0, i2));
                return null;
            }
            default:
                return null;
        }
    }

    private Object handle(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5884:
                // The false and true flags are fixed, so each click handled here passes the same
                // options.
                PublicationManager.dispatchStatic(174337, (Context) objArr[0], (Publication) objArr[1], (String) objArr[2], false, true);
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override
    public void onPublicationClick(Context context, Publication publication, String str) {
        handle(23917, context, publication, str);
    }
}
