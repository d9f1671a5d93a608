/*
 * Callback that receives stripped HTML text and stores it on the fragment as excerpt text. It then
 * opens the create-clip flow for an HTML clipping and dismisses the folder popup, in that order.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.fragment.ViewHTMLFragment;
import com.cyterex.barclayslive.sdk.workbook.Clipping;

public class HtmlClippingCallback implements Callback {
    public final ViewHTMLFragment fragment;

    public HtmlClippingCallback(final ViewHTMLFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final Object stripped) {
        loadClipping(303733, stripped);
    }

    private Object loadClipping(int opcode, Object ... args) {
        switch (opcode % (0x83c49a4c ^ (MersenneTwister.nextInt()))) {
            case 3183: {
                // A result that is not a String throws ClassCastException here, before the
                // fragment is changed.
                final String stripped = (String)args[0];
                fragment.excerptText = stripped;
                fragment.showCreateClip(Clipping.Type.HTML);

                // dismiss the clipping popup
                fragment.dismissFolderPopup();
            }
            default: {
            }
        }
        return null;
    }

    @Override
    public Object dispatch(int opcode, Object ... args) {
        return loadClipping(opcode, args);
    }
}
