/*
 * Dismisses the held MovePopUp when the view is clicked, routing the click through invoke.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.workbook.MovePopUp;

/**
 * Listener that dismisses the move pop-up when clicked.
 */
public class MovePopUpClickListener implements View.OnClickListener {

    public final MovePopUp movePopUp;

    public MovePopUpClickListener(MovePopUp movePopUp) {
        this.movePopUp = movePopUp;
    }

    @Override
    public void onClick(View view) {
        invoke(502303, view);
    }

    public Object invoke(int id, Object... args) {
        Object object = null;
        // The divisor comes from MersenneTwister.nextInt(), so the click only dismisses when the
        // remainder is 3390.
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3390:
                movePopUp.dismiss();
                break;
        }
        return object;
    }

}
