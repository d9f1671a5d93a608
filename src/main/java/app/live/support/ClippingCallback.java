/*
 * Opens a clipping in the workbook fragment when a Callback delivers its result. Both onResult and
 * dispatch go through openClipping, whose switch acts only on a matching remainder. The result
 * must be a Clipping, and its id and payload are shown against the fragment's current workbook.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.sdk.workbook.Clipping;

public class ClippingCallback implements Callback {
    public final WorkbookFragment fragment;

    private Object openClipping(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3183:
                Clipping clipping = (Clipping) args[0];
                fragment.showClipping(fragment.workbook, clipping.getId(), clipping.payload);


                return null;
        }
        return null;
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return openClipping(op, args);
    }

    public ClippingCallback(WorkbookFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResult(Object arg1) {
        openClipping(189524, arg1);
    }
}
