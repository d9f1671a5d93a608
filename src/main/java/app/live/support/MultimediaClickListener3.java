package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.sdk.multimedia.ui.MultimediaView;

public class MultimediaClickListener3 implements View.OnClickListener {
    public final MultimediaView view;

    public MultimediaClickListener3(final MultimediaView multimediaView) {
        this.view = multimediaView;
    }

    private Object handleEvent(int code, Object... array) {
        switch (code % (0x83C49A4C ^ BetaKey.value())) {
            case 3390: {
                View clicked = (View) array[0];
                this.view.handleClick();
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatchEvent(int code, Object... array) {
        return this.handleEvent(code, array);
    }

    @Override
    public void onClick(final View view) {
        this.handleEvent(21423, view);
    }
}
