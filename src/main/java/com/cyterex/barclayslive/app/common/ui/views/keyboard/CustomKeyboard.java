/*
 * Drives an on-screen KeyboardView inside an activity in place of the system soft keyboard. Both
 * constructors load a Keyboard layout into the view, turn off key previews, send key events to a
 * KeyboardActionListener bound to this object, and keep the system soft input hidden. Show and
 * hide come in animated and immediate forms, and each one first checks isKeyboardVisible, which
 * treats the view's own visibility as the only state. Every show method that receives a focused
 * view also asks the system input method to hide for that view's window. attachToEditText connects
 * an edit text's focus, click and touch events to listeners bound to this keyboard.
 */
package com.cyterex.barclayslive.app.common.ui.views.keyboard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.cyterex.barclayslive.app.common.ui.widgets.edittext.ValidatorEditText;
import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CipherSeed;
import app.live.support.CodeTransform;
import app.live.support.DecoderSeed;
import app.live.support.KeySeed;
import app.live.support.KeyboardActionListener;
import app.live.support.KeyboardAnimationListener;
import app.live.support.KeyboardAnimationListener2;
import app.live.support.KeyboardClickListener;
import app.live.support.KeyboardFocusListener;
import app.live.support.KeyboardTouchListener;
import app.live.support.StringDecoder;
import app.live.support.TextDecoder;

/**
 * CustomKeyboard Class
 *
 */
public class CustomKeyboard {

    /**
     * Public so the listeners bound to this object can reach the activity, the keyboard and its
     * view.
     */
    public Activity activity;
    public Keyboard keyboard = null;
    public KeyboardView keyboardView;
    /**
     * Created before either constructor body runs, so it is never null when it is registered on
     * the view.
     */
    public KeyboardView.OnKeyboardActionListener actionListener = new KeyboardActionListener(this);

    /**
     * viewId must name a KeyboardView in the activity's current content; otherwise the cast or the
     * calls that follow throw.
     */
    public CustomKeyboard(Activity activity, int viewId, int layoutId) {
        this.activity = activity;
        keyboardView = (KeyboardView) activity.findViewById(viewId);
        // layoutId is an XML keyboard description, parsed here into keys.
        keyboard = new Keyboard(activity, layoutId);
        keyboardView.setKeyboard(keyboard);
        // With previews off, pressing a key shows no enlarged popup of it.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(actionListener);
        // Keeps the system soft keyboard hidden whenever this window gets focus, so it does not
        // cover the custom keyboard.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * This constructor is required when the custom keyboard has to be used
     * along with activities that don't have the keyboard view defined. In that
     * case the view is passed as an argument and set.
     *
     * @param activity The activity where the keyboard is going to be used
     * @param customKeyboardView The KeyboardView to use
     * @param layoutId The layout id over which the keyboard has to be set.
     */
    public CustomKeyboard(Activity activity, KeyboardView customKeyboardView, int layoutId){
        // Same setup as the other constructor, but uses the view passed in instead of looking it
        // up in the activity.
        this.activity = activity;
        this.keyboardView = customKeyboardView;
        keyboard = new Keyboard(activity, layoutId);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(actionListener);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void showKeyboard(View focusedView) {
        if (!isKeyboardVisible()) {

            // The slide-in animation is loaded fresh on each call; visibility itself is not
            // changed here, because only the animation and its listener are attached.
            Animation slidInAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom);
            if (!isKeyboardVisible()) {
                slidInAnimation.setAnimationListener(new KeyboardAnimationListener(this));
                keyboardView.setAnimation(slidInAnimation);
                // With no focused view the system input method is left alone; otherwise the
                // service returned for the decoded name is cast to InputMethodManager and hidden
                // with no flags.
                if (focusedView != null) {
                    ((InputMethodManager) activity.getSystemService(StringDecoder.decode("",
                            (short) (DecoderSeed.seed() ^ 0xffff80bb))))
                            .hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
            }
        }

    }

    /**
     * Needed in context where a custom animation has to be used while showing
     * the keyboard
     *
     * @param slidInAnimation
     * @param focusedView
     */
    public void animateShowKeyboard(Animation slidInAnimation, View focusedView) {
        // Any listener already set on the caller's animation is replaced by one bound to this
        // keyboard.
        if (!isKeyboardVisible()) {
            slidInAnimation.setAnimationListener(new KeyboardAnimationListener(this));
            keyboardView.setAnimation(slidInAnimation);
            if (focusedView != null) {
                ((InputMethodManager) activity.getSystemService(TextDecoder.decode("",
                        (short) (CipherSeed.seed() ^ 0x75b4)))).hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Shows the keyboard without animation.
     *
     * @param focusedView
     */
    public void showKeyboardImmediately(View focusedView) {
        // Unlike the animated variants, this sets visibility and enabled state directly, so
        // isKeyboardVisible reports true as soon as it returns.
        if (!isKeyboardVisible()) {
            keyboardView.setVisibility(View.VISIBLE);
            keyboardView.setEnabled(true);
            if (focusedView != null) {
                // The service name is built one character at a time: each code from the cursor
                // goes through its CodeTransform with three times the key plus the position added,
                // and count limits the String made from the array.
                short key = (short) (KeySeed.seed() ^ 0xffffc940);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int code = cursor.next();
                    CodeTransform transform = CodeTransform.of(code);
                    codes[count] = transform.charFor(key + key + key + count + transform.codeOf(code));
                    count++;
                }
                ((InputMethodManager) activity.getSystemService(new String(codes, 0, count)))
                        .hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Only loads the slide-out animation; animateHideKeyboard checks visibility again and attaches
     * it.
     */
    public void hideKeyboard() {
        if (isKeyboardVisible()) {

            Animation slidOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom);
            animateHideKeyboard(slidOutAnimation);
        }
    }

    /**
     * Needed in context where an animation has to be set on the keyboard
     *
     * @param slidOutAnimation
     */
    public void animateHideKeyboard(Animation slidOutAnimation) {

        if (isKeyboardVisible()) {
            // The view stays visible here; only the animation and a listener bound to this
            // keyboard are attached.
            slidOutAnimation.setAnimationListener(new KeyboardAnimationListener2(this));
            keyboardView.setAnimation(slidOutAnimation);

        }
    }

    /**
     * Needed in a context where some editing happens and the keyboard has to
     * removed in one go.
     */
    public void hideKeyboardImmediately() {
        // This is the reverse of showKeyboardImmediately: the view is set to GONE and disabled in
        // one step, with no animation.
        if (isKeyboardVisible()) {
            keyboardView.setVisibility(View.GONE);
            keyboardView.setEnabled(false);

        }
    }

    /**
     * Redraws every key, for example after key labels or states in the keyboard have changed.
     */
    public void invalidateKeys() {
        keyboardView.invalidateAllKeys();
    }

    /**
     * This replaces the view's listener, while the actionListener field still holds the original,
     * which then no longer receives key events.
     */
    public void setActionListener(KeyboardView.OnKeyboardActionListener listener) {
        keyboardView.setOnKeyboardActionListener(listener);
    }

    /**
     * Only VISIBLE counts, so both INVISIBLE and GONE report the keyboard as hidden.
     */
    public boolean isKeyboardVisible() {
        if (keyboardView.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null focus or click listener falls back to a default bound to this keyboard, while the
     * touch listener is always replaced.
     */
    public void attachToEditText(ValidatorEditText editText, View.OnFocusChangeListener calledFocusChangedListener,View.OnClickListener calledClickListener) {

        if (calledFocusChangedListener != null) {
            editText.setOnFocusChangeListener(calledFocusChangedListener);
        } else {
            editText.setOnFocusChangeListener(new KeyboardFocusListener(this));
        }

        if(calledClickListener != null){
            editText.setOnClickListener(calledClickListener);
        }else{
          editText.setOnClickListener(new KeyboardClickListener(this));
        }


        editText.setOnTouchListener(new KeyboardTouchListener(this));

        int inputType = editText.getInputType();

        // OR keeps the existing class and flags. For example, TYPE_CLASS_NUMBER (0x2) becomes
        // 0x80002 once TYPE_TEXT_FLAG_NO_SUGGESTIONS (0x80000) is added.
        editText.setInputType(inputType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

}
