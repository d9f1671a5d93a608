package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.model.generic.UIStyle;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import app.live.support.AuthHeaderInterceptor;
import support.CachedSeedStore;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.FavPickErrorListener5;
import app.live.support.MersenneTwister;

public class CustomSwitch extends LinearLayout implements View.OnClickListener {

    /**
     * invokeListenerAction forwards to dispatch, which the listener inherits from DispatchEntry.
     */
    public interface OnStateChangeListener extends com.cyterex.barclayslive.sdk.DispatchEntry {
        void onStateChanged(boolean isOn);

        default Object invokeListenerAction(int action, Object... args) { return dispatch(action, args); }
    }

    /**
     * The tag is computed once when the class is loaded and is used by the verbose state log.
     */
    public static String LOG_TAG = FavPickErrorListener5.decodeString("", (short) (MersenneTwister.nextInt() ^ (0x8d12)));
    public Context context;
    public ImageView onThumb;
    public ImageView offThumb;
    public TextView offText;
    public TextView onText;
    /**
     * The layout is chosen from the style during construction. Only the style constructor sets a
     * style before that, and changing the field later does not inflate again.
     */
    public UIStyle style = UIStyle.DEFAULT;
    public OnStateChangeListener stateListener;
    public boolean checked = false;

    public CustomSwitch(Context context) {
        super(context);
        this.context = context;
        dispatchSwitchAction(228425);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        dispatchSwitchAction(228425);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        dispatchSwitchAction(228425);
    }

    /**
     * The style is assigned before the dispatch so the layout choice sees it.
     */
    public CustomSwitch(Context context, UIStyle style) {
        super(context);
        this.context = context;
        this.style = style;
        dispatchSwitchAction(228425);
    }

    @Override
    public void onClick(View view) {
        dispatchSwitchAction(592468, view);
    }

    public void setChecked(boolean checked) {
        dispatchSwitchAction(102188, checked);
    }

    private Object dispatchSwitchAction(int action, Object... args) {
        switch (action % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1: {
                boolean value = (boolean) args[0];
                checked = value;
                dispatchSwitchAction(372690, false);
            }
            break;
            case 7: {
                int switchId;
                // CYAN selects switch_cyan and BLUE_GREY selects switch_bluegrey. Any other value,
                // DEFAULT included, selects switch_alternate_colors.
                if (style == UIStyle.CYAN) {
                    switchId = R.layout.switch_cyan;
                } else if (style == UIStyle.BLUE_GREY) {
                    switchId = R.layout.switch_bluegrey;
                } else {
                    switchId = R.layout.switch_alternate_colors;
                }

                // decode the obfuscated service name
                short key = (short) (CachedSeedStore.getCachedInt() ^ 0xDCD6);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CodeTransform transform = CodeTransform.forChar(c);
                    codes[index] = transform.fromCode(key + key + key + index + transform.toCode(c));
                    index++;
                }
                // With a null root, the layout_ attributes on the inflated root are not applied.
                // addView then attaches the view with default layout params.
                View view = ((LayoutInflater) context.getSystemService(new String(codes, 0, index))).inflate(switchId, null);
                addView(view);

                offThumb = (ImageView) view.findViewById(R.id.offPosition);
                offText = (TextView) view.findViewById(R.id.offText);
                onThumb = (ImageView) view.findViewById(R.id.onPosition);
                onText = (TextView) view.findViewById(R.id.onText);

                // Thumb and text of both states share this click listener, so tapping any of them
                // toggles the switch.
                offThumb.setOnClickListener(this);
                offText.setOnClickListener(this);

                onThumb.setOnClickListener(this);
                onText.setOnClickListener(this);
            }
            break;
            case 3390: {
                View view = (View) args[0];

                // A disabled switch ignores taps: the state does not change and no callback is
                // made.
                if (isEnabled()) {
                    checked = !checked;
                    dispatchSwitchAction(372690, true);
                }
            }
            break;
            case 8: {
                // The click branch passes true and the setChecked branch passes false, so only
                // taps notify the listener.
                boolean isCallBackEnable = (boolean) args[0];
                BLog.logVerbose(LOG_TAG, AuthHeaderInterceptor.decrypt("", (short) (MersenneTwister.nextInt() ^ (0xa621)), (short) (MersenneTwister.nextInt() ^ (0x94ae))), new Object[]{checked});
                // Unchecked shows the off pair and hides the on pair, and checked does the
                // reverse. GONE also removes the hidden pair's space.
                if (!checked) {
                    offThumb.setVisibility(View.VISIBLE);
                    offText.setVisibility(View.VISIBLE);
                    onThumb.setVisibility(View.GONE);
                    onText.setVisibility(View.GONE);
                } else {
                    offThumb.setVisibility(View.GONE);
                    offText.setVisibility(View.GONE);
                    onThumb.setVisibility(View.VISIBLE);
                    onText.setVisibility(View.VISIBLE);
                }
                // The listener is told only when one is set and the flag is true. It receives the
                // state after the change.
                if (stateListener != null && isCallBackEnable) {
                    stateListener.onStateChanged(checked);
                }
            }
            break;
        }
        return null;
    }

    /**
     * Outside callers can reach any switch branch with their own action code and arguments.
     */
    public Object invokeSwitchAction(int action, Object... args) {
        return dispatchSwitchAction(action, args);
    }
}
