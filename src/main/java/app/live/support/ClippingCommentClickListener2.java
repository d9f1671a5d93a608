/*
 * Turns a click on a view into a call on the clipping comment modal by passing a fixed code to
 * handleClick.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.workbook.ClippingCommentModal;

/**
 * Forwards clicks to the clipping comment modal.
 */
public class ClippingCommentClickListener2 implements View.OnClickListener {
    public final ClippingCommentModal modal;

    public ClippingCommentClickListener2(ClippingCommentModal modal) {
        this.modal = modal;
    }


    /**
     * The case is picked by id modulo a value mixed from MersenneTwister.nextInt(); the matching
     * case calls ClippingCommentModal.bind with this listener's modal, there is no default branch,
     * and every path returns null.
     */
    private Object handleClick(int id, Object... args) {
        switch (
                id
                        % (0x83c49a4c ^ MersenneTwister.nextInt())
        ) {
            case 0x00000d3e:
                View view = (View) args[0];
                ClippingCommentModal.bind(0x00002efc, modal);
        }
        return null;
    }

    public Object dispatch(int id, Object... args) {
        return this.handleClick(id, args);
    }

    @Override
    public void onClick(View view) {
        handleClick(135632, view);
    }
}
