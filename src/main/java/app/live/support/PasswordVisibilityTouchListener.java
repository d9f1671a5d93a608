/*
 * Toggles the login password field between hidden and visible text when a touch is released over
 * the drawable at its end, swapping the eye icon to match. onTouch routes through a key-selected
 * dispatch case whose boolean result tells the platform whether the touch was consumed.
 */
package app.live.support;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;
import com.cyterex.live.R;

/**
 * Password field visibility toggle touch listener.
 */
public class PasswordVisibilityTouchListener implements View.OnTouchListener {

    public final LoginActivity activity;

    public PasswordVisibilityTouchListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Relies on the chosen case returning a Boolean, since the result is unboxed.
        return (boolean) dispatchTouch(485025, view, motionEvent);
    }

    public Object dispatch(int id, Object... args) {
        return dispatchTouch(id, args);
    }

    private Object dispatchTouch(int id, Object... args) {
        switch (id % (0x83c49a4c ^ KeyProvider.key())) {
            case 4161 - 16:

                View touchedView = (View) args[0];
                MotionEvent motionEvent = (MotionEvent) args[1];

                // Only the release of a touch is acted on, so down and move events return false
                // and reach the field's normal handling.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Touch landed on the drawable at the end of the field
                    boolean touchedEyeIcon = motionEvent.getRawX() >= this.activity.mPasswordText.getRight() - this.activity.mPasswordText.getCompoundDrawables()[2].getBounds().width();
                    if (touchedEyeIcon) {
                        // Only the exact hidden-password input type switches to visible; any other
                        // type, including visible text, is set back to hidden.
                        if (this.activity.mPasswordText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT) {
                            this.activity.mPasswordText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD + InputType.TYPE_CLASS_TEXT);
                            this.activity.mPasswordText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_open, 0);
                        } else {
                            this.activity.mPasswordText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT);
                            this.activity.mPasswordText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_closed, 0);
                        }
                        // Consuming the release keeps the tap from also being handled as a normal
                        // touch on the field.
                        return true;
                    }
                }
                return false;

            default:
                return null;
        }
    }
}
