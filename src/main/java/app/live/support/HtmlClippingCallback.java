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
                final String stripped = (String)args[0];
                fragment.clippingHtml = stripped;
                fragment.showClipping(Clipping.Type.HTML);

                // dismiss the clipping popup
                fragment.dismissPopup();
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
