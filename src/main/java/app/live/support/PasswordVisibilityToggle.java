package app.live.support;

import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;

public class PasswordVisibilityToggle implements View.OnTouchListener {
    public final LoginActivity activity;
    public final Drawable toggleIcon;
    public final Drawable showIcon;
    public final Drawable hideIcon;


    public PasswordVisibilityToggle(LoginActivity activity, Drawable toggleIcon, Drawable showIcon, Drawable hideIcon) {
        this.activity = activity;
        this.toggleIcon = toggleIcon;
        this.showIcon = showIcon;
        this.hideIcon = hideIcon;
    }

    private Object onPasswordIconTouch(int id, Object... args) {
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4145:
                View view = (View) args[0];
                MotionEvent event = (MotionEvent) args[1];
                if (event.getAction() == MotionEvent.ACTION_UP && event.getRawX() >= activity.mPasscodeText.getRight() - activity.mPasscodeText.getCompoundDrawables()[2].getBounds().width()) {
                    if (activity.mPasscodeText.getCompoundDrawables()[2].getCurrent().getConstantState().equals(toggleIcon.getConstantState())) {
                        activity.showHint2FaDialog();
                    }

                    if (activity.mPasscodeText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        activity.mPasscodeText.setCompoundDrawablesWithIntrinsicBounds(null, null, showIcon, null);
                        activity.mPasscodeText.setTransformationMethod(null);
                    } else {
                        activity.mPasscodeText.setCompoundDrawablesWithIntrinsicBounds(null, null, hideIcon, null);
                        activity.mPasscodeText.setTransformationMethod(new PasswordTransformationMethod());
                    }

                    return true;
                }
                return false;
        }
        return null;
    }

    public Object dispatch(int id, Object... args) {
        return onPasswordIconTouch(id, args);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return (Boolean) onPasswordIconTouch(436937, view, event);
    }
}
