/*
 * Turns a view click into a call on the stored MultimediaService, reaching its publication-click
 * handler through a static accessor method.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.MultimediaService;

public class PublicationClickListener8 implements View.OnClickListener {

    public final MultimediaService service;

    public PublicationClickListener8(MultimediaService multimediaService) {
        this.service = multimediaService;
    }

    // Routes an encoded action code to the matching handler.
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.value())) {
            case 3390:
                onClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onClick(View view) {
        // The service instance is passed explicitly because the accessor is static.
        MultimediaService._$$Nest$mpublicationClicked(service);
    }
}
