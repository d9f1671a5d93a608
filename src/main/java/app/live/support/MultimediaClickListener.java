/*
 * Click listener that passes every click on its view to the media controller's togglePlayFromKey.
 * onClick forwards through handle under a fixed code, and the clicked view itself is not used.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.sdk.multimedia.BarclaysMultimediaController;

public class MultimediaClickListener implements View.OnClickListener {

    public final BarclaysMultimediaController controller;

    public MultimediaClickListener(final BarclaysMultimediaController controller) {
        this.controller = controller;
    }

    // Runs the action selected by the operation code.
    private Object handle(int opcode, Object... _args){
        switch(opcode % (0x83c49a4c ^ MersenneTwister.nextInt())){
            case 3390:
            {
                final View viewClicked = (View)_args[0];
                // No state is kept here, so each click makes exactly one call to the controller.
                controller.togglePlayFromKey();
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int opcode, Object... args) {
        return handle(opcode, args);
    }

	@Override
    public void onClick(final View view) {
        handle(562413,view);
    }
}
