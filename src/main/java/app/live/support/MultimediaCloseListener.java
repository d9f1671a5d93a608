/*
 * Calls multimediaClosed on the service for any click on the attached view; invoke reaches the
 * same handler through key remainder 3390.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.MultimediaService;

public class MultimediaCloseListener implements View.OnClickListener {

    public final MultimediaService service;

    public MultimediaCloseListener(MultimediaService service) {
        this.service = service;
    }

    // Routes a keyed call to the matching handler.
    public Object invoke(int key, Object... args) {
        switch (key % (0x83c49a4c ^ DispatchSeed.value())) {
            case 3390:
                onClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onClick(View v) {
        service.multimediaClosed();
    }
}
